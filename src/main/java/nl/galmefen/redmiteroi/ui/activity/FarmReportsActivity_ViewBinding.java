/*
 * Connects views in a FarmReportsActivity layout to the activity's fields and sends clicks on the
 * farm row to its onFarmClicked handler. The constructor fills the toolbar, farm row, farm text,
 * farm image and list fields and attaches one click listener. unbind reverses both steps and can
 * run only once per binding.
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

import custom.widget.FontTextView;

import nl.galmefen.redmiteroi.R;

public class FarmReportsActivity_ViewBinding implements Unbinder {
  private FarmReportsActivity target;

  /**
   * Keeps the farm row so unbind can still reach it and detach its listener after the activity's
   * fields have been nulled.
   */
  private View view2131296378;

  @UiThread
  public FarmReportsActivity_ViewBinding(FarmReportsActivity target) {
    // Searches from the window's decor view, so setContentView must already have run or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FarmReportsActivity_ViewBinding(final FarmReportsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The farm row is fetched once as a plain View because it is both a bound field and a click
    // source; the cast and the listener share it.
    view = Utils.findRequiredView(source, R.id.ll_farm, "field 'llFarm' and method 'onFarmClicked'");
    target.llFarm = Utils.castView(view, R.id.ll_farm, "field 'llFarm'", LinearLayout.class);
    view2131296378 = view;
    // ButterKnife's debouncing listener filters repeated clicks arriving in quick succession, so a
    // fast double tap reaches onFarmClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFarmClicked();
      }
    });
    target.tvFarmData = Utils.findRequiredViewAsType(source, R.id.tv_farm_data, "field 'tvFarmData'", FontTextView.class);
    target.ivFarm = Utils.findRequiredViewAsType(source, R.id.iv_farm, "field 'ivFarm'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target before clearing means a second unbind meets the null check and throws instead
    // of clearing twice.
    FarmReportsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.llFarm = null;
    target.tvFarmData = null;
    target.ivFarm = null;
    target.mRecyclerView = null;

    // Removing the listener drops the anonymous class's reference to the activity held by the
    // view.
    view2131296378.setOnClickListener(null);
    view2131296378 = null;
  }
}
