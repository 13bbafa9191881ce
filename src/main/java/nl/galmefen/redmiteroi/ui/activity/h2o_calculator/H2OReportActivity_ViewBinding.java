/*
 * Fills the report activity's toolbar, report list and parent layout fields from its view tree for
 * Butter Knife, and sets them back to null in unbind. It sets up no click handlers.
 */
package nl.galmefen.redmiteroi.ui.activity.h2o_calculator;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nl.galmefen.redmiteroi.R;

public class H2OReportActivity_ViewBinding implements Unbinder {
    private H2OReportActivity target;

    @UiThread
    public H2OReportActivity_ViewBinding(H2OReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public H2OReportActivity_ViewBinding(H2OReportActivity target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field name if its view is missing from the layout.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mReportList = Utils.findRequiredViewAsType(source, R.id.rv_reports, "field 'mReportList'", RecyclerView.class);
        target.mllParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'mllParent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        H2OReportActivity target = this.target;
        // target is cleared before the fields, so unbind can run only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mReportList = null;
        target.mllParent = null;
    }
}
