/*
 * Fills ReportNormalViewHolder's key and value text views and clears them on unbind.
 */
package nl.galmefen.redmiteroi.ui.adapter.viewholder.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nl.galmefen.redmiteroi.R;

public class ReportNormalViewHolder_ViewBinding implements Unbinder {
  private ReportNormalViewHolder target;

  @UiThread
  public ReportNormalViewHolder_ViewBinding(ReportNormalViewHolder target, View source) {
    this.target = target;

    // Throws if either view is missing or is not a TextView; mItemLayout and mDividerView are not
    // handled here.
    target.mReportKey = Utils.findRequiredViewAsType(source, R.id.tv_report_key, "field 'mReportKey'", TextView.class);
    target.mReportValue = Utils.findRequiredViewAsType(source, R.id.tv_report_value, "field 'mReportValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportNormalViewHolder target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReportKey = null;
    target.mReportValue = null;
  }
}
