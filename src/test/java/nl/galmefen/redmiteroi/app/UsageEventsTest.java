/*
 * Checks the analytics hits logged under the tag Analytics when the app opens and the ROI
 * calculator's new-visit button is tapped.
 */
package nl.galmefen.redmiteroi.app;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.Host;
import nl.galmefen.redmiteroi.AppTest;
import nl.galmefen.redmiteroi.R;

import static org.junit.Assert.assertEquals;

public class UsageEventsTest extends AppTest {

    @Test
    public void startAndCalculatorSendEventHits() {
        App.get().getPreferences().putBoolean("set_default", true);
        Activity main = Host.start();
        main.findViewById(R.id.btn_roi_calculator).performClick();
        Activity calculator = Host.followStartedActivity(main);
        // Lets the calculator finish the work queued on the main thread before its button is
        // tapped.
        ShadowLooper.idleMainLooper();
        calculator.findViewById(R.id.btn_new_visit).performClick();

        List<String> hits = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            hits.add(item.msg);
        }
        // The lists must be exactly equal, so no other line may be logged under that tag, and the
        // open hit must come before the start hit.
        assertEquals(Arrays.asList("hit {&t=event, &ec=Action, &ea=Application opened}",
                "hit {&t=event, &ec=Action, &ea=ROI Calculator Start}"), hits);
    }
}
