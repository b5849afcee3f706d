package cn.edu.pellazo.ai_teacher.entity;

import io.realm.AiReasonRealmProxyInterface;
import io.realm.RealmObject;

/**
 * One reason name of a reason reply, stored in BaseIMEntity's mAiReason list. No primary key.
 */
public class AiReason extends RealmObject implements AiReasonRealmProxyInterface {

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
