/*
 * Stand-in for Realm (io.realm:realm-android-library). The real library cannot load in a desktop
 * JVM: its core is native code built for Android, and its models need Realm's bytecode
 * transformer. This one keeps the objects in memory, in the store of the default configuration,
 * and has only the members the app calls.
 */
package io.realm;

import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import io.realm.annotations.PrimaryKey;

/**
 * A view of the store of one configuration. Objects it returns from queries are the stored
 * (managed) instances themselves; insertOrUpdate stores deep copies and copyFromRealm hands out
 * detached deep copies. Transactions simply run: nothing is rolled back.
 */
public class Realm {
    private static RealmConfiguration sDefaultConfiguration;

    private final RealmConfiguration mConfiguration;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(RealmConfiguration configuration) {
        mConfiguration = configuration;
    }

    /**
     * Nothing to load in memory.
     */
    public static void init(Context context) {
    }

    /**
     * A new configuration comes with a new, empty store.
     */
    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        sDefaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        return new Realm(sDefaultConfiguration);
    }

    public void executeTransaction(Transaction transaction) {
        transaction.execute(this);
    }

    /**
     * Nothing to release in memory; the store stays for the other instances.
     */
    public void close() {
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>((List<E>) table(clazz));
    }

    /**
     * Stores a copy of the object, replacing the stored one with the same primary key; objects in
     * its RealmList fields are stored the same way. Objects without a primary key are added anew.
     */
    public void insertOrUpdate(RealmObject object) {
        store(object);
    }

    public <E extends RealmObject> E copyFromRealm(E object) {
        return copy(object);
    }

    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copy(object));
        }
        return copies;
    }

    /**
     * Removes a stored object from the store and from every stored list that holds it.
     */
    void delete(RealmObject object) {
        for (List<RealmObject> table : mConfiguration.mTables.values()) {
            for (RealmObject stored : table) {
                for (Field field : fields(stored.getClass())) {
                    Object value = read(field, stored);
                    if (value instanceof RealmList) {
                        ((RealmList<?>) value).removeIf(element -> element == object);
                    }
                }
            }
        }
        table(object.getClass()).removeIf(stored -> stored == object);
        object.mRealm = null;
    }

    private List<RealmObject> table(Class<?> clazz) {
        return mConfiguration.mTables.computeIfAbsent(clazz, key -> new ArrayList<>());
    }

    @SuppressWarnings("unchecked")
    private RealmObject store(RealmObject source) {
        if (source.mRealm != null && source.mRealm.mConfiguration == mConfiguration) {
            return source;
        }
        List<RealmObject> table = table(source.getClass());
        RealmObject target = null;
        for (Field field : fields(source.getClass())) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                Object key = read(field, source);
                for (RealmObject stored : table) {
                    if (key.equals(read(field, stored))) {
                        target = stored;
                    }
                }
            }
        }
        if (target == null) {
            target = newInstance(source.getClass());
            target.mRealm = this;
            table.add(target);
        }
        for (Field field : fields(source.getClass())) {
            Object value = read(field, source);
            if (RealmList.class.isAssignableFrom(field.getType())) {
                List<Object> elements = new ArrayList<>();
                if (value != null) {
                    for (Object element : (RealmList<?>) value) {
                        elements.add(element instanceof RealmObject
                                ? store((RealmObject) element) : element);
                    }
                }
                RealmList<Object> list = (RealmList<Object>) read(field, target);
                if (list == null) {
                    list = new RealmList<>();
                }
                list.clear();
                list.addAll(elements);
                value = list;
            }
            write(field, target, value);
        }
        return target;
    }

    private static <E extends RealmObject> E copy(E source) {
        E copy = newInstance(source.getClass());
        for (Field field : fields(source.getClass())) {
            Object value = read(field, source);
            if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object element : (RealmList<?>) value) {
                    list.add(element instanceof RealmObject ? copy((RealmObject) element) : element);
                }
                value = list;
            }
            write(field, copy, value);
        }
        return copy;
    }

    /**
     * The persisted fields: every instance field the model classes declare.
     */
    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    static Object read(Object object, String fieldName) {
        for (Field field : fields(object.getClass())) {
            if (field.getName().equals(fieldName)) {
                return read(field, object);
            }
        }
        throw new IllegalArgumentException("No field " + fieldName + " in " + object.getClass());
    }

    private static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E> E newInstance(Class<?> clazz) {
        try {
            return (E) clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
