/*
 * Accessor pairs for two String fields, URL and 名称.
 */
package io.realm;

public interface PptRealmProxyInterface {
    public String realmGet$URL();
    public String realmGet$名称();
    public void realmSet$URL(String value);
    public void realmSet$名称(String value);
}
