/*
 * Stand-in for Realm's RealmList (io.realm:realm-android-library), which cannot load in a desktop
 * JVM (native core, bytecode transformer). A plain list; a stored object's lists hold stored
 * objects.
 */
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {

    /**
     * Deletes every stored object of this list from the store, which also empties the list.
     */
    public void deleteAllFromRealm() {
        for (Object element : new ArrayList<>(this)) {
            ((RealmObject) element).deleteFromRealm();
        }
        clear();
    }
}
