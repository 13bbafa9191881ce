/*
 * A RelativeLayout that keeps its own checked flag and mirrors it onto its direct children that
 * implement Checkable, so a row can show its state through such a child. The children are
 * collected once, in onFinishInflate. Before that, setChecked and toggle only change the flag, and
 * onFinishInflate then pushes the saved flag down to the children.
 */
package custom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class CheckableRelativeLayout extends RelativeLayout implements Checkable {
    private boolean mChecked = false;
    /**
     * Null until inflation finishes. Only direct children present at that moment are held, so
     * views added later or nested deeper are not updated.
     */
    private Checkable[] mCheckableChildren;

    public CheckableRelativeLayout(Context context) {
        super(context);
    }

    public CheckableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean isChecked() {
        return(mChecked);
    }

    @Override
    public void toggle() {
        // Each child is flipped on its own. A child whose state already differs from the layout
        // stays out of step, whereas setChecked forces every child to the same value.
        mChecked = !mChecked;

        if(mCheckableChildren == null) {
            return;
        }

        for(Checkable child : mCheckableChildren) {
            child.toggle();
        }
    }

    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;

        if(mCheckableChildren == null) {
            return;
        }

        for(Checkable child : mCheckableChildren) {
            child.setChecked(checked);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        View      childView;
        int       childCount;
        List<Checkable> checkableChildren;

        childCount = getChildCount();
        checkableChildren = new ArrayList<Checkable>(childCount);

        for(int i = 0; i < childCount; i++) {
            childView = getChildAt(i);
            if(childView instanceof Checkable) {
                checkableChildren.add((Checkable) childView);
            }
        }

        mCheckableChildren = checkableChildren.toArray(new Checkable[checkableChildren.size()]);

        // Applies a state that was set before the children existed.
        setChecked(mChecked); // To set the child checked
    }
}
