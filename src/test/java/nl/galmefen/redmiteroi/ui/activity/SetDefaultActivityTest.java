/*
 * Robolectric tests of the default settings screen. On a first run, the country list matches
 * CountryStorage's default data, the legal links are hidden, and saving stores country, currency
 * symbol, currency code, unit and the "set_default" flag, then opens Main. Under a Dutch locale,
 * labels and units are translated and the first country is stored. Reached again through Main's
 * Settings, the screen preselects the stored choices, shows the legal links, updates the unit and
 * closes on Up. Taps go through a helper that idles the looper, because click handlers ignore taps
 * until a posted re-enable runs.
 */
package nl.galmefen.redmiteroi.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.Host;
import nl.galmefen.redmiteroi.AppTest;
import nl.galmefen.redmiteroi.R;
import nl.galmefen.redmiteroi.app.App;
import nl.galmefen.redmiteroi.app.AppPreferences;
import nl.galmefen.redmiteroi.helper.CountryStorage;
import nl.galmefen.redmiteroi.model.Country;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SetDefaultActivityTest extends AppTest {

    @Test
    public void firstRunSavesDefaultsAndNextStartOpensMain() {
        // With nothing stored, the app starts on this screen.
        Activity screen = Host.start();
        assertTrue(screen instanceof SetDefaultActivity);
        Spinner countries = spinner(screen, R.id.ll_country);
        Spinner units = spinner(screen, R.id.ll_units);

        List<String> labels = new ArrayList<>();
        // The expected labels are built from CountryStorage, so the check follows its data and not
        // a fixed list.
        for (Country country : CountryStorage.loadDefaultData()) {
            labels.add(country.getCountryCurrency());
        }
        assertEquals(labels, items(countries));
        // Under the test's default locale, the United States entry is preselected.
        assertEquals("United States, USD ($)", countries.getSelectedItem());
        assertEquals(Arrays.asList("Egg", "Dozen", "100 eggs", "Kilogram"), items(units));
        assertEquals(View.GONE, screen.findViewById(R.id.tv_privacy_policy).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_terms_of_use).getVisibility());

        // The label has two spaces after the comma and must match exactly.
        countries.setSelection(labels.indexOf("Deutschland,  EUR (€)"));
        units.setSelection(1);
        // Lets the spinners' selection callbacks run before Save reads them.
        ShadowLooper.idleMainLooper();
        tap(screen.findViewById(R.id.btn_save_changes));

        AppPreferences preferences = App.get().getPreferences();
        // From the chosen label, the save stores the whole label, the symbol "€" and the code
        // "EUR" separately.
        assertEquals("Deutschland,  EUR (€)", preferences.getString("pref_country", ""));
        assertEquals("€", preferences.getString("pref_currency", ""));
        assertEquals("EUR", preferences.getString("pref_currency_code", ""));
        assertEquals("Dozen", preferences.getString("pref_unit", ""));
        assertTrue(preferences.getBoolean("set_default", false));
        assertTrue(screen.isFinishing());
        assertTrue(Host.followStartedActivity(screen) instanceof MainActivity);

        ShadowDialog.reset();
        assertTrue(Host.start() instanceof MainActivity);
    }

    /** No list entry holds the Dutch locale's country name: the first entry and its currency are kept. */
    @Test
    @Config(qualifiers = "nl-rNL")
    public void firstRunInDutchIsTranslatedAndFallsBackToFirstCountry() {
        Activity screen = Host.start();

        assertEquals("Standaardinstellingen", text(screen, R.id.toolbar_title));
        assertEquals(Arrays.asList("Ei", "Dozijn", "100 eieren", "Kilogram"),
                items(spinner(screen, R.id.ll_units)));
        tap(screen.findViewById(R.id.btn_save_changes));

        AppPreferences preferences = App.get().getPreferences();
        assertEquals("Afghanistan, AFN (Af)", preferences.getString("pref_country", ""));
        assertEquals("Af", preferences.getString("pref_currency", ""));
        assertEquals("AFN", preferences.getString("pref_currency_code", ""));
        // The unit is stored as the Dutch label shown ("Ei"), not its English form.
        assertEquals("Ei", preferences.getString("pref_unit", ""));
    }

    @Test
    public void fromSettingsPreselectsStoredChoicesAndUpdatesUnit() {
        Activity screen = openFromSettings();
        Spinner units = spinner(screen, R.id.ll_units);

        // From Settings, the toolbar reads "Settings" and the button reads "Update" instead of the
        // first-run texts.
        assertEquals("Settings", text(screen, R.id.toolbar_title));
        assertEquals("Update", text(screen, R.id.btn_save_changes));
        // The country and the unit are preselected from the values written in openFromSettings.
        assertEquals("Canada, CAD ($)", spinner(screen, R.id.ll_country).getSelectedItem());
        assertEquals("Kilogram", units.getSelectedItem());

        // Position 2 is "100 eggs".
        units.setSelection(2);
        ShadowLooper.idleMainLooper();
        tap(screen.findViewById(R.id.btn_save_changes));

        AppPreferences preferences = App.get().getPreferences();
        assertEquals("100 eggs", preferences.getString("pref_unit", ""));
        // The untouched country and its code keep their stored values.
        assertEquals("Canada, CAD ($)", preferences.getString("pref_country", ""));
        assertEquals("CAD", preferences.getString("pref_currency_code", ""));
        assertTrue(Host.followStartedActivity(screen) instanceof MainActivity);
    }

    @Test
    public void fromSettingsLegalLinksOpenAndUpCloses() {
        Activity screen = openFromSettings();

        // The privacy link starts a browser VIEW intent with the policy URL.
        tap(screen.findViewById(R.id.tv_privacy_policy));
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://www.policy-site.example/privacy", web.getDataString());

        // Terms of use opens an in-app screen, not a browser.
        tap(screen.findViewById(R.id.tv_terms_of_use));
        assertTrue(Host.followStartedActivity(screen) instanceof TermsOfUseActivity);

        assertFalse(screen.isFinishing());
        // Up (android.R.id.home) finishes the screen.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    /** Saved defaults, then the way a user reaches this screen again: Main's Settings. */
    private static Activity openFromSettings() {
        AppPreferences preferences = App.get().getPreferences();
        // The two flags let the start reach Main without the defaults screen or the disclaimer.
        preferences.putBoolean("set_default", true);
        preferences.putBoolean("is_disclaimer_accepted", true);
        preferences.putString("pref_country", "Canada, CAD ($)");
        preferences.putString("pref_currency", "$");
        preferences.putString("pref_currency_code", "CAD");
        preferences.putString("pref_unit", "Kilogram");
        Activity main = Host.start();
        tap(main.findViewById(R.id.tv_settings));
        Activity screen = Host.followStartedActivity(main);
        assertTrue(screen instanceof SetDefaultActivity);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_privacy_policy).getVisibility());
        return screen;
    }

    /** A tap, then the looper runs: the click handlers ignore taps until their posted re-enable has run. */
    private static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static Spinner spinner(Activity screen, int rowId) {
        // Each row is a layout holding a view with id spinner, so the lookup is scoped to the
        // given row.
        return screen.findViewById(rowId).findViewById(R.id.spinner);
    }

    private static List<String> items(Spinner spinner) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            items.add((String) spinner.getItemAtPosition(i));
        }
        return items;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
