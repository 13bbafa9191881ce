/*
 * Fills a SurveyCountryAnswersOnlyViewHolder's spinner and question label from its row by id;
 * unbind clears both fields and drops the holder.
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

public class SurveyCountryAnswersOnlyViewHolder_ViewBinding implements Unbinder {
  private SurveyCountryAnswersOnlyViewHolder target;

  @UiThread
  public SurveyCountryAnswersOnlyViewHolder_ViewBinding(SurveyCountryAnswersOnlyViewHolder target,
      View source) {
    this.target = target;

    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    // The label comes from labl_text, the same id the answer-only row uses for its title.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.labl_text, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SurveyCountryAnswersOnlyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target cleared, a second unbind throws an IllegalStateException instead of clearing the
    // fields twice.
    this.target = null;

    target.spinner = null;
    target.tvName = null;
  }
}
