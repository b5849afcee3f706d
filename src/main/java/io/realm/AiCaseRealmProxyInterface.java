/*
 * Accessor pairs, realmGet$ and realmSet$, for four String fields: id, title, type and koId.
 */
package io.realm;

public interface AiCaseRealmProxyInterface {
    public String realmGet$id();
    public String realmGet$title();
    public String realmGet$type();
    public String realmGet$koId();
    public void realmSet$id(String value);
    public void realmSet$title(String value);
    public void realmSet$type(String value);
    public void realmSet$koId(String value);
}
