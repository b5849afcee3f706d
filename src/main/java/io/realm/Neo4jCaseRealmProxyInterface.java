/*
 * Accessors for four fields: 名称, 标题 and caseID as Strings, and id as a boxed Long that can hold
 * null.
 */
package io.realm;

public interface Neo4jCaseRealmProxyInterface {
    public String realmGet$名称();
    public String realmGet$标题();
    public Long realmGet$id();
    public String realmGet$caseID();
    public void realmSet$名称(String value);
    public void realmSet$标题(String value);
    public void realmSet$id(Long value);
    public void realmSet$caseID(String value);
}
