/*
 * Connects the activity's annotated fields to views in its layout and routes Next-button clicks to
 * onNextBrnClicked. Views are looked up and cast by id in the constructor, and unbind later clears
 * the fields and the click listener. The button view is kept in a field only so unbind can remove
 * its listener.
 */
package nl.galmefen.redmiteroi.ui.activity.roi_calculator;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nl.galmefen.redmiteroi.R;

public class RoiNewReportSecondStepActivity_ViewBinding implements Unbinder
{
    private RoiNewReportSecondStepActivity target;

    private View view2131296294;

    @UiThread
    public RoiNewReportSecondStepActivity_ViewBinding(RoiNewReportSecondStepActivity target)
    {
        // Without an explicit source view, lookups start from the window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RoiNewReportSecondStepActivity_ViewBinding(final RoiNewReportSecondStepActivity target, View source)
    {
        this.target = target;

        View view;
        // Each required lookup fails if the id is missing from the layout or the view has another
        // type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onNextBrnClicked'");
        target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
        view2131296294 = view;
        // The debouncing listener drops a repeated click that comes straight after another, so a
        // double tap does not open step three twice.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onNextBrnClicked();
            }
        });
        target.mSwitchBtn = Utils.findRequiredViewAsType(source, R.id.toggleSwitch, "field 'mSwitchBtn'", SwitchCompat.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        RoiNewReportSecondStepActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.mRecyclerView = null;
        target.mBtnNext = null;
        target.mSwitchBtn = null;

        // Removing the listener stops the button from holding a reference to the activity after
        // unbinding.
        view2131296294.setOnClickListener(null);
        view2131296294 = null;
    }
}
