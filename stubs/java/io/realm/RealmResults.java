package io.realm;

import java.util.AbstractList;
import java.util.List;

/**
 * Stand-in for io.realm.RealmResults (realm-android-library, native): a read-only list of the
 * stored objects a query found.
 */
public class RealmResults<E extends RealmModel> extends AbstractList<E> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<E> items;

    RealmResults(Realm realm, Class<E> clazz, List<E> items) {
        this.realm = realm;
        this.clazz = clazz;
        this.items = items;
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    /**
     * Deletes these objects from the store; the results are empty afterwards.
     *
     * @return true if there was anything to delete
     */
    public boolean deleteAllFromRealm() {
        if (items.isEmpty()) {
            return false;
        }
        realm.delete(clazz, items);
        items.clear();
        return true;
    }
}
