package nl.galmefen.redmiteroi.utilities;

import android.util.Log;

/**
 * The app's log calls, written through android.util.Log.
 */
public class AppLogger {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
