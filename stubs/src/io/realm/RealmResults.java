/*
 * Stand-in for Realm's RealmResults (io.realm:realm-android-library), which cannot load in a
 * desktop JVM (native core, bytecode transformer). A read-only list of the stored matches.
 */
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final List<E> mObjects;

    RealmResults(List<E> objects) {
        mObjects = objects;
    }

    @Override
    public E get(int index) {
        return mObjects.get(index);
    }

    @Override
    public int size() {
        return mObjects.size();
    }
}
