/*
 * Declares a single String field, name, with its realmGet$ and realmSet$ accessors.
 */
package io.realm;

public interface AiMethodRealmProxyInterface {
    public String realmGet$name();
    public void realmSet$name(String value);
}
