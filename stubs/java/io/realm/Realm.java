package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Stand-in for io.realm.Realm (realm-android-library 10.x, native). Objects are kept in memory,
 * one store per configuration name, shared by every thread. A store maps each model class to its
 * rows; the store itself is the lock for every read and write. Queries return the stored objects.
 */
public class Realm implements Closeable {

    private static final Map<String, Map<Class<?>, List<RealmModel>>> STORES = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;

    private final Map<Class<?>, List<RealmModel>> store;
    private volatile boolean closed;

    private Realm(Map<Class<?>, List<RealmModel>> store) {
        this.store = store;
    }

    /**
     * Starts from empty stores, as a new app process does with a fresh files dir.
     */
    public static synchronized void init(Context context) {
        STORES.clear();
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        Map<Class<?>, List<RealmModel>> store = STORES.get(defaultConfiguration.getRealmFileName());
        if (store == null) {
            store = new HashMap<>();
            STORES.put(defaultConfiguration.getRealmFileName(), store);
        }
        return new Realm(store);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /**
     * Every store operation is atomic on its own, so a transaction needs no bookkeeping here.
     */
    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    /**
     * Stores the object itself. With a @PrimaryKey field, a stored row with the same key is
     * replaced in place; without one, the object is added as a new row.
     */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        Field key = primaryKey(object.getClass());
        synchronized (store) {
            List<RealmModel> rows = rows(object.getClass());
            if (key != null) {
                Object id = read(key, object);
                for (int i = 0; i < rows.size(); i++) {
                    if (Objects.equals(read(key, rows.get(i)), id)) {
                        rows.set(i, object);
                        return object;
                    }
                }
            }
            rows.add(object);
        }
        return object;
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        closed = true;
    }

    /**
     * The stored rows of clazz that match the query, in insertion order.
     */
    <E extends RealmModel> List<E> find(Class<E> clazz, RealmQuery<E> query) {
        List<E> found = new ArrayList<>();
        synchronized (store) {
            for (RealmModel row : rows(clazz)) {
                E item = clazz.cast(row);
                if (query.matches(item)) {
                    found.add(item);
                }
            }
        }
        return found;
    }

    /**
     * Removes these very objects (not equal ones) from the rows of clazz.
     */
    void delete(Class<?> clazz, List<?> objects) {
        synchronized (store) {
            List<RealmModel> rows = rows(clazz);
            for (Object object : objects) {
                for (int i = 0; i < rows.size(); i++) {
                    if (rows.get(i) == object) {
                        rows.remove(i);
                        break;
                    }
                }
            }
        }
    }

    private List<RealmModel> rows(Class<?> clazz) {
        List<RealmModel> rows = store.get(clazz);
        if (rows == null) {
            rows = new ArrayList<>();
            store.put(clazz, rows);
        }
        return rows;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    /**
     * The declared field of that name in clazz or a superclass.
     */
    static Field field(Class<?> clazz, String fieldName) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '"
                + clazz.getSimpleName() + "'.");
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
