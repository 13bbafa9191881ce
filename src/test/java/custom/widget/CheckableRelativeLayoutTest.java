/*
 * Checks that a checkable row passes its checked state to its checkable children when inflation
 * finishes, on toggle and on each setChecked.
 */
package custom.widget;

import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import nl.galmefen.redmiteroi.AppTest;
import nl.galmefen.redmiteroi.app.App;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CheckableRelativeLayoutTest extends AppTest {

    @Test
    public void checksAndUnchecksItsCheckableChildren() {
        // No layout of the app has a checkable row; the row is built as an inflater would.
        CheckableRelativeLayout row = new CheckableRelativeLayout(App.get(), Robolectric.buildAttributeSet().build());
        CheckBox first = new CheckBox(App.get());
        CheckBox second = new CheckBox(App.get());
        row.addView(first);
        row.addView(new TextView(App.get()));
        row.addView(second);
        // The row's state is set before onFinishInflate, and that call then brings both boxes to
        // it; the TextView between them does not stop the second box from being reached.
        row.setChecked(true);
        row.onFinishInflate();
        assertTrue(first.isChecked() && second.isChecked());

        // Toggle flips the row from checked to unchecked and takes both boxes with it.
        row.toggle();
        assertFalse(row.isChecked());
        assertFalse(first.isChecked() || second.isChecked());

        row.setChecked(true);
        assertTrue(row.isChecked() && first.isChecked() && second.isChecked());
        row.setChecked(false);
        assertFalse(first.isChecked() || second.isChecked());
    }
}
