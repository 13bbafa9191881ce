/*
 * Robolectric tests of the app's launch through the splash screen. With nothing stored, the start
 * lands on the default settings screen, and with defaults saved it lands on Main. When the
 * translation sync fails because Host's services are stopped, an error dialog appears, and its OK
 * opens Main while a retried sync completes without opening a second screen. A splash that is
 * paused, stopped and destroyed before its delay starts no screen.
 */
package nl.galmefen.redmiteroi.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import host.Host;
import nl.galmefen.redmiteroi.AppTest;
import nl.galmefen.redmiteroi.R;
import nl.galmefen.redmiteroi.app.App;
import nl.galmefen.translationservice.translation.TranslationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    @Test
    public void firstRunSyncsTranslationsAndOpensDefaultSettings() {
        Activity screen = Host.start();

        assertTrue(screen instanceof SetDefaultActivity);
        // The English toolbar title identifies the default settings screen.
        assertEquals("Default settings",
                ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void withDefaultsSavedOpensMain() {
        App.get().getPreferences().putBoolean("set_default", true);

        assertTrue(Host.start() instanceof MainActivity);
    }

    @Test
    public void failedSyncShowsErrorWhoseOkOpensMain() throws IOException {
        // With the services down, the sync fails and the splash shows an error dialog.
        Host.stopServices();

        Activity splash = Host.start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Services come back before OK so that the retried sync can succeed.
        Host.startServices();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(Host.followStartedActivity(splash) instanceof MainActivity);
        // The retried sync succeeds, and opens no second screen.
        Host.runUntil(() -> TranslationManager.getInstance().getCulture() != null);
        // Moves the main looper clock 3 seconds ahead, so any delayed screen start would have run.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void leavingTheSplashBeforeItsDelayOpensNothing() {
        // setup() drives the splash through create, start and resume.
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Host.runUntil(() -> TranslationManager.getInstance().getCulture() != null);
        // The splash is torn down after the sync but before its delay elapses.
        splash.pause().stop().destroy();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
