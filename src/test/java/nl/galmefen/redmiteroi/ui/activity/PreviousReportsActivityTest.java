/*
 * Robolectric tests of the Previous reports list, filled by saving reports through the ROI
 * calculator. Rows first follow save order, and each tap on the farm or contact header sorts by
 * that field, alternating ascending and descending with the arrow turned 180 degrees. Deleting
 * asks for confirmation: Cancel keeps the row, while confirming removes the row from the list and
 * the report from Realm. The static helpers previousReports, rows and answer are also used by
 * FarmReportsActivityTest.
 */
package nl.galmefen.redmiteroi.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.Host;
import io.realm.Realm;
import nl.galmefen.redmiteroi.AppTest;
import nl.galmefen.redmiteroi.R;
import nl.galmefen.redmiteroi.model.Report;
import nl.galmefen.redmiteroi.ui.activity.roi_calculator.RoiCalculatorActivity;
import nl.galmefen.redmiteroi.ui.activity.roi_calculator.RoiFlow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PreviousReportsActivityTest extends AppTest {

    @Test
    public void listsReportsByFarmAndContactSortedByEitherHeader() {
        Activity list = previousReports(new String[][]{{"Bea", "Zeeland"}, {"Cor", "Akker"}, {"Ada", "Molen"}});
        // Before any header tap, rows follow save order.
        assertEquals(Arrays.asList("Zeeland / Bea", "Akker / Cor", "Molen / Ada"), rows(list));

        // First farm tap: ascending by farm (Akker, Molen, Zeeland); the second tap reverses it.
        list.findViewById(R.id.ll_farm).performClick();
        assertEquals(Arrays.asList("Akker / Cor", "Molen / Ada", "Zeeland / Bea"), rows(list));
        list.findViewById(R.id.ll_farm).performClick();
        assertEquals(Arrays.asList("Zeeland / Bea", "Molen / Ada", "Akker / Cor"), rows(list));
        assertEquals(180f, list.findViewById(R.id.iv_farm).getRotation(), 0);

        // Switching to the contact header starts ascending by contact (Ada, Bea, Cor), then
        // reverses.
        list.findViewById(R.id.ll_contact).performClick();
        assertEquals(Arrays.asList("Molen / Ada", "Zeeland / Bea", "Akker / Cor"), rows(list));
        list.findViewById(R.id.ll_contact).performClick();
        assertEquals(Arrays.asList("Akker / Cor", "Zeeland / Bea", "Molen / Ada"), rows(list));
        assertEquals(180f, list.findViewById(R.id.iv_contact).getRotation(), 0);
    }

    @Test
    public void deleteAsksThenRemovesTheReportFromListAndStore() {
        Activity list = previousReports(new String[][]{{"Bea", "Zeeland"}, {"Cor", "Akker"}});

        RoiFlow.row(list, 0).findViewById(R.id.iv_delete).performClick();
        // The negative button cancels, so both rows stay.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, rows(list).size());

        RoiFlow.row(list, 0).findViewById(R.id.iv_delete).performClick();
        assertTrue(Host.describe(list).contains("Delete entry"));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("Akker / Cor"), rows(list));
        // Realm is queried to show the delete reaches the store and not only the adapter.
        List<Report> stored = Realm.getDefaultInstance().where(Report.class).findAll();
        assertEquals(1, stored.size());
        assertEquals("Akker", stored.get(0).getFarmName());
    }

    /** Saves a report per {contact, farm} through the ROI calculator, then opens Previous reports. */
    static Activity previousReports(String[][] contactsAndFarms) {
        RoiCalculatorActivity calculator = RoiFlow.openRoiCalculator();
        for (String[] names : contactsAndFarms) {
            // Each entry is {contact, farm}: names[0] is the contact and names[1] is the farm.
            RoiFlow.newReport(calculator, names[0], names[1], RoiFlow.COMPANY, false);
        }
        calculator.findViewById(R.id.btn_previous_reports).performClick();
        return Host.followStartedActivity(calculator);
    }

    /** The shown rows as "farm / contact". */
    static List<String> rows(Activity list) {
        RecyclerView items = list.findViewById(R.id.rv_items);
        // Waits out any pending layout so the view holders match the adapter's current order.
        Host.runUntil(() -> !items.isLayoutRequested());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < items.getAdapter().getItemCount(); i++) {
            TextView farm = RoiFlow.row(list, i).findViewById(R.id.tv_farm_name);
            TextView contact = RoiFlow.row(list, i).findViewById(R.id.tv_contact_name);
            rows.add(farm.getText() + " / " + contact.getText());
        }
        return rows;
    }

    /**
     * Taps the given button of the latest AlertDialog, such as the delete confirmation, then calls
     * Host.runUntil before returning to the caller.
     */
    static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        Host.runUntil(() -> true);
    }
}
