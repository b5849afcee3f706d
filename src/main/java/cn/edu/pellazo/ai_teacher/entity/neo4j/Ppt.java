/*
 * Stores a slide deck's URL and 名称 in Realm. The public accessors go through the realmGet$ and
 * realmSet$ methods of PptRealmProxyInterface, so a Realm proxy can move reads and writes to
 * storage.
 */
package cn.edu.pellazo.ai_teacher.entity.neo4j;

import io.realm.PptRealmProxyInterface;
import io.realm.RealmObject;

public class Ppt extends RealmObject implements PptRealmProxyInterface {

    //URL
    private String URL;
    //名称
    private String 名称;

    public String getURL() {
        return realmGet$URL();
    }

    public void setURL(String URL) {
        realmSet$URL(URL);
    }

    public String get名称() {
        return realmGet$名称();
    }

    public void set名称(String 名称) {
        realmSet$名称(名称);
    }

    @Override
    public String realmGet$URL() {
        return URL;
    }

    @Override
    public String realmGet$名称() {
        return 名称;
    }

    @Override
    public void realmSet$URL(String URL) {
        this.URL = URL;
    }

    @Override
    public void realmSet$名称(String 名称) {
        this.名称 = 名称;
    }
}
