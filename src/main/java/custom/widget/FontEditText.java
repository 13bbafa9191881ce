/*
 * An EditText whose custom font, translated text, hint and IME action label come from XML through
 * CustomWidgetHelper. The helper runs only for inflated views outside the layout editor preview;
 * the constructor taking just a Context skips it.
 */
package custom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class FontEditText extends EditText {

    // ##############################################################################
    // constructors
    // ##############################################################################
    public FontEditText(Context context) {
        super(context);
    }

    public FontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Skipped in the preview, so it does not load font assets or translations there.
        if (isInEditMode()) return;

        CustomWidgetHelper.processAttributeSet(this, attrs);
    }

    public FontEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (isInEditMode()) return;

        CustomWidgetHelper.processAttributeSet(this, attrs);
    }
}
