package cn.edu.pellazo.ai_teacher.entity;

import io.realm.AiMethodRealmProxyInterface;
import io.realm.RealmObject;

/**
 * One method name of a method reply, stored in BaseIMEntity's mAiMethod list. No primary key.
 */
public class AiMethod extends RealmObject implements AiMethodRealmProxyInterface {

    private String name;

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }
}
