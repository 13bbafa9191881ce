/*
 * Drives the H2O calculator's medication tank path through the H2OFlow helpers and checks what
 * reaches the report screen. The first test checks four things: the answers carried in the
 * report's intent, the rows shown and their styling once holders are rebound, the JSON figures,
 * and Back. The second checks Next against an empty or invalid body weight. The third checks that
 * test mode drops the report's submit and share options.
 */
package nl.galmefen.redmiteroi.ui.activity.h2o_calculator;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import host.Host;
import nl.galmefen.redmiteroi.AppTest;
import nl.galmefen.redmiteroi.R;
import nl.galmefen.redmiteroi.app.App;
import nl.galmefen.redmiteroi.model.Group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MedicationTankActivityTest extends AppTest {

    @Test
    public void answersOpenTheTankReportWithItsFiguresAndBackReturnsToThem() {
        // With false the test-mode switch stays off, so the rows end in the button row, listed as
        // "[buttons]"; the third test shows that true drops it.
        H2OReportActivity report = H2OFlow.reachMedicationTankReport(false);

        Group group = report.getIntent().getParcelableExtra("h20_group");
        // Item 6 holds the body weight, the 1.5 kg used in the hand calculation below.
        assertEquals("1.5", group.getItems().get(6).getAnswers().get(0));
        // The default is true, so this fails if the extra is absent: the group must come from the
        // medication tank path, not the dosing system.
        assertFalse(report.getIntent().getBooleanExtra("is_dosing_system", true));
        // By hand: 4000 birds x 1.5 kg = 6000 kg; x 0.5 mg/kg = 3000 mg; / 10 mg/ml = 300 ml;
        // 250 L of water less 0.3 L of solution = 249.7 L of tap water; 250 L in all.
        List<String> expected = Arrays.asList("General information", "Contact person = Jan",
                "Farm name = Hoeve", "Company name = Galm", "Country / currency = Netherlands, EUR (€)",
                "Input values (Medication tank)", "Daily water consumption (L) = 250.0",
                "Number of birds = 4000.0", "Average body weight (kg) = 1.5", "Output values",
                "Total body weight (kg) = 6000", "Total daily dose of fluralaner (mg) = 3000",
                "Fluralaner solution needed (ml) = 300", "Volume of fresh tap water (L) = 249.7",
                "Final volume of medicated water (L) = 250", "[buttons]");
        assertEquals(expected, H2OFlow.reportRows(report));
        // Scrolled back up row by row, rows reusing the "ml" row's holder show no emphasis.
        RecyclerView list = report.findViewById(R.id.rv_reports);
        // Stepping from the last position down to 0, one row at a time, makes holders of rows
        // scrolled off get bound again to rows scrolled in; each step waits until its position has
        // a holder.
        for (int i = list.getAdapter().getItemCount() - 1; i >= 0; i--) {
            int position = i;
            list.scrollToPosition(position);
            Host.runUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        }
        // Only the rows attached after the scroll are checked; headers and the button row have no
        // key view and are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView key = list.getChildAt(i).findViewById(R.id.tv_report_key);
            if (key != null) {
                // The key text is the failure message, so a failing row names itself; the divider
                // must be gone exactly when the key mentions ml.
                assertEquals(key.getText().toString(), key.getText().toString().contains("ml"),
                        list.getChildAt(i).findViewById(R.id.divider).getVisibility() == View.GONE);
            }
        }
        JsonObject json = H2OFlow.json(report);
        // The saved "Netherlands, EUR (€)" is split: the name becomes Country and the code becomes
        // CurrencySymbol.
        assertEquals("H2O(MT)", json.get("ReportType").getAsString());
        assertEquals("Netherlands", json.get("Country").getAsString());
        assertEquals("EUR", json.get("CurrencySymbol").getAsString());
        assertEquals(4000, json.get("NumberOfBirds").getAsDouble(), 0);
        // Whole figures are compared exactly; 249.7 has no exact binary form, so it gets a small
        // tolerance.
        assertEquals(249.7, json.get("VolumeOfFreshTapWaterInTheTank").getAsDouble(), 1e-9);
        assertEquals(250, json.get("FinalVolumeOfMedicatedWater").getAsDouble(), 0);

        // Back closes the report without starting any screen, so the screen under it shows again.
        report.onBackPressed();
        assertTrue(report.isFinishing());
        assertNull(shadowOf(report).getNextStartedActivity());
    }

    @Test
    public void nextRefusesEmptyAndInvalidAnswers() {
        MedicationTankActivity tank = H2OFlow.openMedicationTank();
        H2OFlow.fill(tank, "250", "4000");
        // Only two answers are given, leaving the body weight in row 6 empty, so Next stays
        // disabled.
        assertFalse(tank.findViewById(R.id.btn_next).isEnabled());
        // A lone minus sign does not count as an answer either.
        H2OFlow.type(tank, 6, "-");
        assertFalse(tank.findViewById(R.id.btn_next).isEnabled());

        // A lone dot enables Next, but the check run on the tap refuses it: a toast appears and no
        // screen starts.
        H2OFlow.type(tank, 6, ".");
        assertTrue(tank.findViewById(R.id.btn_next).isEnabled());
        tank.findViewById(R.id.btn_next).performClick();

        assertEquals("Please enter a valid number in every field.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(tank).getNextStartedActivity());
    }

    @Test
    public void testModeSwitchLeavesTheReportWithoutSubmitOrShare() {
        H2OReportActivity report = H2OFlow.reachMedicationTankReport(true);

        // The switch turned on in step 1 is saved under this preference key.
        assertTrue(App.get().getPreferences().getBoolean("is_test_mode_dosing_pump_medication", false));
        // In test mode the report has no button row at all.
        assertFalse(H2OFlow.reportRows(report).contains("[buttons]"));
        Toolbar toolbar = report.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.action_home).isVisible());
        assertFalse(toolbar.getMenu().findItem(R.id.action_share).isVisible());
    }
}
