package io.realm;

import java.util.ArrayList;

/**
 * Stand-in for io.realm.RealmList (realm-android-library, native): a plain list of linked models.
 */
public class RealmList<E extends RealmModel> extends ArrayList<E> {

    public RealmList() {
    }
}
