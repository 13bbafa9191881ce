/*
 * Looks up the report activity's toolbar, report list and parent layout in a root view and assigns
 * them to its fields. No click listeners are attached, so unbind only has to clear those fields.
 */
package nl.galmefen.redmiteroi.ui.activity.roi_calculator;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nl.galmefen.redmiteroi.R;

public class RoiReportActivity_ViewBinding implements Unbinder {
  private RoiReportActivity target;

  @UiThread
  public RoiReportActivity_ViewBinding(RoiReportActivity target) {
    // Uses the window's decor view as the root, which needs the activity's content view to be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoiReportActivity_ViewBinding(RoiReportActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view has another
    // type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mReportList = Utils.findRequiredViewAsType(source, R.id.rv_reports, "field 'mReportList'", RecyclerView.class);
    target.mllParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'mllParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoiReportActivity target = this.target;
    // Guards against a second unbind, which throws because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mReportList = null;
    target.mllParent = null;
  }
}
