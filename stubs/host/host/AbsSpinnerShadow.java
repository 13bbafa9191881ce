/*
 * Host fidelity for spinners: Robolectric's own shadow calls the item-selected listener on every
 * setSelection(int), even for the position already selected, so a listener that selects its own
 * position (SetDefaultActivity, the survey rows) recurses without end. On a device the listener
 * hears only a change; this shadow selects the way a device does.
 */
package host;

import android.widget.AbsSpinner;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAbsSpinner;

@Implements(AbsSpinner.class)
public class AbsSpinnerShadow extends ShadowAbsSpinner {
    @RealObject
    private AbsSpinner mSpinner;

    @Implementation
    @Override
    protected void setSelection(int position) {
        mSpinner.setSelection(position, false);
    }
}
