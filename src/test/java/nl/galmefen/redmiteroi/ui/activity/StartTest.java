package nl.galmefen.redmiteroi.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import host.Host;
import nl.galmefen.redmiteroi.AppTest;
import nl.galmefen.redmiteroi.R;
import nl.galmefen.redmiteroi.app.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    @Test
    public void firstRunSyncsTranslationsAndOpensDefaultSettings() {
        Activity screen = Host.start();

        assertTrue(screen instanceof SetDefaultActivity);
        assertEquals("Default settings",
                ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void withDefaultsSavedOpensMain() {
        App.get().getPreferences().putBoolean("set_default", true);

        assertTrue(Host.start() instanceof MainActivity);
    }

    @Test
    public void failedSyncShowsErrorWhoseOkOpensMain() {
        Host.stopServices();

        Activity splash = Host.start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(Host.followStartedActivity(splash) instanceof MainActivity);
    }
}
