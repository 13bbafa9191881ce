package nl.galmefen.redmiteroi.utilities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import nl.galmefen.redmiteroi.R;
import nl.galmefen.redmiteroi.app.App;
import nl.galmefen.redmiteroi.app.Constants;
import nl.galmefen.translationservice.translation.TranslationManager;

public class AppUtils {

    /**
     * True for a non-empty text of Constants.DIGITS only, with at least one digit and at most one
     * '.', so Double.valueOf can parse it: "12", "1.5", ".5" and "5." pass; "", ".", "1.2.3", "-3",
     * "1,5" and "1e3" fail.
     */
    public static boolean isNumeric(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }

        int dots = 0;
        boolean hasDigit = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Constants.DIGITS.indexOf(c) < 0) {
                return false;
            }
            if (c == '.') {
                dots++;
            } else {
                hasDigit = true;
            }
        }
        return hasDigit && dots <= 1;
    }

    /**
     * True when the active network is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Shows the no-connection alert; its only button closes it.
     */
    public static void showDialog(Context context) {
        final String title = TranslationManager.getInstance().getTranslation(R.string.tk_alert, R.string.alert);
        final String message = context.getString(R.string.er_server_could_not_connect);
        final String okText = TranslationManager.getInstance().getTranslation(R.string.tk_alert_okay, R.string.alert_okay);

        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okText, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Opens the url in whatever app handles ACTION_VIEW for it, usually the browser.
     */
    public static void goToWebPage(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * The code of the currency chosen in the settings or on the first step ("pref_currency_code"),
     * such as "EUR"; "" while none is chosen.
     */
    public static String getCurrencyCode() {
        return App.get().getPreferences().getString(Constants.PREF_CURRENCY_CODE, "");
    }

    /**
     * How many eggs one unit of the stored measurement unit ("pref_unit") counts, so that eggs per
     * hen divided by it gives units per hen: 1 for units 1 (a single egg) and 4 (whose hen-housed
     * figure the second step already asks in that unit), 12 for unit 2 (a dozen) and 100 for unit
     * 3 (a hundred eggs). The unit is matched, ignoring case, against the current translations of
     * the four settings labels, as the callers match it; no match counts as 1.
     */
    public static int getEggCountNumber() {
        final String unit = App.get().getPreferences().getString(Constants.PREF_UNIT, "");
        final TranslationManager translationManager = TranslationManager.getInstance();

        if (unit.equalsIgnoreCase(translationManager.getTranslation(R.string.tk_items_settings_egg_count_2, R.string.items_settings_egg_count_2))) {
            return 12;
        } else if (unit.equalsIgnoreCase(translationManager.getTranslation(R.string.tk_items_settings_egg_count_3, R.string.items_settings_egg_count_3))) {
            return 100;
        }
        return 1;
    }
}
