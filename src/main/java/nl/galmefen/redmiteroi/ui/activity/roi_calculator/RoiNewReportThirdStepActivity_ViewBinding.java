/*
 * Looks up the step-three activity's toolbar, list and two buttons in a root view and stores them
 * in its fields. It also connects the buttons' clicks to onNextBrnClicked and
 * onComplementaryTreatmentBtnClicked. unbind reverses all of this and may run only once.
 */
package nl.galmefen.redmiteroi.ui.activity.roi_calculator;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nl.galmefen.redmiteroi.R;

public class RoiNewReportThirdStepActivity_ViewBinding implements Unbinder {
  private RoiNewReportThirdStepActivity target;

  private View mBtnNextView;

  private View mBtnComplementaryView;

  @UiThread
  public RoiNewReportThirdStepActivity_ViewBinding(RoiNewReportThirdStepActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoiNewReportThirdStepActivity_ViewBinding(final RoiNewReportThirdStepActivity target,
      View source) {
    this.target = target;

    // Throws with the quoted field name if the view is missing or has the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onNextBrnClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    // Button views are kept here so unbind can remove their listeners after the activity's fields
    // are cleared.
    mBtnNextView = view;
    // Debouncing listener drops a second click that arrives before the first has been handled, so
    // rapid taps do not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextBrnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complementary_treatment, "field 'mBtnComplementary' and method 'onComplementaryTreatmentBtnClicked'");
    target.mBtnComplementary = Utils.castView(view, R.id.btn_complementary_treatment, "field 'mBtnComplementary'", Button.class);
    mBtnComplementaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onComplementaryTreatmentBtnClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoiNewReportThirdStepActivity target = this.target;
    // A second unbind call throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mRecyclerView = null;
    target.mBtnNext = null;
    target.mBtnComplementary = null;

    mBtnNextView.setOnClickListener(null);
    mBtnNextView = null;
    mBtnComplementaryView.setOnClickListener(null);
    mBtnComplementaryView = null;
  }
}
