/*
 * Robolectric test of the terms of use screen under a Dutch locale. The screen is opened from Main
 * with defaults saved and the disclaimer accepted. It has a translated title, English terms text
 * and a privacy link that starts a browser VIEW intent, and Up finishes it.
 */
package nl.galmefen.redmiteroi.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import host.Host;
import nl.galmefen.redmiteroi.AppTest;
import nl.galmefen.redmiteroi.R;
import nl.galmefen.redmiteroi.app.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TermsOfUseActivityTest extends AppTest {

    @Test
    @Config(qualifiers = "nl-rNL")
    public void fromMainShowsTranslatedTermsPrivacyLinkAndUpCloses() {
        App.get().getPreferences().putBoolean("set_default", true);
        App.get().getPreferences().putBoolean("is_disclaimer_accepted", true);
        Activity main = Host.start();
        main.findViewById(R.id.tv_terms_of_use).performClick();
        // Runs the tap's posted work, since click handlers ignore taps until their re-enable has
        // run.
        ShadowLooper.idleMainLooper();
        Activity terms = Host.followStartedActivity(main);

        assertTrue(terms instanceof TermsOfUseActivity);
        assertEquals("Gebruiksvoorwaarden",
                ((TextView) terms.findViewById(R.id.toolbar_title)).getText().toString());
        // The terms body text stays in English under the Dutch locale.
        assertTrue(Host.describe(terms).contains("Use of this app is subject to these terms"));

        terms.findViewById(R.id.tv_privacy_policy).performClick();
        ShadowLooper.idleMainLooper();
        Intent web = shadowOf(terms).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://www.policy-site.example/privacy", web.getDataString());

        // Up (android.R.id.home) finishes the screen.
        shadowOf(terms).clickMenuItem(android.R.id.home);
        assertTrue(terms.isFinishing());
    }
}
