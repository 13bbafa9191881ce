/*
 * Checks that the splash screen's image view derives its free side from the drawable's intrinsic
 * ratio, first from a fixed width and, after useHeight, from a fixed height.
 */
package custom.widget;

import android.graphics.drawable.ShapeDrawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import org.junit.Test;

import nl.galmefen.redmiteroi.AppTest;
import nl.galmefen.redmiteroi.R;
import nl.galmefen.redmiteroi.app.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AspectRatioImageViewTest extends AppTest {

    @Test
    public void sizesOneSideFromTheOtherByTheDrawablesRatio() {
        ViewGroup splash = (ViewGroup) LayoutInflater.from(new ContextThemeWrapper(App.get(), R.style.AppTheme))
                .inflate(R.layout.activity_splash_screen, null);
        AspectRatioImageView logo = (AspectRatioImageView) splash.getChildAt(0);
        // A 60 by 40 drawable gives a 3:2 ratio, so a width of 300 maps to a height of 300 * 40 /
        // 60 = 200.
        ShapeDrawable picture = new ShapeDrawable();
        picture.setIntrinsicWidth(60);
        picture.setIntrinsicHeight(40);
        logo.setImageDrawable(picture);

        // The splash logo uses its width.
        logo.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        assertEquals(300, logo.getMeasuredWidth());
        assertEquals(200, logo.getMeasuredHeight());
        // Laying the view out clears its pending layout request, so the next assertion shows that
        // useHeight itself asks for a new layout.
        logo.layout(0, 0, 300, 200);

        // A laid-out view is measured again for its new mode.
        logo.useHeight();
        assertTrue(logo.isLayoutRequested());
        // With the height fixed at 100, the width becomes 100 * 60 / 40 = 150.
        logo.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY));
        assertEquals(150, logo.getMeasuredWidth());
        assertEquals(100, logo.getMeasuredHeight());
    }
}
