/*
 * Keeps one OAuth token per id in Realm, with the User returned at login carried alongside but
 * outside the database. Every stored field is read and written through a realmGet$/realmSet$ pair,
 * which the public getters and setId call; on a Realm-managed instance those accessors are what
 * Realm overrides, so plain field access would miss the stored values. newInstance copies the
 * stored fields into a fresh unmanaged object that can still be used once the Realm it came from
 * is closed.
 */
package cn.edu.pellazo.ai_teacher.entity.account;

import io.realm.AccessTokenEntityRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

/**
 * OAuth token from door/login or oauth/token, stored in Realm. Fields keep the JSON key names
 * (snake_case); the getters are camelCase. id is the key UserPrefs stores it under:
 * "access_token" (user token) or "client_token".
 */
public class AccessTokenEntity extends RealmObject implements AccessTokenEntityRealmProxyInterface {

    private String access_token;
    private String token_type;
    /**
     * Token lifetime, in seconds for OAuth; only newInstance reads it here.
     */
    private int expires_in;
    private String refresh_token;
    private String scope;
    //400 = 登录失败
    private int status;
    /**
     * The client credentials are stored with the row and copied by newInstance, but no public
     * getter exposes them.
     */
    private String client_id;
    private String client_secret;

    /**
     * Primary key, so Realm holds at most one row per id value.
     */
    @PrimaryKey
    private String id;

    //登录时随token返回的用户信息，不存入Realm
    @Ignore
    private User user;

    /**
     * Realm needs a public no-argument constructor to build instances.
     */
    public AccessTokenEntity() {
    }

    /**
     * An unmanaged copy of the stored fields (user is not stored, so it is not copied).
     */
    public AccessTokenEntity newInstance() {
        // Reads go through realmGet$, so a managed source yields its stored values; the writes
        // land in the new unmanaged object's own fields.
        AccessTokenEntity entity = new AccessTokenEntity();
        entity.realmSet$access_token(realmGet$access_token());
        entity.realmSet$token_type(realmGet$token_type());
        entity.realmSet$expires_in(realmGet$expires_in());
        entity.realmSet$refresh_token(realmGet$refresh_token());
        entity.realmSet$scope(realmGet$scope());
        entity.realmSet$status(realmGet$status());
        entity.realmSet$client_id(realmGet$client_id());
        entity.realmSet$client_secret(realmGet$client_secret());
        entity.realmSet$id(realmGet$id());
        return entity;
    }

    public String getAccessToken() {
        return realmGet$access_token();
    }

    public String getTokenType() {
        return realmGet$token_type();
    }

    /**
     * Reads 0 when the response leaves status out, which does not equal the login failure code.
     */
    public int getStatus() {
        return realmGet$status();
    }

    /**
     * Must be set before the entity goes into Realm, because Realm does not let a managed object's
     * primary key change.
     */
    public void setId(String id) {
        realmSet$id(id);
    }

    /**
     * Not persisted: an instance read back from Realm returns null here, because no setter exists
     * and the field is only filled on the object parsed from the login response.
     */
    public User getUser() {
        return user;
    }

    @Override
    public String realmGet$access_token() {
        return access_token;
    }

    @Override
    public String realmGet$token_type() {
        return token_type;
    }

    @Override
    public int realmGet$expires_in() {
        return expires_in;
    }

    @Override
    public String realmGet$refresh_token() {
        return refresh_token;
    }

    @Override
    public String realmGet$scope() {
        return scope;
    }

    @Override
    public int realmGet$status() {
        return status;
    }

    @Override
    public String realmGet$client_id() {
        return client_id;
    }

    @Override
    public String realmGet$client_secret() {
        return client_secret;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$access_token(String access_token) {
        this.access_token = access_token;
    }

    @Override
    public void realmSet$token_type(String token_type) {
        this.token_type = token_type;
    }

    @Override
    public void realmSet$expires_in(int expires_in) {
        this.expires_in = expires_in;
    }

    @Override
    public void realmSet$refresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    @Override
    public void realmSet$scope(String scope) {
        this.scope = scope;
    }

    @Override
    public void realmSet$status(int status) {
        this.status = status;
    }

    @Override
    public void realmSet$client_id(String client_id) {
        this.client_id = client_id;
    }

    @Override
    public void realmSet$client_secret(String client_secret) {
        this.client_secret = client_secret;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }
}
