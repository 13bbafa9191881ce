/*
 * Sizes an ImageView so that one side comes from the measure spec and the other follows the
 * drawable's intrinsic aspect ratio. Which side is given comes from the styleable "use" attribute
 * read at construction, or from useWidth/useHeight at runtime, which also request a new layout.
 * With no drawable set, plain ImageView measuring applies.
 */
package custom.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import nl.galmefen.translationservice.R;

public class AspectRatioImageView extends ImageView {
    /**
     * These are the values the "use" attribute is compared with; USE_WIDTH is also the default
     * when the attribute is absent.
     */
    private static final int USE_WIDTH = 0;
    private static final int USE_HEIGHT = 1;

    // ##############################################################################
    // members
    // ##############################################################################
    private int mUse = USE_WIDTH;


    // ##############################################################################
    // constructors
    // ##############################################################################
    public AspectRatioImageView(Context context) {
        // Built without attributes, so the view keeps the USE_WIDTH default.
        super(context);

    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        processAttributeSet(attrs);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        processAttributeSet(attrs);
    }


    // ##############################################################################
    // over rides
    // ##############################################################################
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int newWidth;
        int newHeight;

        if(getDrawable() == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // Any mode other than USE_WIDTH is treated as height-driven. Example: a width spec
            // size of 300 with a 200x100 drawable gives 300 / 200 * 100 = 150 high.
            if(mUse == USE_WIDTH) {
                // Only the size of the spec is used and its mode is ignored, so an UNSPECIFIED or
                // AT_MOST spec is taken as an exact width.
                newWidth = MeasureSpec.getSize(widthMeasureSpec);
                newHeight = Math.round(((float)newWidth / (float)getDrawable().getIntrinsicWidth()) * (float)getDrawable().getIntrinsicHeight());
            } else {
                newHeight = MeasureSpec.getSize(heightMeasureSpec);
                newWidth = Math.round(((float)newHeight / (float)getDrawable().getIntrinsicHeight()) * (float)getDrawable().getIntrinsicWidth());
            }

            // Padding and the other spec are not applied; the computed pair is reported exactly as
            // calculated.
            setMeasuredDimension(newWidth, newHeight);
        }
    }


    // ##############################################################################
    // internal actions
    // ##############################################################################
    private void processAttributeSet(AttributeSet attrs) {
        TypedArray a;

        // Reads the attributes from the XML set; the TypedArray must be recycled after use and not
        // touched afterwards.
        a = getContext().obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView);

        // Any integer other than 0 makes onMeasure derive the width from the height.
        mUse = a.getInteger(R.styleable.AspectRatioImageView_use, USE_WIDTH);

        a.recycle();
    }

    private void setUse(int use) {
        mUse = use;
        // Triggers a new measure and a redraw, so the new side is sized from the other at once.
        requestLayout();
    }

    public void useHeight() {
        setUse(USE_HEIGHT);
    }

    public void useWidth() {
        setUse(USE_WIDTH);
    }
}
