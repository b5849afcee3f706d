/*
 * Keeps the signed-in session state: the access and client tokens, the active account and the
 * current user profile. Each getter returns a cached field and, while it is null, loads it from
 * Realm (tokens by fixed ids, the account by status 1) or from shared preferences (the user as
 * JSON). Save methods write both the cache and the store, while the set methods change only the
 * cache. logout marks the active account inactive and clears the cached account, the cached user
 * and the stored user JSON.
 */
package cn.edu.pellazo.ai_teacher.utils;

import cn.edu.pellazo.ai_teacher.AiTeacherApplication;
import cn.edu.pellazo.ai_teacher.entity.account.AccessTokenEntity;
import cn.edu.pellazo.ai_teacher.entity.account.Account;
import cn.edu.pellazo.ai_teacher.entity.account.User;

import com.google.gson.Gson;

import io.realm.Realm;
import io.realm.RealmResults;

public class UserPrefs {
    private static UserPrefs singleton;
    private AccessTokenEntity accessToken;
    private AccessTokenEntity clientToken;
    private Account account;
    private User user;

    public static UserPrefs getInstance() {
        if (singleton == null) {
            synchronized (UserPrefs.class) {
                if (singleton == null) {
                    singleton = new UserPrefs();
                }
            }
        }
        return singleton;
    }

    private UserPrefs() {

    }

    public AccessTokenEntity getAccessToken() {
        // If no row is stored the field stays null, so the Realm query repeats on each call until
        // a token is saved or set.
        if (accessToken == null) {
            Realm realm = Realm.getDefaultInstance();
            AccessTokenEntity entity = realm.where(AccessTokenEntity.class)
                    .equalTo("id", Constants.REALM_ACCESS_TOKEN_ID)
                    .findFirst();
            if (entity != null) {
                accessToken = entity.newInstance();
            }
            realm.close();
        }
        return accessToken;
    }

    public void saveAccessToken(final AccessTokenEntity tokenEntity) {
        this.accessToken = tokenEntity;
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // The fixed id makes copyToRealmOrUpdate overwrite one access-token row instead of adding
        // rows; the client token uses its own fixed id in the same table.
        tokenEntity.setId(Constants.REALM_ACCESS_TOKEN_ID);
        realm.copyToRealmOrUpdate(tokenEntity);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Changes only the cached token; after a restart, getAccessToken reads whatever
     * saveAccessToken last wrote.
     */
    public void setAccessToken(final AccessTokenEntity accessToken) {
        this.accessToken = accessToken;
    }

    public AccessTokenEntity getClientToken() {
        if (clientToken == null) {
            Realm realm = Realm.getDefaultInstance();
            AccessTokenEntity entity = realm.where(AccessTokenEntity.class)
                    .equalTo("id", Constants.REALM_CLIENT_TOKEN_ID)
                    .findFirst();
            if (entity != null) {
                clientToken = entity.newInstance();
            }
            realm.close();
        }
        return clientToken;
    }

    public void saveClientToken(final AccessTokenEntity tokenEntity) {
        this.clientToken = tokenEntity;
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        tokenEntity.setId(Constants.REALM_CLIENT_TOKEN_ID);
        realm.copyToRealmOrUpdate(tokenEntity);
        realm.commitTransaction();
        realm.close();
    }

    public void setClientToken(final AccessTokenEntity clientToken) {
        this.clientToken = clientToken;
    }

    public Account getAccount() {
        if (account == null) {
            Realm realm = Realm.getDefaultInstance();
            // The active account is the first stored one with status 1; the cached object is built
            // from its username and password and given status 1.
            Account result = realm.where(Account.class).equalTo("status", 1).findFirst();
            if (result != null) {
                account = new Account(result.getUsername(), result.getPassword());
                account.setStatus(1);
            }
            realm.close();
        }
        return account;
    }

    /**
     * Persists the account as active but leaves the cached account field untouched, so if
     * getAccount already cached an account it keeps returning that one.
     */
    public void login(Account account) {
        if (account != null) {
            account.setStatus(1);
            saveAccount(account);
        }
    }

    public RealmResults<Account> getAccountList() {
        Realm realm = Realm.getDefaultInstance();
        return realm.where(Account.class).findAll();
    }

    /**
     * Returns the first Account the query yields, or null when none is stored.
     */
    public Account getLastAccount() {
        Realm realm = Realm.getDefaultInstance();
        return realm.where(Account.class).findFirst();
    }

    public void logout() {
        // A cached account was built with new in getAccount, so it is edited directly and then
        // saved. Otherwise the active row is fetched and edited inside a transaction, which Realm
        // requires when changing stored objects.
        if (account != null) {
            account.setStatus(0);
        } else {
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            account = realm.where(Account.class).equalTo("status", 1).findFirst();
            if (account != null) {
                account.setStatus(0);
            }
            realm.commitTransaction();
        }
        if (account != null) {
            saveAccount(account);
        }
        account = null;
        user = null;
        SPUtil.remove(AiTeacherApplication.getAppContext(), Constants.SP_CURRENT_USER);
    }

    private void saveAccount(final Account account) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(account);
        realm.commitTransaction();
        realm.close();
    }

    public User getCurrentUser() {
        if (user == null) {
            // With the empty default and no saved user, Gson returns null, so the method returns
            // null and reads the preference again on the next call.
            String userJson = (String) SPUtil.get(AiTeacherApplication.getAppContext(), Constants.SP_CURRENT_USER, "");
            user = new Gson().fromJson(userJson, User.class);
        }
        return user;
    }

    public void saveUser(User user) {
        String userJson = new Gson().toJson(user);
        SPUtil.put(AiTeacherApplication.getAppContext(), Constants.SP_CURRENT_USER, userJson);
        this.user = user;
    }

}
