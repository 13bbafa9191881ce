/*
 * Stand-in for Realm's RealmQuery (io.realm:realm-android-library), which cannot load in a desktop
 * JVM (native core, bytecode transformer). Conditions filter at once; fields are read by name.
 */
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {
    private final List<E> mMatches;

    RealmQuery(List<E> objects) {
        mMatches = new ArrayList<>(objects);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return keep(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return keep(fieldName, value);
    }

    private RealmQuery<E> keep(String fieldName, Object value) {
        mMatches.removeIf(object -> !Objects.equals(Realm.read(object, fieldName), value));
        return this;
    }

    /**
     * The first match in store order, or null.
     */
    public E findFirst() {
        return mMatches.isEmpty() ? null : mMatches.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(mMatches);
    }

    /**
     * The largest value of the numeric field among the matches, or null when there is none.
     */
    public Number max(String fieldName) {
        Number max = null;
        for (E object : mMatches) {
            Number value = (Number) Realm.read(object, fieldName);
            if (max == null || value.doubleValue() > max.doubleValue()) {
                max = value;
            }
        }
        return max;
    }
}
