/*
 * Checks EnumPicker's three pickers on a small enum: a one-tap pick, a single choice with a
 * preselected row, and a multiple choice reported on the OK button, each through the support
 * AlertDialog it shows.
 */
package nl.galmefen.redmiteroi.helper;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import nl.galmefen.redmiteroi.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class EnumPickerTest extends AppTest {

    private enum Unit { KG, LB, TON }

    private EnumPicker mPicker;
    /**
     * Collects the values each callback reports; JUnit makes a fresh instance for each test, so
     * the list starts empty every time.
     */
    private final List<Object> mPicked = new ArrayList<>();

    @Before
    public void buildPicker() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        mPicker = new EnumPicker(activity);
    }

    private static AlertDialog shownDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Builds the row view from the list's adapter and clicks it as a user tap would, with the
     * position also used as the row id.
     */
    private static void tapRow(AlertDialog dialog, int position) {
        ListView list = dialog.getListView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void pickEnumReportsTheTappedValueAndCloses() {
        mPicker.pickEnum(Unit.values(), value -> mPicked.add(value));
        AlertDialog dialog = shownDialog();
        // Rows follow the order of the values array and show each constant's name.
        assertEquals("LB", dialog.getListView().getAdapter().getItem(1).toString());

        tapRow(dialog, 1);

        assertEquals(Collections.singletonList(Unit.LB), mPicked);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pickEnumSingleChecksTheSelectedRowAndReportsTheTappedOne() {
        mPicker.pickEnumSingle(Unit.values(), Unit.TON, value -> mPicked.add(value));
        AlertDialog dialog = shownDialog();
        // TON is index 2 of values, so its row starts checked.
        assertEquals(2, dialog.getListView().getCheckedItemPosition());

        tapRow(dialog, 0);

        assertEquals(Collections.singletonList(Unit.KG), mPicked);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pickEnumMultiReportsTheCheckedValuesOnOkInTheValuesOrder() {
        mPicker.pickEnumMulti(Unit.values(), new ArrayList<>(Arrays.asList(Unit.TON, Unit.LB)),
                values -> mPicked.addAll(values));
        AlertDialog dialog = shownDialog();

        // Unchecks LB and checks KG, which leaves KG and TON checked; nothing is reported until OK
        // is pressed.
        tapRow(dialog, 1);
        tapRow(dialog, 0);
        assertEquals(Collections.emptyList(), mPicked);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // The values come back in the order of the values array, KG before TON, not in tap order
        // or in the order of the initial list.
        assertEquals(Arrays.asList(Unit.KG, Unit.TON), mPicked);
    }
}
