/*
 * Connects RoiNewReportFourthStepActivity's bound fields to views found under a root view and
 * attaches the two button click handlers; unbind undoes both. Construction and unbind are marked
 * @UiThread or run against views, and unbind may run only once per instance.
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
import nl.galmefen.redmiteroi.ui.widget.OpenSansCondBoldTextView;

public class RoiNewReportFourthStepActivity_ViewBinding implements Unbinder {
  private RoiNewReportFourthStepActivity target;

  private View view2131296294;

  private View view2131296289;

  @UiThread
  public RoiNewReportFourthStepActivity_ViewBinding(RoiNewReportFourthStepActivity target) {
    // Uses the window's decor view as root, so lookups search the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoiNewReportFourthStepActivity_ViewBinding(final RoiNewReportFourthStepActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent or the view has another type; the quoted text
    // names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'mRecyclerView'", RecyclerView.class);
    // Each button is looked up once, kept for unbind, and given a debounced listener that drops a
    // click arriving too soon after another.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onNextBrnClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    view2131296294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextBrnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complementary_treatment, "field 'mBtnComplementary' and method 'onComplementaryTreatmentBtnClicked'");
    target.mBtnComplementary = Utils.castView(view, R.id.btn_complementary_treatment, "field 'mBtnComplementary'", Button.class);
    view2131296289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onComplementaryTreatmentBtnClicked();
      }
    });
    target.fluralanarText = Utils.findRequiredViewAsType(source, R.id.fluralanartext, "field 'fluralanarText'", OpenSansCondBoldTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoiNewReportFourthStepActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mRecyclerView = null;
    target.mBtnNext = null;
    target.mBtnComplementary = null;
    target.fluralanarText = null;

    // Clearing the listeners drops the views' references to the activity, matching the nulled
    // fields above.
    view2131296294.setOnClickListener(null);
    view2131296294 = null;
    view2131296289.setOnClickListener(null);
    view2131296289 = null;
  }
}
