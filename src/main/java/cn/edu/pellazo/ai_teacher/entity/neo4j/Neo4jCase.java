/*
 * Stores a case record in Realm: a Long id, a 标题, a 名称 and a caseID string. Each public getter and
 * setter goes through the matching realmGet$ or realmSet$ method of Neo4jCaseRealmProxyInterface,
 * so a Realm proxy that overrides them can send reads and writes to the database. On an unmanaged
 * instance they just read and write the fields.
 */
package cn.edu.pellazo.ai_teacher.entity.neo4j;

import io.realm.Neo4jCaseRealmProxyInterface;
import io.realm.RealmObject;

public class Neo4jCase extends RealmObject implements Neo4jCaseRealmProxyInterface {

    /**
     * Boxed, so it stays null unless setId is called.
     */
    private Long id;

    //标题
    private String 标题;
    //名称
    private String 名称;
    //iD
    private String caseID;

    public Long getId() {
        return realmGet$id();
    }

    public void setId(Long id) {
        realmSet$id(id);
    }

    public String get标题() {
        return realmGet$标题();
    }

    public void set标题(String 标题) {
        realmSet$标题(标题);
    }

    public String get名称() {
        return realmGet$名称();
    }

    public void set名称(String 名称) {
        realmSet$名称(名称);
    }

    public String getCaseID() {
        return realmGet$caseID();
    }

    /**
     * The parameter is named ID but it is stored in caseID.
     */
    public void setCaseID(String ID) {
        realmSet$caseID(ID);
    }

    @Override
    public String realmGet$caseID() {
        return caseID;
    }

    @Override
    public Long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$名称() {
        return 名称;
    }

    @Override
    public String realmGet$标题() {
        return 标题;
    }

    @Override
    public void realmSet$caseID(String caseID) {
        this.caseID = caseID;
    }

    @Override
    public void realmSet$id(Long id) {
        this.id = id;
    }

    @Override
    public void realmSet$名称(String 名称) {
        this.名称 = 名称;
    }

    @Override
    public void realmSet$标题(String 标题) {
        this.标题 = 标题;
    }
}
