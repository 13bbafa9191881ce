/*
 * Wraps the app's default SharedPreferences behind typed getters and setters, and App creates one
 * instance in onCreate. The culture value is stored under its own fixed key and written with
 * apply, which saves in the background. The generic put methods use commit, which writes
 * synchronously. The "double" pair stores a float, so values keep only float precision.
 */
package nl.galmefen.redmiteroi.app;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppPreferences {
    private final SharedPreferences mPreferences;

    /**
     * Package-private, so only classes in this package, here App, can construct it.
     */
    AppPreferences(App app) {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(app);
    }

    public String getCultures() {
        // Returns null until setCultures has stored a value.
        return mPreferences.getString("cultureObj", null);
    }

    public void setCultures(String object) {
        mPreferences.edit().putString("cultureObj", object).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return mPreferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        // Reading a key back with a different typed getter than the one used to store it throws
        // ClassCastException in SharedPreferences.
        mPreferences.edit().putBoolean(key, value).commit();
    }

    public int getInt(String key, int defaultValue) {
        return mPreferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        mPreferences.edit().putInt(key, value).commit();
    }

    public String getString(String key, String defaultValue) {
        return mPreferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        mPreferences.edit().putString(key, value).commit();
    }

    /**
     * Stores a float through putFloat, so it must be read back with getDouble. For example, 0.1f
     * comes back as the float nearest 0.1, not as an exact double.
     */
    public void putDouble(String key, float value) {
        mPreferences.edit().putFloat(key, value).commit();
    }

    public float getDouble(String key, float defaultValue) {
        return mPreferences.getFloat(key, defaultValue);
    }
}
