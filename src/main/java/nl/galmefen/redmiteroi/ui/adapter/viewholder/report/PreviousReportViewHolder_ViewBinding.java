/*
 * Binds a saved report row holder's farm name, contact name and delete icon to its row's views,
 * and lets unbind drop them again.
 */
package nl.galmefen.redmiteroi.ui.adapter.viewholder.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nl.galmefen.redmiteroi.R;

public class PreviousReportViewHolder_ViewBinding implements Unbinder {
  private PreviousReportViewHolder target;

  @UiThread
  public PreviousReportViewHolder_ViewBinding(PreviousReportViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from the row layout or the view is not of the named
    // class, so a layout change shows up when the row is bound.
    target.tvFarmName = Utils.findRequiredViewAsType(source, R.id.tv_farm_name, "field 'tvFarmName'", TextView.class);
    target.tvContactName = Utils.findRequiredViewAsType(source, R.id.tv_contact_name, "field 'tvContactName'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviousReportViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target before the fields means a repeated unbind fails at the check above.
    this.target = null;

    target.tvFarmName = null;
    target.tvContactName = null;
    target.ivDelete = null;
  }
}
