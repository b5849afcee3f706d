package cn.edu.pellazo.ai_teacher.entity.realm;

import io.realm.RealmObject;

/**
 * A String wrapped as a Realm model, since a RealmList holds only models. No primary key.
 */
public class RealmString extends RealmObject {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
