/*
 * Routes clicks on four views of MainActivity's layout (settings, terms of use, ROI calculator and
 * H2O calculator) to the matching handler methods without storing any view in the activity. Each
 * id is looked up as a required view, so a layout lacking one of them makes construction fail. The
 * four view references are kept only so unbind can take their listeners off again. unbind runs
 * once; a second call throws.
 */
package nl.galmefen.redmiteroi.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nl.galmefen.redmiteroi.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view2131296482;

  private View view2131296483;

  private View view2131296296;

  private View view2131296291;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the handler, so a lookup failure reports which method needed
    // the missing view.
    view = Utils.findRequiredView(source, R.id.tv_settings, "method 'settingsClicked'");
    view2131296482 = view;
    // The debouncing listener filters repeated clicks arriving in quick succession, so a quick
    // double tap starts one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_terms_of_use, "method 'onTermsClick'");
    view2131296483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTermsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_roi_calculator, "method 'roiCalculatorClicked'");
    view2131296296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.roiCalculatorClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_h2o_calculator, "method 'h2oCalculatorClicked'");
    view2131296291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.h2oCalculatorClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target is nulled next, so this check turns a repeated unbind into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each anonymous listener holds target; clearing them releases the activity from the views.
    view2131296482.setOnClickListener(null);
    view2131296482 = null;
    view2131296483.setOnClickListener(null);
    view2131296483 = null;
    view2131296296.setOnClickListener(null);
    view2131296296 = null;
    view2131296291.setOnClickListener(null);
    view2131296291 = null;
  }
}
