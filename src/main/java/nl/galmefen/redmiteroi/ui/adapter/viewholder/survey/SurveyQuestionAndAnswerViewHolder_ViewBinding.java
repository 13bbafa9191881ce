/*
 * Fills a SurveyQuestionAndAnswerViewHolder's text field and description from its row by id;
 * unbind clears both and drops the holder, after which the holder's views are null.
 */
package nl.galmefen.redmiteroi.ui.adapter.viewholder.survey;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nl.galmefen.redmiteroi.R;

public class SurveyQuestionAndAnswerViewHolder_ViewBinding implements Unbinder {
  private SurveyQuestionAndAnswerViewHolder target;

  @UiThread
  public SurveyQuestionAndAnswerViewHolder_ViewBinding(SurveyQuestionAndAnswerViewHolder target,
      View source) {
    this.target = target;

    // Throws if et_text is missing or not an EditText, so a wrong layout fails when the holder is
    // built.
    target.etText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'etText'", EditText.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SurveyQuestionAndAnswerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A repeat unbind hits the null check above and throws.
    this.target = null;

    target.etText = null;
    target.tvDescription = null;
  }
}
