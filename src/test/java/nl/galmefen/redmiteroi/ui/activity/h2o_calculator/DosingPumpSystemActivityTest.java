/*
 * Robolectric tests of the dosing pump input screen and its report. The first test fills the
 * standard pump figures with test mode off and checks the report rows and the JSON built for
 * submission. The second test turns test mode on, shows that Next stays disabled while a field is
 * empty and refuses a non-numeric answer with a toast, then reaches a report that has no button
 * row.
 */
package nl.galmefen.redmiteroi.ui.activity.h2o_calculator;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import nl.galmefen.redmiteroi.AppTest;
import nl.galmefen.redmiteroi.R;
import nl.galmefen.redmiteroi.app.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DosingPumpSystemActivityTest extends AppTest {

    @Test
    public void answersOpenTheDosingPumpReportWithItsFigures() {
        // Test mode off, so the report ends with its button row.
        H2OReportActivity report = H2OFlow.reachDosingPumpReport(false);

        // This extra marks the report as a dosing pump report rather than a medication tank
        // report.
        assertTrue(report.getIntent().getBooleanExtra("is_dosing_system", false));
        // By hand: 2000 hens x 1.6 kg = 3200 kg; x 0.5 mg/kg = 1600 mg; / 10 mg/ml = 160 ml;
        // 2 % of 300 L = 6 L = 6000 ml; (6000 - 160) ml = 5.84 L of tap water; 6 L in all.
        List<String> rows = H2OFlow.reportRows(report);
        // The first five rows are left unchecked; from the input header on, each row is "key =
        // value", a header title or "[buttons]".
        assertEquals(Arrays.asList("Input values (Dosing pump system)",
                "Daily water consumption (L) = 300.0", "Number of hens = 2000.0",
                "Average body weight (kg) = 1.6", "Injection rate of the dosing pump (%) = 2.0",
                "Output values", "Total body weight (kg) = 3200",
                "Total daily dose of fluralaner (mg) = 1600", "Fluralaner solution needed (ml) = 160",
                "Volume of fresh tap water (L) = 5.84", "Final volume of stock solution (L) = 6",
                "[buttons]"), rows.subList(5, rows.size()));
        // Reads the report's jsonData field, the JSON that Submit would post.
        JsonObject json = H2OFlow.json(report);
        assertEquals("H2O(DPS)", json.get("ReportType").getAsString());
        assertEquals("Jan", json.get("ContactName").getAsString());
        assertEquals(2, json.get("InjectionRate").getAsDouble(), 0);
        // 5.84 comes from (6000 - 160) / 1000, so a small tolerance absorbs floating point error.
        assertEquals(5.84, json.get("VolumeOfFreshTapWaterInTheTank").getAsDouble(), 1e-9);
        assertEquals(6, json.get("FinalVolumeOfMedicatedWater").getAsDouble(), 0);
    }

    @Test
    public void nextRefusesEmptyAndInvalidAnswersThenOpensTheReportInTestMode() {
        DosingPumpSystemActivity pump = H2OFlow.openDosingPump();
        H2OFlow.setTestMode(pump, true);
        // Only three figures are given, so the injection rate row (position 7, after name, farm,
        // company, country and three figures) stays empty.
        H2OFlow.fill(pump, "300", "2000", "1.6");
        assertFalse(pump.findViewById(R.id.btn_next).isEnabled());

        // A lone "." enables Next but is not a number.
        H2OFlow.type(pump, 7, ".");
        pump.findViewById(R.id.btn_next).performClick();
        assertEquals("Please enter a valid number in every field.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pump).getNextStartedActivity());

        H2OFlow.type(pump, 7, "2");
        H2OReportActivity report = (H2OReportActivity) H2OFlow.next(pump);
        // Test mode is stored under its own preference key.
        assertTrue(App.get().getPreferences().getBoolean("is_test_mode_dosing_pump_medication", false));
        assertFalse(H2OFlow.reportRows(report).contains("[buttons]"));
    }
}
