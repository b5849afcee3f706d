/*
 * Stores a video's id, url and 名称 in Realm. The public accessors call the realmGet$ and realmSet$
 * hooks of VideoRealmProxyInterface rather than the fields, so a Realm proxy can take over reads
 * and writes.
 */
package cn.edu.pellazo.ai_teacher.entity.neo4j;

import io.realm.RealmObject;
import io.realm.VideoRealmProxyInterface;

public class Video extends RealmObject implements VideoRealmProxyInterface {

    /**
     * Boxed Long; it stays null when only the name and url are set, as ConsultHelper does.
     */
    private Long id;

    //URL
    private String url;
    //名称
    private String 名称;

    public Long getId() {
        return realmGet$id();
    }

    public void setId(Long id) {
        realmSet$id(id);
    }

    public String getUrl() {
        return realmGet$url();
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    public String get名称() {
        return realmGet$名称();
    }

    public void set名称(String 名称) {
        realmSet$名称(名称);
    }

    @Override
    public Long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public String realmGet$名称() {
        return 名称;
    }

    @Override
    public void realmSet$id(Long id) {
        this.id = id;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }

    @Override
    public void realmSet$名称(String 名称) {
        this.名称 = 名称;
    }
}
