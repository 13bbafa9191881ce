/*
 * Fills PreviousReportsActivity's bound fields with views from its layout and sends clicks on the
 * farm and contact rows to onFarmClicked and onContactClicked. Every id is looked up as a required
 * view of the expected type, so the layout must contain the toolbar, both filter rows, both arrow
 * images and the list. The two clickable rows are also kept here because unbind nulls the
 * activity's fields before removing their listeners. unbind may run only once.
 */
package nl.galmefen.redmiteroi.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nl.galmefen.redmiteroi.R;

public class PreviousReportsActivity_ViewBinding implements Unbinder {
  private PreviousReportsActivity target;

  /**
   * Farm row, kept so unbind can clear its click listener.
   */
  private View view2131296378;

  /**
   * Contact row, kept for the same reason.
   */
  private View view2131296375;

  @UiThread
  public PreviousReportsActivity_ViewBinding(PreviousReportsActivity target) {
    // Uses the decor view as the search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviousReportsActivity_ViewBinding(final PreviousReportsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Both filter rows are looked up once and used as a typed field and as a click source.
    view = Utils.findRequiredView(source, R.id.ll_farm, "field 'llFarm' and method 'onFarmClicked'");
    target.llFarm = Utils.castView(view, R.id.ll_farm, "field 'llFarm'", LinearLayout.class);
    view2131296378 = view;
    // Debouncing filters repeated clicks arriving in quick succession, so one fast double tap
    // cannot toggle the sort direction twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFarmClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact, "field 'llContact' and method 'onContactClicked'");
    target.llContact = Utils.castView(view, R.id.ll_contact, "field 'llContact'", LinearLayout.class);
    view2131296375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactClicked();
      }
    });
    target.ivFarm = Utils.findRequiredViewAsType(source, R.id.iv_farm, "field 'ivFarm'", ImageView.class);
    target.ivContact = Utils.findRequiredViewAsType(source, R.id.iv_contact, "field 'ivContact'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviousReportsActivity target = this.target;
    // Nulling target right after this check makes a second unbind throw rather than clear again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.llFarm = null;
    target.llContact = null;
    target.ivFarm = null;
    target.ivContact = null;
    target.mRecyclerView = null;

    // Detaching both listeners drops their references to the activity.
    view2131296378.setOnClickListener(null);
    view2131296378 = null;
    view2131296375.setOnClickListener(null);
    view2131296375 = null;
  }
}
