/*
 * Stores one login account per username in Realm, keeping its password and a status flag with it.
 * Fields are reached only through realmGet$/realmSet$, so the same code works on managed and
 * unmanaged instances. phone has those accessors but no public getter or setter.
 */
package cn.edu.pellazo.ai_teacher.entity.account;

import io.realm.AccountRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Login account kept in Realm, one row per username. status 1 marks the logged-in account,
 * 0 a logged-out one.
 */
public class Account extends RealmObject implements AccountRealmProxyInterface {

    /**
     * As the primary key, username allows at most one Realm row per name.
     */
    @PrimaryKey
    private String username;
    private String password;
    private String phone;
    private int status;

    /**
     * Realm needs a public no-argument constructor to build instances.
     */
    public Account() {
    }

    /**
     * Leaves phone null and status 0, so a new account counts as logged out until setStatus is
     * called.
     */
    public Account(String username, String password) {
        realmSet$username(username);
        realmSet$password(password);
    }

    public String getUsername() {
        return realmGet$username();
    }

    public String getPassword() {
        return realmGet$password();
    }

    public void setStatus(int status) {
        realmSet$status(status);
    }

    @Override
    public String realmGet$username() {
        return username;
    }

    @Override
    public String realmGet$password() {
        return password;
    }

    @Override
    public String realmGet$phone() {
        return phone;
    }

    @Override
    public int realmGet$status() {
        return status;
    }

    @Override
    public void realmSet$username(String username) {
        this.username = username;
    }

    @Override
    public void realmSet$password(String password) {
        this.password = password;
    }

    @Override
    public void realmSet$phone(String phone) {
        this.phone = phone;
    }

    @Override
    public void realmSet$status(int status) {
        this.status = status;
    }
}
