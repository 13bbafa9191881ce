/*
 * Stand-in for Realm's RealmConfiguration (io.realm:realm-android-library), which cannot load in
 * a desktop JVM (native core, bytecode transformer). A configuration here owns one in-memory store.
 */
package io.realm;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RealmConfiguration {
    /**
     * The stored objects by class, in the order they were first stored.
     */
    final Map<Class<?>, List<RealmObject>> mTables = new HashMap<>();

    private RealmConfiguration() {
    }

    public static class Builder {
        /**
         * Nothing in memory outlives the configuration, so there is nothing to migrate.
         */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
