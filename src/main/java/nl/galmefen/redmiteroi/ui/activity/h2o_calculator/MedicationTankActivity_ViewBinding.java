/*
 * Connects MedicationTankActivity's toolbar, list and Next button fields to views found under a
 * given root. Clicks on Next go to onNextBrnClicked through a debouncing listener. The
 * one-argument constructor uses the activity window's decor view as the root. unbind clears those
 * fields and the click listener, and a second call throws IllegalStateException.
 */
package nl.galmefen.redmiteroi.ui.activity.h2o_calculator;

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

public class MedicationTankActivity_ViewBinding implements Unbinder {
  private MedicationTankActivity target;

  /**
   * Keeps the Next button so that unbind can remove its click listener.
   */
  private View view2131296294;

  @UiThread
  public MedicationTankActivity_ViewBinding(MedicationTankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicationTankActivity_ViewBinding(final MedicationTankActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'mRecyclerView'", RecyclerView.class);
    // Found once as a plain View because it serves both the field and the click handler. castView
    // then requires it to be a Button.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onNextBrnClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    view2131296294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextBrnClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicationTankActivity target = this.target;
    // target being null means unbind already ran, since it is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mRecyclerView = null;
    target.mBtnNext = null;

    view2131296294.setOnClickListener(null);
    view2131296294 = null;
  }
}
