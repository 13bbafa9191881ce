/*
 * Fills the title view of ReportInputOutputHeaderViewHolder and clears it on unbind.
 */
package nl.galmefen.redmiteroi.ui.adapter.viewholder.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nl.galmefen.redmiteroi.R;

public class ReportInputOutputHeaderViewHolder_ViewBinding implements Unbinder {
  private ReportInputOutputHeaderViewHolder target;

  @UiThread
  public ReportInputOutputHeaderViewHolder_ViewBinding(ReportInputOutputHeaderViewHolder target,
      View source) {
    this.target = target;

    // Only the title is bound here. The holder finds its background layout with findViewById in
    // its own constructor, so unbind leaves that field set.
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mHeaderTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportInputOutputHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderTitle = null;
  }
}
