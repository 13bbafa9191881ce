package nl.galmefen.helper;

import android.util.Log;

/**
 * Log calls of the translation library, written through android.util.Log with the calling class's
 * simple name as the tag.
 */
public class LogHelper {

    public static void d(Class<?> cls, String message) {
        Log.d(cls.getSimpleName(), message);
    }

    public static void i(Class<?> cls, String message) {
        Log.i(cls.getSimpleName(), message);
    }

    public static void e(Class<?> cls, String message) {
        Log.e(cls.getSimpleName(), message);
    }

    public static void e(Class<?> cls, Throwable throwable) {
        Log.e(cls.getSimpleName(), throwable.toString(), throwable);
    }

    public static void e(Class<?> cls, String message, Throwable throwable) {
        Log.e(cls.getSimpleName(), message, throwable);
    }
}
