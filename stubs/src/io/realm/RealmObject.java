/*
 * Stand-in for Realm's RealmObject (io.realm:realm-android-library), which cannot load in a
 * desktop JVM (native core, bytecode transformer). Base class of the stored models.
 */
package io.realm;

public abstract class RealmObject {
    /**
     * The Realm that stores this instance, or null while it is unmanaged. Transient, so Gson and
     * serialization leave it out.
     */
    transient Realm mRealm;

    /**
     * Removes this stored object from the store and from every stored list that holds it.
     */
    public final void deleteFromRealm() {
        if (mRealm == null) {
            throw new IllegalStateException("Only a stored object can be deleted from Realm.");
        }
        mRealm.delete(this);
    }
}
