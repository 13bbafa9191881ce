/*
 * A RadioButton that gets the shared custom font and translated labels from its XML attributes via
 * CustomWidgetHelper. The helper is skipped in the layout editor preview and is never used by the
 * constructor that takes no attribute set.
 */
package custom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class FontRadioButton extends RadioButton {

    // ##############################################################################
    // constructors
    // ##############################################################################
    public FontRadioButton(Context context) {
        super(context);
    }

    public FontRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // In edit mode the preview keeps the standard attributes and does not load font assets or
        // translations.
        if (isInEditMode()) return;

        CustomWidgetHelper.processAttributeSet(this, attrs);
    }

    public FontRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (isInEditMode()) return;

        CustomWidgetHelper.processAttributeSet(this, attrs);
    }
}
