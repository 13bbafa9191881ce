/*
 * Binds the survey's next-button row holder to its Button and clears that link on unbind.
 */
package nl.galmefen.redmiteroi.ui.adapter.viewholder.survey;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nl.galmefen.redmiteroi.R;

public class SurveyNextBtnViewHolder_ViewBinding implements Unbinder {
  private SurveyNextBtnViewHolder target;

  @UiThread
  public SurveyNextBtnViewHolder_ViewBinding(SurveyNextBtnViewHolder target, View source) {
    this.target = target;

    // Throws, naming field btnNext, if the row has no Button with id btn_next.
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SurveyNextBtnViewHolder target = this.target;
    // Guards against a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;
  }
}
