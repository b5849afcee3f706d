package io.realm;

/**
 * Stand-in for io.realm.RealmModel (realm-android-library, native): the marker every stored
 * model carries.
 */
public interface RealmModel {
}
