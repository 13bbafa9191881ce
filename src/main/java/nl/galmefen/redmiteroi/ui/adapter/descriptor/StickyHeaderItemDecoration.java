/*
 * Draws a copy of the current section's header pinned to the top of a RecyclerView and takes the
 * touches that land on it. On each onDrawOver the first visible child's adapter position is
 * mapped, through the StickyHeaderInterface, to a header that is inflated, bound, measured and
 * laid out at the top. If the child under that header's bottom edge is itself a header, the pinned
 * copy is drawn shifted up so the next header pushes it away; otherwise it is drawn at the top.
 * fixLayoutSize stores the header height that the constructor's touch listener reads.
 */
package nl.galmefen.redmiteroi.ui.adapter.descriptor;

import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import nl.galmefen.redmiteroi.utilities.AppLogger;

/**
 * An {@link RecyclerView.ItemDecoration} that allows to add a Sticky Header in a {@link RecyclerView}
 * A user of this decoration should provide a {@link StickyHeaderInterface} to get needed info
 * about headers in the {@link RecyclerView}
 */
public class StickyHeaderItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Supplies header positions, layouts and binding, and is queried on every draw.
     */
    private StickyHeaderInterface mListener;
    /**
     * Height in pixels of the last laid-out header, written by fixLayoutSize while drawing; it is
     * zero until the first draw, so before then only touches at y <= 0 are intercepted.
     */
    private int mStickyHeaderHeight;

    /**
     * Only attaches the touch listener; the decoration itself still has to be added to the
     * RecyclerView before anything is drawn.
     */
    public StickyHeaderItemDecoration(RecyclerView recyclerView, @NonNull StickyHeaderInterface listener) {
        mListener = listener;
        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // intercept if in header region
                return e.getY() <= mStickyHeaderHeight;
            }

            // Touches intercepted in the header region arrive here and are only logged, so the
            // rows under the pinned header get no clicks there.
            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                AppLogger.d("", "event");
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
                AppLogger.d("", "event");
            }
        });
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // getChildAt(0) is the topmost laid-out child; an empty list draws nothing.
        View topChild = parent.getChildAt(0);
        if (topChild == null) {
            return;
        }

        int topChildPosition = parent.getChildAdapterPosition(topChild);
        // A child with no current adapter position can't be mapped to a header, so nothing is
        // drawn for this frame.
        if (topChildPosition == RecyclerView.NO_POSITION) {
            return;
        }

        View currentHeader = getHeaderViewForItem(topChildPosition, parent);
        // This must run before getBottom is read, because a freshly inflated view has zero size
        // until laid out; laying it out at top 0 makes its bottom equal its height.
        fixLayoutSize(parent, currentHeader);
        View childInContact = getChildInContact(parent, currentHeader.getBottom());
        if (childInContact == null) {
            return;
        }

        // Example: header height 48 and the next header's top at 30 give moveHeader a shift of 30
        // - 48 = -18, so the pinned header ends exactly where the next one starts.
        if (mListener.isHeader(parent.getChildAdapterPosition(childInContact))) {
            moveHeader(c, currentHeader, childInContact);
            return;
        }

        drawHeader(c, currentHeader);

    }

    private View getHeaderViewForItem(int itemPosition, RecyclerView parent) {
        int headerPosition = mListener.getHeaderPositionForItem(itemPosition);
        int layoutResId = mListener.getHeaderLayout(headerPosition);
        // A new view is inflated on every draw; passing parent with attachToRoot false gives it
        // the layout params that fixLayoutSize reads.
        View header = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        mListener.bindHeaderData(header, headerPosition);
        return header;
    }

    private void drawHeader(Canvas c, View header) {
        c.save();
        c.translate(0, 0);
        header.draw(c);
        c.restore();
    }

    private void moveHeader(Canvas c, View currentHeader, View nextHeader) {
        c.save();
        c.translate(0, nextHeader.getTop() - currentHeader.getHeight());
        currentHeader.draw(c);
        c.restore();
    }

    /**
     * Returns the first child, in child order, with top <= contactPoint < bottom, or null if none.
     * With contactPoint 48, a child spanning 48..100 matches and one spanning 0..48 does not.
     */
    private View getChildInContact(RecyclerView parent, int contactPoint) {
        View childInContact = null;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child.getBottom() > contactPoint) {
                if (child.getTop() <= contactPoint) {
                    // This child overlaps the contactPoint
                    childInContact = child;
                    break;
                }
            }
        }
        return childInContact;
    }

    /**
     * Properly measures and layouts the top sticky header.
     * @param parent ViewGroup: RecyclerView in this case.
     */
    private void fixLayoutSize(ViewGroup parent, View view) {

        // Specs for parent (RecyclerView)
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        // UNSPECIFIED lets the header take its own height while the width is fixed to the list's;
        // getChildMeasureSpec then takes off the list's padding and applies the header's layout
        // params.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

        // Specs for children (headers)
        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), view.getLayoutParams().width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), view.getLayoutParams().height);

        view.measure(childWidthSpec, childHeightSpec);

        // Laid out at the origin; drawHeader and moveHeader position it by translating the canvas.
        view.layout(0, 0, view.getMeasuredWidth(), mStickyHeaderHeight = view.getMeasuredHeight());
    }

    /**
     * isHeader takes an adapter position; getHeaderPositionForItem returns the adapter position of
     * an item's header, which getHeaderLayout and bindHeaderData then receive.
     */
    public interface StickyHeaderInterface {

        boolean isHeader(int itemPosition);

        int getHeaderPositionForItem(int itemPosition);

        int getHeaderLayout(int headerPosition);

        void bindHeaderData(View header, int headerPosition);


    }
}
