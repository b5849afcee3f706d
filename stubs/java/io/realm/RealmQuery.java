/*
 * Records equalTo conditions as paired name and value lists; Realm's find then keeps the stored
 * objects of the class for which matches holds.
 */
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Stand-in for io.realm.RealmQuery (realm-android-library, native). equalTo conditions are joined
 * with AND; each compares the model's declared field with Objects.equals.
 */
public class RealmQuery<E extends RealmModel> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<String> fieldNames = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return addEqualTo(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return addEqualTo(fieldName, value);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, clazz, realm.find(clazz, this));
    }

    /**
     * The first matching stored object, or null when none matches.
     */
    public E findFirst() {
        List<E> found = realm.find(clazz, this);
        return found.isEmpty() ? null : found.get(0);
    }

    boolean matches(E item) {
        for (int i = 0; i < fieldNames.size(); i++) {
            Object value = Realm.read(Realm.field(clazz, fieldNames.get(i)), item);
            if (!Objects.equals(value, values.get(i))) {
                return false;
            }
        }
        return true;
    }

    private RealmQuery<E> addEqualTo(String fieldName, Object value) {
        fieldNames.add(fieldName);
        values.add(value);
        return this;
    }
}
