/*
 * Binds a report row holder's date text and delete icon to the views of its row, and releases them
 * on unbind.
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

public class FarmReportViewHolder_ViewBinding implements Unbinder {
  private FarmReportViewHolder target;

  @UiThread
  public FarmReportViewHolder_ViewBinding(FarmReportViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and puts
    // the quoted field name into that message.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FarmReportViewHolder target = this.target;
    // Target is cleared before the fields, so a second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.ivDelete = null;
  }
}
