/*
 * Drives the ROI calculator through the RoiFlow helpers, which fill its steps with fixed answers
 * and return the report activity or its rows as strings. The first two tests read the report built
 * from the standard answers and check its figures, its toolbar menu, the section header drawn over
 * a scrolled list and the home dialog. The other tests check what Realm holds after repeated
 * visits, and that an unfinished complementary programme adds no row. stepFour fills steps two to
 * four for the tests that start from step one.
 */
package nl.galmefen.redmiteroi.ui.activity.roi_calculator;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import host.Host;
import io.realm.Realm;
import nl.galmefen.redmiteroi.AppTest;
import nl.galmefen.redmiteroi.R;
import nl.galmefen.redmiteroi.app.App;
import nl.galmefen.redmiteroi.model.Report;
import nl.galmefen.redmiteroi.model.ReportItemsGroup;
import nl.galmefen.redmiteroi.ui.activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RoiReportTest extends AppTest {

    @Test
    public void reportComputesEveryFigureFromTheAnswersUnderStickyHeaders() {
        // With false the report ends in the button row and offers share. The next test passes true
        // and gets neither, so together the two tests pin down what the flag changes.
        RoiReportActivity report = RoiFlow.reachReport(false);
        // The index checks below depend on this row order: rows 0 to 5 hold the general
        // information, row 11 the housing type, and rows from 32 on the computed output.
        List<String> rows = RoiFlow.reportRows(report);

        assertEquals(Arrays.asList("General information", "Contact person: Anna Bos",
                "Farm name: Oak Farm", "Company name: Hen Co",
                "Country / currency: Netherlands, EUR (€)", "Measurement unit: Dozen"),
                rows.subList(0, 6));
        assertEquals("Housing type: Barn", rows.get(11));
        // The last figure follows from the net return: 4388.69 / 1320 = 3.3247, shown with two
        // decimals as 3.32 : 1. The final entry is the button row, which the test-mode report
        // lacks.
        assertEquals(Arrays.asList("Output values", "Performance benefit",
                // 80 - 30 weeks
                "Residual lifetime (weeks): 50.00",
                "Savings on investment",
                // (40 x 3 + 8 h x 20) x 6
                "Total cost of traditional methods per year (€): 1,680.00",
                // (50 x 2.0 L + 4 h x 20) x 2
                "Total cost of HID inclusion in programme per year (€): 360.00",
                "Saving per investment in fluralaner use (€): 1,320.00",
                "Egg quality benefit",
                "Difference in egg value due to downgrading (€ / Dozen): 1.00",
                // 5% x 10000 hens x (300 eggs / 12) / (80 - 19) x 10 weeks x 1.00
                "Benefit of reduced downgrades (€): 2049.18",
                "Layer performance benefits",
                // 2% x 10000 x 25 / 61 x 10 x 1.50
                "Benefit of increased egg production (€): 1229.51",
                "Feed cost",
                // -(1 g / 1000 / 1000 x 7 x 10 weeks x 10000 hens x 300 a ton)
                "Impact of feed intake (€): -210",
                // 1320 + 2049.18 + 1229.51 - 210, then over the 1320 saved
                "Net return (€): 4388.69",
                "Net return on investment: 3.32 : 1",
                "[Submit][Send]"), rows.subList(32, rows.size()));
        // In this mode share is visible and home is hidden; the test-mode report shows the
        // reverse.
        Menu menu = ((Toolbar) report.findViewById(R.id.toolbar)).getMenu();
        assertTrue(menu.findItem(R.id.action_share).isVisible());
        assertFalse(menu.findItem(R.id.action_home).isVisible());

        // Scrolled past its header row, a section still shows its header on top.
        RecyclerView list = report.findViewById(R.id.rv_reports);
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(40, 0);
        // scrollToPositionWithOffset only requests a layout, so the main looper runs until the
        // layout has happened. Host.runUntil gives up after 20 seconds.
        Host.runUntil(() -> !list.isLayoutRequested());
        // Row 40 is now at the top, so row 39, the "Egg quality benefit" header (counting from
        // "Output values" at 32), has scrolled off and has no view holder.
        assertNull(list.findViewHolderForAdapterPosition(39));
        StringBuilder drawn = new StringBuilder();
        // This canvas records every text passed to this drawText overload, one per line, so the
        // order in which the list paints its texts can be read back.
        list.draw(new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
                drawn.append(text, start, end).append('\n');
            }
        });
        // The header is the last text drawn, so it is painted over the rows even though its own
        // row is off screen.
        assertTrue(drawn.toString().endsWith("\nEgg quality benefit\n"));
    }

    @Test
    public void testModeReportHasNoButtonRowAndHomeAsksFirst() {
        RoiReportActivity report = RoiFlow.reachReport(true);
        List<String> rows = RoiFlow.reportRows(report);
        // Without the button row, the net return is the last row.
        assertEquals("Net return on investment: 3.32 : 1", rows.get(rows.size() - 1));
        Menu menu = ((Toolbar) report.findViewById(R.id.toolbar)).getMenu();
        assertTrue(menu.findItem(R.id.action_home).isVisible());
        assertFalse(menu.findItem(R.id.action_share).isVisible());

        // Home opens a confirmation first, and its negative button must start nothing.
        shadowOf(report).clickMenuItem(R.id.action_home);
        assertTrue(Host.describe(report).contains("Return to home"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the work the click posted to the main looper before the started activity is
        // checked.
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(report).getNextStartedActivity());

        shadowOf(report).clickMenuItem(R.id.action_home);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Confirming starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP and leaves App's report
        // groups null.
        Intent home = shadowOf(report).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertNull(App.get().getReportGroups());
    }

    @Test
    public void aSecondVisitOfTheSameFarmIsSavedAsANewDatedGroupOfItsReport() {
        RoiCalculatorActivity calculator = RoiFlow.openRoiCalculator();
        // The first two calls give the same contact, farm and company, and the third changes only
        // the company. The result is two Report rows: one with two dated groups and one with a
        // single group.
        RoiFlow.newReport(calculator, RoiFlow.CONTACT, RoiFlow.FARM, RoiFlow.COMPANY, false);
        RoiFlow.newReport(calculator, RoiFlow.CONTACT, RoiFlow.FARM, RoiFlow.COMPANY, false);
        RoiFlow.newReport(calculator, RoiFlow.CONTACT, RoiFlow.FARM, "Egg Co", false);

        List<Report> reports = Realm.getDefaultInstance().where(Report.class).findAll();
        assertEquals(2, reports.size());
        assertEquals(RoiFlow.FARM, reports.get(0).getFarmName());
        assertEquals(RoiFlow.CONTACT, reports.get(0).getContactName());
        assertEquals(RoiFlow.COUNTRY, reports.get(0).getCountryName());
        assertEquals(2, reports.get(0).getReportItems().size());
        assertEquals("Egg Co", reports.get(1).getCompany());
        assertEquals(1, reports.get(1).getReportItems().size());
        ReportItemsGroup second = reports.get(0).getReportItems().get(1);
        // A group's date is its timestamp formatted as day/month/year in the default locale.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date(second.getTimeStamp())),
                second.getDate());
        assertEquals(49, second.getReportItems().size());
    }

    @Test
    public void anotherFarmTypedIntoStepOneAfterAReportIsSavedBesideIt() {
        Activity step1 = RoiFlow.newVisit(RoiFlow.openRoiCalculator());
        // The same step-one activity is refilled with another farm and walked to the report again;
        // no new visit is started.
        for (String farm : new String[]{RoiFlow.FARM, "Elm Farm"}) {
            RoiFlow.fill(step1, RoiFlow.CONTACT, farm, RoiFlow.COMPANY);
            RoiFlow.next(stepFour(step1));
        }

        List<Report> reports = Realm.getDefaultInstance().where(Report.class).findAll();
        assertEquals(2, reports.size());
        assertEquals(RoiFlow.FARM, reports.get(0).getFarmName());
        assertEquals("Elm Farm", reports.get(1).getFarmName());
    }

    @Test
    public void anUnfinishedComplementaryProgrammeIsLeftOut() {
        Activity step1 = RoiFlow.newVisit(RoiFlow.openRoiCalculator());
        RoiFlow.fill(step1, RoiFlow.CONTACT, RoiFlow.FARM, RoiFlow.COMPANY);
        Activity step4 = stepFour(step1);
        step4.findViewById(R.id.btn_complementary_treatment).performClick();
        // Builds, starts and resumes the activity that step four started, which is the
        // complementary programme form.
        Activity extra = Host.followStartedActivity(step4);
        // applications a year left empty
        RoiFlow.fill(extra, "Mix", "20", "1", "3");
        extra.onBackPressed();

        // The form was left by back with a field empty, and the report is then opened from step
        // four itself.
        List<String> rows = RoiFlow.reportRows(RoiFlow.next(step4));
        assertFalse(rows.contains("Complementary treatment (1)"));
        // The net return stays 3.32 : 1, so the left-out programme changes no figure. It is second
        // to last because the button row follows it.
        assertEquals("Net return on investment: 3.32 : 1", rows.get(rows.size() - 2));
    }

    /** Steps 2 to 4 answered from step 1 with the standard figures; returns step 4. */
    private static Activity stepFour(Activity step1) {
        // Each RoiFlow.next returns the step it opens, which is filled before moving on. Step four
        // is returned filled but not yet left, so callers can add to it or go on.
        Activity step = RoiFlow.next(step1);
        RoiFlow.fill(step, RoiFlow.FLOCK);
        step = RoiFlow.next(step);
        RoiFlow.fill(step, RoiFlow.TREATMENT);
        step = RoiFlow.next(step);
        RoiFlow.fill(step, RoiFlow.PROGRAMME);
        return step;
    }
}
