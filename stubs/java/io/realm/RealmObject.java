package io.realm;

/**
 * Stand-in for io.realm.RealmObject (realm-android-library, native): the base class of the app's
 * Realm models. The app calls none of its methods.
 */
public abstract class RealmObject implements RealmModel {
}
