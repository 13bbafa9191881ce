/*
 * Connects the dosing pump activity to its layout for Butter Knife: the constructor finds the
 * toolbar, the list and the next button in the window's view tree, stores them in the activity's
 * fields, and routes next button clicks to onNextBrnClicked. unbind clears those fields and the
 * click listener again.
 */
package nl.galmefen.redmiteroi.ui.activity.h2o_calculator;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nl.galmefen.redmiteroi.R;

public class DosingPumpSystemActivity_ViewBinding implements Unbinder {
    private DosingPumpSystemActivity target;

    private View btnNextView;

    @UiThread
    public DosingPumpSystemActivity_ViewBinding(DosingPumpSystemActivity target) {
        // With no view given, the activity's decor view is searched, so setContentView must
        // already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DosingPumpSystemActivity_ViewBinding(final DosingPumpSystemActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'mRecyclerView'", RecyclerView.class);
        // A missing view makes Butter Knife fail with this description naming the field and
        // method.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onNextBrnClicked'");
        target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
        btnNextView = view;
        // The debouncing listener collapses rapid repeated taps so the report is not opened
        // several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextBrnClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DosingPumpSystemActivity target = this.target;
        // A second unbind throws, since target was cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.mRecyclerView = null;
        target.mBtnNext = null;

        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}
