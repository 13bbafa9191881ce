package nl.galmefen.redmiteroi.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView in the condensed bold font of assets/font, as used for toolbar titles.
 */
public class OpenSansCondBoldTextView extends TextView {

    public OpenSansCondBoldTextView(Context context) {
        super(context);
        init();
    }

    public OpenSansCondBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OpenSansCondBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The layout editor cannot read the app's assets, so it shows the default font.
        if (isInEditMode()) return;

        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "font/OpenSans-CondBold.ttf"));
    }
}
