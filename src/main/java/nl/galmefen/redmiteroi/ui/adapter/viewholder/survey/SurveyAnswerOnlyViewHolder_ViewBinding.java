/*
 * Fills a SurveyAnswerOnlyViewHolder's text field and label from its row by id; unbind clears both
 * and drops the holder.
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

public class SurveyAnswerOnlyViewHolder_ViewBinding implements Unbinder {
  private SurveyAnswerOnlyViewHolder target;

  @UiThread
  public SurveyAnswerOnlyViewHolder_ViewBinding(SurveyAnswerOnlyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row lacks the id or the view has another type, and the quoted name
    // appears in that message.
    target.etText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'etText'", EditText.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.labl_text, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SurveyAnswerOnlyViewHolder target = this.target;
    // Clearing target first makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etText = null;
    target.title = null;
  }
}
