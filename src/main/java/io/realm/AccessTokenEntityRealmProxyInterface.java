/*
 * Declares a realmGet$ and realmSet$ accessor pair for each of nine access-token fields, and
 * setters follow the same field order as getters.
 */
package io.realm;

public interface AccessTokenEntityRealmProxyInterface {
    public String realmGet$access_token();
    public String realmGet$token_type();
    /**
     * expires_in and status are the only int fields; the other seven are Strings.
     */
    public int realmGet$expires_in();
    public String realmGet$refresh_token();
    public String realmGet$scope();
    public int realmGet$status();
    public String realmGet$client_id();
    public String realmGet$client_secret();
    public String realmGet$id();
    public void realmSet$access_token(String value);
    public void realmSet$token_type(String value);
    public void realmSet$expires_in(int value);
    public void realmSet$refresh_token(String value);
    public void realmSet$scope(String value);
    public void realmSet$status(int value);
    public void realmSet$client_id(String value);
    public void realmSet$client_secret(String value);
    public void realmSet$id(String value);
}
