/*
 * Fills a SurveyComplementaryBtnViewHolder's button from its row by id; unbind clears that field
 * and drops the holder, so it may run only once.
 */
package nl.galmefen.redmiteroi.ui.adapter.viewholder.survey;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nl.galmefen.redmiteroi.R;

public class SurveyComplementaryBtnViewHolder_ViewBinding implements Unbinder {
  private SurveyComplementaryBtnViewHolder target;

  @UiThread
  public SurveyComplementaryBtnViewHolder_ViewBinding(SurveyComplementaryBtnViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row lacks btn_complementary_treatment or that view is not a Button.
    target.btnComplementary = Utils.findRequiredViewAsType(source, R.id.btn_complementary_treatment, "field 'btnComplementary'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SurveyComplementaryBtnViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the field makes any later unbind fail at the check above.
    this.target = null;

    target.btnComplementary = null;
  }
}
