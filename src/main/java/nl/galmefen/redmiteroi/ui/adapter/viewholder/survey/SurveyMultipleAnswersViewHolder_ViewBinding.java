/*
 * Binds the drop-down survey row holder's spinner and question label to its row views; unbind
 * clears both references and the link to the holder.
 */
package nl.galmefen.redmiteroi.ui.adapter.viewholder.survey;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nl.galmefen.redmiteroi.R;

public class SurveyMultipleAnswersViewHolder_ViewBinding implements Unbinder {
  private SurveyMultipleAnswersViewHolder target;

  @UiThread
  public SurveyMultipleAnswersViewHolder_ViewBinding(SurveyMultipleAnswersViewHolder target, View source) {
    this.target = target;

    // The row layout must have a Spinner with id spinner and a TextView with id tv_name, or
    // binding throws and names the field.
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SurveyMultipleAnswersViewHolder target = this.target;
    // Only the first unbind gets past the check; the holder reference is dropped right after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinner = null;
    target.tvName = null;
  }
}
