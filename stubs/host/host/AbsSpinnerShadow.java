/*
 * Host fidelity for spinners: Robolectric's own shadow calls the item-selected listener on every
 * setSelection(int), even for the position already selected, so a listener that selects its own
 * position (SetDefaultActivity, the survey rows) recurses without end. On a device
 * setSelection(int) only marks the position and asks for a layout; the listener attached by then
 * hears the change at that layout, once. This shadow runs the framework's own setSelection(int).
 */
package host;

import android.widget.AbsSpinner;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAbsSpinner;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.util.reflector.Reflector.reflector;

@Implements(AbsSpinner.class)
public class AbsSpinnerShadow extends ShadowAbsSpinner {
    @RealObject
    private AbsSpinner mSpinner;

    @Implementation
    @Override
    protected void setSelection(int position) {
        reflector(AbsSpinnerReflector.class, mSpinner).setSelection(position);
    }

    @ForType(AbsSpinner.class)
    interface AbsSpinnerReflector {
        @Direct
        void setSelection(int position);
    }
}
