/*
 * Robolectric tests of the screen that lists one farm's report groups. The screen is reached by
 * saving several ROI reports for the same contact and farm and then tapping that report's row in
 * Previous reports. The first test checks the header, the group count, the date format and the
 * header-tap sort order, and opens a group as a stored report. The second test deletes groups one
 * by one until the report itself is deleted. The farm screen's result is then handed back so the
 * list refreshes. The helpers that save reports and read rows come from
 * PreviousReportsActivityTest.
 */
package nl.galmefen.redmiteroi.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import host.Host;
import io.realm.Realm;
import nl.galmefen.redmiteroi.AppTest;
import nl.galmefen.redmiteroi.R;
import nl.galmefen.redmiteroi.model.Report;
import nl.galmefen.redmiteroi.model.ReportItemsGroup;
import nl.galmefen.redmiteroi.ui.activity.roi_calculator.RoiFlow;

import static nl.galmefen.redmiteroi.ui.activity.PreviousReportsActivityTest.answer;
import static nl.galmefen.redmiteroi.ui.activity.PreviousReportsActivityTest.previousReports;
import static nl.galmefen.redmiteroi.ui.activity.PreviousReportsActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FarmReportsActivityTest extends AppTest {

    /**
     * One contact and farm pair, saved more than once so the saves collect as groups under a
     * single report row.
     */
    private static final String[] SAME_FARM = {RoiFlow.CONTACT, RoiFlow.FARM};

    @Test
    public void showsDatedGroupsSortedByDateAndOpensOneAsStored() {
        Activity list = previousReports(new String[][]{SAME_FARM, SAME_FARM});
        RoiFlow.row(list, 0).performClick();
        Activity farm = Host.followStartedActivity(list);
        // The header joins the farm name and the contact name with " - ".
        assertEquals("Oak Farm - Anna Bos", ((TextView) farm.findViewById(R.id.tv_farm_data)).getText().toString());
        assertEquals(2, ((RecyclerView) farm.findViewById(R.id.rv_items)).getAdapter().getItemCount());
        // Only the pattern is checked (dd/dd/dddd), not a fixed date.
        assertTrue(((TextView) RoiFlow.row(farm, 1).findViewById(R.id.tv_date)).getText().toString()
                .matches("\\d\\d/\\d\\d/\\d{4}"));

        // Each tap on the farm header flips the order and turns the arrow by 180 degrees. The
        // first tap brings group 2 to the top, and the second tap brings group 1 back.
        farm.findViewById(R.id.ll_farm).performClick();
        assertEquals(180f, farm.findViewById(R.id.iv_farm).getRotation(), 0);
        assertEquals(2, openedGroup(farm));
        farm.findViewById(R.id.ll_farm).performClick();
        assertEquals(1, openedGroup(farm));

        // After the second toggle, row 0 is group 1, which opens in the report screen.
        RoiFlow.row(farm, 0).performClick();
        List<String> rows = RoiFlow.reportRows(Host.followStartedActivity(farm));
        assertEquals(49, rows.size());
        // Row 46 is the net return and row 48 is the last of the 49 rows.
        assertEquals("Net return (€): 4388.69", rows.get(46));
        // Reviewing a stored report offers sending only.
        assertEquals("[Send]", rows.get(48));
    }

    @Test
    public void deletingTheLastGroupDeletesTheReportAndRefreshesTheList() {
        // The two SAME_FARM saves share one report, and Elm Farm is a second report that must
        // survive.
        Activity list = previousReports(new String[][]{SAME_FARM, SAME_FARM, {RoiFlow.CONTACT, "Elm Farm"}});
        RoiFlow.row(list, 0).performClick();
        Activity farm = Host.followStartedActivity(list);

        RoiFlow.row(farm, 0).findViewById(R.id.iv_delete).performClick();
        assertTrue(Host.describe(farm).contains("Delete entry"));
        // Confirming removes group 1 from Realm, while its report stays with the one remaining
        // item.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, ((RecyclerView) farm.findViewById(R.id.rv_items)).getAdapter().getItemCount());
        assertNull(Realm.getDefaultInstance().where(ReportItemsGroup.class).equalTo("id", 1).findFirst());
        assertEquals(1, Realm.getDefaultInstance().where(Report.class).findFirst().getReportItems().size());

        // Waits for the pending relayout so row 0 is the remaining group's view and not a stale
        // one.
        Host.runUntil(() -> !farm.findViewById(R.id.rv_items).isLayoutRequested());
        RoiFlow.row(farm, 0).findViewById(R.id.iv_delete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // With its last group gone, the report is deleted and the farm screen finishes.
        assertTrue(farm.isFinishing());
        // Robolectric does not deliver results by itself, so the farm screen's result code and
        // intent are passed to the list screen, which then reloads.
        shadowOf(list).receiveResult(farm.getIntent(), shadowOf(farm).getResultCode(),
                shadowOf(farm).getResultIntent());
        assertEquals(Arrays.asList("Elm Farm / Anna Bos"), rows(list));
        assertEquals(1, Realm.getDefaultInstance().where(Report.class).findAll().size());
    }

    /** Taps the first group and returns the id of the stored report group it opens. */
    private static int openedGroup(Activity farm) {
        // The sort tap requests a layout, and waiting lets row 0 show the new first group.
        Host.runUntil(() -> !farm.findViewById(R.id.rv_items).isLayoutRequested());
        RoiFlow.row(farm, 0).performClick();
        // Yields 0 when the started intent has no "report_group_id" extra.
        return shadowOf(farm).getNextStartedActivity().getIntExtra("report_group_id", 0);
    }
}
