/*
 * Robolectric tests of the main screen. With defaults already saved, the disclaimer dialog stays
 * up until Agree is tapped, and a stored acceptance keeps it from returning on later starts. With
 * the disclaimer accepted, each of four controls starts its own screen.
 */
package nl.galmefen.redmiteroi.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import host.Host;
import nl.galmefen.redmiteroi.AppTest;
import nl.galmefen.redmiteroi.R;
import nl.galmefen.redmiteroi.app.App;
import nl.galmefen.redmiteroi.ui.activity.h2o_calculator.H2OCalculatorActivity;
import nl.galmefen.redmiteroi.ui.activity.roi_calculator.RoiCalculatorActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    @Test
    public void disclaimerShowsUntilAgreedOnceThenNever() {
        // "set_default" makes the start land on Main instead of the default settings screen.
        App.get().getPreferences().putBoolean("set_default", true);
        assertTrue(Host.start() instanceof MainActivity);
        Dialog disclaimer = ShadowDialog.getLatestDialog();
        assertTrue(disclaimer.isShowing());

        // Back does not close the disclaimer; only the Agree button does.
        disclaimer.onBackPressed();
        assertTrue(disclaimer.isShowing());
        disclaimer.findViewById(R.id.btn_agree).performClick();
        // Lets the dismissal posted by the Agree tap run before checking.
        ShadowLooper.idleMainLooper();
        assertFalse(disclaimer.isShowing());

        // Clears Robolectric's dialog record, so a null latest dialog proves the second start
        // showed none.
        ShadowDialog.reset();
        assertTrue(Host.start() instanceof MainActivity);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void controlsOpenCalculatorsSettingsAndTerms() {
        App.get().getPreferences().putBoolean("set_default", true);
        // With acceptance stored, no disclaimer covers the controls.
        App.get().getPreferences().putBoolean("is_disclaimer_accepted", true);
        Activity main = Host.start();

        assertOpens(main, R.id.btn_roi_calculator, RoiCalculatorActivity.class);
        assertOpens(main, R.id.btn_h2o_calculator, H2OCalculatorActivity.class);
        assertOpens(main, R.id.tv_settings, SetDefaultActivity.class);
        assertOpens(main, R.id.tv_terms_of_use, TermsOfUseActivity.class);
    }

    /**
     * Taps a control and asserts that the next started activity is the given screen class; each
     * call consumes one started intent.
     */
    private static void assertOpens(Activity main, int control, Class<? extends Activity> screen) {
        View view = main.findViewById(control);
        // isShown also requires every ancestor to be visible.
        assertTrue(view.isShown());
        view.performClick();
        // The click handlers ignore taps until their posted re-enable has run.
        ShadowLooper.idleMainLooper();
        assertEquals(screen.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
