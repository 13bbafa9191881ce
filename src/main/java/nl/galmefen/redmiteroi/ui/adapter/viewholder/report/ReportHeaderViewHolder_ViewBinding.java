/*
 * Fills ReportHeaderViewHolder's title view from the header layout and clears it on unbind.
 */
package nl.galmefen.redmiteroi.ui.adapter.viewholder.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nl.galmefen.redmiteroi.R;

public class ReportHeaderViewHolder_ViewBinding implements Unbinder {
  private ReportHeaderViewHolder target;

  @UiThread
  public ReportHeaderViewHolder_ViewBinding(ReportHeaderViewHolder target, View source) {
    this.target = target;

    // Throws if tv_header_title is missing or is not a TextView.
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mHeaderTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportHeaderViewHolder target = this.target;
    // Once the bindings are cleared, another unbind call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderTitle = null;
  }
}
