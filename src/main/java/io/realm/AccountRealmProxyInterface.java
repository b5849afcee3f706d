/*
 * Accessor pairs, realmGet$ and realmSet$, for four fields: username, password and phone as
 * Strings, and status as an int.
 */
package io.realm;

public interface AccountRealmProxyInterface {
    public String realmGet$username();
    public String realmGet$password();
    public String realmGet$phone();
    public int realmGet$status();
    public void realmSet$username(String value);
    public void realmSet$password(String value);
    public void realmSet$phone(String value);
    public void realmSet$status(int value);
}
