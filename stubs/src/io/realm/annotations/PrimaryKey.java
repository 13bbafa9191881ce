/*
 * Stand-in for Realm's @PrimaryKey (io.realm:realm-android-library), which cannot load in a
 * desktop JVM (native core, bytecode transformer). insertOrUpdate finds stored objects by it.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
