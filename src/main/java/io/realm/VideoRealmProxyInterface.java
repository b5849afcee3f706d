/*
 * Accessors for url and 名称 as Strings, and id as a boxed Long that can hold null.
 */
package io.realm;

public interface VideoRealmProxyInterface {
    public String realmGet$url();
    public String realmGet$名称();
    public Long realmGet$id();
    public void realmSet$url(String value);
    public void realmSet$名称(String value);
    public void realmSet$id(Long value);
}
