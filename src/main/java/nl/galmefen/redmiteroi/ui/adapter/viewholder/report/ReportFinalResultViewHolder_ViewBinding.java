/*
 * Fills ReportFinalResultViewHolder's key and value text views from the row layout and clears them
 * again on unbind.
 */
package nl.galmefen.redmiteroi.ui.adapter.viewholder.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nl.galmefen.redmiteroi.R;

public class ReportFinalResultViewHolder_ViewBinding implements Unbinder {
  private ReportFinalResultViewHolder target;

  @UiThread
  public ReportFinalResultViewHolder_ViewBinding(ReportFinalResultViewHolder target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a TextView, so a broken layout shows up when the
    // holder is created.
    target.mReportKey = Utils.findRequiredViewAsType(source, R.id.tv_report_key, "field 'mReportKey'", TextView.class);
    target.mReportValue = Utils.findRequiredViewAsType(source, R.id.tv_report_value, "field 'mReportValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportFinalResultViewHolder target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReportKey = null;
    target.mReportValue = null;
  }
}
