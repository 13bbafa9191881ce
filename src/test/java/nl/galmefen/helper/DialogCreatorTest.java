/*
 * Checks that DialogCreator.createMessageDialog shows a platform AlertDialog at once with the
 * given message, and that its button runs the listener once and closes the dialog.
 */
package nl.galmefen.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicInteger;

import nl.galmefen.redmiteroi.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DialogCreatorTest extends AppTest {

    @Test
    public void messageDialogShowsAndItsButtonCallsTheListener() {
        // setup drives the activity through to resumed, so it has a window the dialog can attach
        // to.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicInteger clicks = new AtomicInteger();

        DialogCreator.createMessageDialog(activity, "Report", "Sent", "OK", view -> clicks.incrementAndGet());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Sent", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the queued main-thread work first means the count and the closed state are read
        // only after the click has fully settled.
        ShadowLooper.idleMainLooper();

        assertEquals(1, clicks.get());
        assertFalse(dialog.isShowing());
    }
}
