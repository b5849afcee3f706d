/*
 * Stored Realm record for a case that holds four string properties: an id, a type, a title and a
 * koId. Each one is read and written through a plain getter and setter pair, with no checks.
 */
package cn.edu.pellazo.ai_teacher.entity;

import io.realm.RealmObject;

public class AiCase extends RealmObject {

    private String id;

    private String type;

    private String title;

    private String koId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKoId() {
        return koId;
    }

    public void setKoId(String koId) {
        this.koId = koId;
    }
}
