/*
 * Goes through the ROI calculator's New visit steps with RoiFlow and checks what each step
 * requires and stores. Step 1 needs every field and saves the country and the test-mode switch.
 * Step 2 takes only numbers and saves a volume derived from them. The complementary treatment
 * screens opened from steps 3 and 4 keep their answers and add to the report totals. Answers
 * belong to a question's position, not to the row view showing it. Each test starts from the app's
 * start with the defaults RoiFlow saves.
 */
package nl.galmefen.redmiteroi.ui.activity.roi_calculator;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import host.Host;
import nl.galmefen.redmiteroi.AppTest;
import nl.galmefen.redmiteroi.R;
import nl.galmefen.redmiteroi.app.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RoiNewReportTest extends AppTest {

    @Test
    public void stepOneNeedsEveryFieldAndStoresNamesCountryAndTestMode() {
        Activity step1 = RoiFlow.newVisit(RoiFlow.openRoiCalculator());
        // Row 3 of step 1 is the country drop-down; it starts on the country saved in the
        // settings.
        Spinner country = RoiFlow.row(step1, 3).findViewById(R.id.spinner);
        assertEquals(RoiFlow.COUNTRY, country.getSelectedItem());

        // Contact and farm only; the company row stays empty.
        RoiFlow.fill(step1, RoiFlow.CONTACT, RoiFlow.FARM);
        Button next = step1.findViewById(R.id.btn_next);
        assertFalse(next.isEnabled());
        // The check behind the disabled button refuses too.
        next.performClick();
        assertEquals("You must fill in all fields", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(step1).getNextStartedActivity());

        // The nulls keep the two names; the company is typed and the drop-down moves to Albania.
        RoiFlow.fill(step1, null, null, RoiFlow.COMPANY, "Albania, ALL (L)");
        assertTrue(next.isEnabled());
        step1.findViewById(R.id.toggleSwitch).performClick();
        Activity step2 = RoiFlow.next(step1);

        // The switch tapped in step 1 is saved and shows checked on step 2's own switch; the
        // symbol and code come from the parts of "Albania, ALL (L)".
        assertTrue(App.get().getPreferences().getBoolean("is_test_mode", false));
        assertTrue(((SwitchCompat) step2.findViewById(R.id.toggleSwitch)).isChecked());
        assertEquals("L", App.get().getPreferences().getString("pref_currency", ""));
        assertEquals("ALL", App.get().getPreferences().getString("pref_currency_code", ""));
        // The typed names are kept in App's report groups as well.
        assertEquals(RoiFlow.FARM, App.get().getReportGroups().getFarmName());
        assertEquals(RoiFlow.CONTACT, App.get().getReportGroups().getContactName());
    }

    @Test
    public void stepTwoTakesOnlyNumbersAndStoresTheVolumePerTreatment() {
        Activity step1 = RoiFlow.newVisit(RoiFlow.openRoiCalculator());
        RoiFlow.fill(step1, RoiFlow.CONTACT, RoiFlow.FARM, RoiFlow.COMPANY);
        Activity step2 = RoiFlow.next(step1);
        Button next = step2.findViewById(R.id.btn_next);
        // A fresh step 2 has empty rows, so Next starts disabled.
        assertFalse(next.isEnabled());

        RoiFlow.fill(step2, RoiFlow.FLOCK);
        // Only row 0, the number of hens, is overwritten with -5; the rest of FLOCK stays.
        RoiFlow.fill(step2, "-5");
        assertFalse(next.isEnabled());
        // Clicking the disabled button still runs the check, which opens a dialog reading "Invalid
        // entry" and does not move on.
        next.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Host.describe(step2).contains("Invalid entry"));
        assertNull(shadowOf(step2).getNextStartedActivity());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the dialog's dismissal finish before typing again.
        ShadowLooper.idleMainLooper();

        RoiFlow.fill(step2, "10000");
        assertTrue(next.isEnabled());
        // The derived volume is saved by the time step 3 opens; with FLOCK's 10000 hens and 2 kg
        // it is 2.0.
        assertTrue(RoiFlow.next(step2) instanceof RoiNewReportThirdStepActivity);
        // 10000 hens x 2 kg x 0.1 / 1000
        assertEquals(2.0f, App.get().getPreferences().getDouble("s4_e_volume_used_per_treatment", 0), 0);
    }

    @Test
    public void complementaryTreatmentsKeepTheirAnswersAndCountInTheReport() {
        Activity step1 = RoiFlow.newVisit(RoiFlow.openRoiCalculator());
        RoiFlow.fill(step1, RoiFlow.CONTACT, RoiFlow.FARM, RoiFlow.COMPANY);
        Activity step2 = RoiFlow.next(step1);
        RoiFlow.fill(step2, RoiFlow.FLOCK);
        Activity step3 = RoiFlow.next(step2);
        RoiFlow.fill(step3, RoiFlow.TREATMENT);
        // Back from step 3 finishes it; reopening it from step 2 shows the treatment name still
        // kept.
        step3.onBackPressed();
        assertTrue(step3.isFinishing());
        step3 = RoiFlow.next(step2);
        assertEquals("Spray", answer(step3, 0));

        step3.findViewById(R.id.btn_complementary_treatment).performClick();
        Activity extra1 = Host.followStartedActivity(step3);
        // The first complementary screen numbers its questions (1).
        assertEquals("Name of Complementary Treatment (1)",
                ((TextView) RoiFlow.row(extra1, 0).findViewById(R.id.labl_text)).getText().toString());
        RoiFlow.fill(extra1, "Dust", "10", "2", "1", "3");
        extra1.findViewById(R.id.btn_complementary_treatment).performClick();
        Activity extra2 = Host.followStartedActivity(extra1);
        // The second complementary screen hides its own button, so no third can be opened from it.
        assertEquals(View.GONE, extra2.findViewById(R.id.btn_complementary_treatment).getVisibility());
        RoiFlow.fill(extra2, "Oil", "5", "1", "2", "1");
        // The toolbar's up item closes extra2; reopening it from extra1 shows "Oil" still kept.
        shadowOf(extra2).clickMenuItem(android.R.id.home);
        assertTrue(extra2.isFinishing());
        extra1.findViewById(R.id.btn_complementary_treatment).performClick();
        extra2 = Host.followStartedActivity(extra1);
        assertEquals("Oil", answer(extra2, 0));

        Activity step4 = RoiFlow.next(extra2);
        // Row 1 of step 4 shows step 2's volume; PROGRAMME has null there, so fill leaves this 2.0
        // as it is.
        assertEquals("2.0", answer(step4, 1));
        RoiFlow.fill(step4, RoiFlow.PROGRAMME);
        step4.findViewById(R.id.btn_complementary_treatment).performClick();
        Activity extra4 = Host.followStartedActivity(step4);
        RoiFlow.fill(extra4, "Mix", "20", "1", "3", "2");
        // Next on extra4 opens the report directly. In the totals below each man-hour costs 20 €,
        // FLOCK's labour figure, and sums are shown with a thousands comma and two decimals.
        List<String> rows = RoiFlow.reportRows(RoiFlow.next(extra4));

        // The row after the second complementary header holds that treatment's name.
        assertTrue(rows.get(rows.indexOf("Complementary treatment (2)") + 1).endsWith(": Oil"));
        // (40x3 + 8x20)x6 + (10x2 + 1x20)x3 + (5x1 + 2x20)x1 = 1680 + 120 + 45
        assertTrue(rows.contains("Total cost of traditional methods per year (€): 1,845.00"));
        // programme (50x2 + 4x20)x2 = 360; a complementary one adds its hours unpriced: (20x1 + 3)x2
        assertTrue(rows.contains("Total cost of HID inclusion in programme per year (€): 406.00"));
    }

    /** A row bound again to another question, as a recycled row is, shows and keeps that question's answer only. */
    @Test
    public void aReboundRowShowsAndKeepsOnlyItsOwnQuestionsAnswer() {
        // Step 1 is checked while its rows are empty, then filled so that Next opens step 2 for
        // the same check.
        Activity step1 = RoiFlow.newVisit(RoiFlow.openRoiCalculator());
        assertReboundRowKeepsAnswersApart(step1, RoiFlow.CONTACT, RoiFlow.FARM);
        RoiFlow.fill(step1, null, null, RoiFlow.COMPANY);
        assertReboundRowKeepsAnswersApart(RoiFlow.next(step1), "10000", "30");
    }

    /**
     * Rebinding row 0's holder to position 1 must clear the typed text, and binding it back to 0
     * must bring back the first answer, not the second one typed in the meantime; so each answer
     * is kept per position.
     */
    private static void assertReboundRowKeepsAnswersApart(Activity step, String first, String second) {
        RecyclerView rows = step.findViewById(R.id.rv_items);
        RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(0);
        EditText field = holder.itemView.findViewById(R.id.et_text);
        RoiFlow.type(field, first);
        rows.getAdapter().bindViewHolder(holder, 1);
        assertEquals("", field.getText().toString());
        RoiFlow.type(field, second);
        rows.getAdapter().bindViewHolder(holder, 0);
        assertEquals(first, field.getText().toString());
    }

    /**
     * Reads the current text of a step's text row.
     */
    private static String answer(Activity step, int row) {
        return ((EditText) RoiFlow.row(step, row).findViewById(R.id.et_text)).getText().toString();
    }
}
