/*
 * Connects RoiNewReportFirstStepActivity's toolbar, RecyclerView, Next button and test-mode switch
 * to its fields, looking them up in the source view, which defaults to the window's decor view.
 * Clicks on Next go through a debouncing listener to onNextBrnClicked. unbind clears the four
 * fields and the Next listener, and throws if it is called a second time.
 */
package nl.galmefen.redmiteroi.ui.activity.roi_calculator;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nl.galmefen.redmiteroi.R;

public class RoiNewReportFirstStepActivity_ViewBinding implements Unbinder {
  private RoiNewReportFirstStepActivity target;

  /**
   * The Next view is kept here so that unbind can detach its click listener.
   */
  private View btnNext;

  @UiThread
  public RoiNewReportFirstStepActivity_ViewBinding(RoiNewReportFirstStepActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoiNewReportFirstStepActivity_ViewBinding(final RoiNewReportFirstStepActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'mRecyclerView'", RecyclerView.class);
    // The Next view serves as both a field and a click source, so it is looked up once and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onNextBrnClicked'");
    // The cast throws if the view with this id is not a Button.
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    btnNext = view;
    // The debouncing listener drops extra clicks until the current one is handled, so
    // onNextBrnClicked cannot open the second step twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextBrnClicked();
      }
    });
    // The switch is bound only as a field here; its checked-change listener is attached later by
    // checkTestMode in the activity.
    target.mSwitchBtn = Utils.findRequiredViewAsType(source, R.id.toggleSwitch, "field 'mSwitchBtn'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoiNewReportFirstStepActivity target = this.target;
    // A repeated call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mRecyclerView = null;
    target.mBtnNext = null;
    target.mSwitchBtn = null;

    // Only the Next view got a listener in this class, so only its listener is removed; the
    // switch's listener is left as it is.
    btnNext.setOnClickListener(null);
    btnNext = null;
  }
}
