/*
 * Connects RoiCalculatorActivity's views to its toolbar field and click handlers. The constructor
 * looks up the toolbar and both buttons in the source view, which defaults to the window's decor
 * view. It assigns the toolbar and attaches debouncing listeners that call onBtnNewVisitClick and
 * onBtnPreviousReportsClick. unbind reverses all of this and can succeed only once.
 */
package nl.galmefen.redmiteroi.ui.activity.roi_calculator;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nl.galmefen.redmiteroi.R;

public class RoiCalculatorActivity_ViewBinding implements Unbinder {
  private RoiCalculatorActivity target;

  /**
   * Both button views are kept here only so that unbind can detach their listeners, since the
   * activity has no fields for them.
   */
  private View btnNewVisit;
  private View btnPreviousReports;

  @UiThread
  public RoiCalculatorActivity_ViewBinding(RoiCalculatorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoiCalculatorActivity_ViewBinding(final RoiCalculatorActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup throws if the id is absent; the quoted text names the member in that
    // error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_new_visit, "method 'onBtnNewVisitClick'");
    btnNewVisit = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap does not start the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnNewVisitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_previous_reports, "method 'onBtnPreviousReportsClick'");
    btnPreviousReports = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPreviousReportsClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoiCalculatorActivity target = this.target;
    // A second call finds target already null and throws, which makes unbinding one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    btnNewVisit.setOnClickListener(null);
    btnNewVisit = null;
    btnPreviousReports.setOnClickListener(null);
    btnPreviousReports = null;
  }
}
