/*
 * Accessor pairs, realmGet$ and realmSet$, for four String fields: id, title, author and content.
 */
package io.realm;

public interface CaseRealmProxyInterface {
    public String realmGet$id();
    public String realmGet$title();
    public String realmGet$author();
    public String realmGet$content();
    public void realmSet$id(String value);
    public void realmSet$title(String value);
    public void realmSet$author(String value);
    public void realmSet$content(String value);
}
