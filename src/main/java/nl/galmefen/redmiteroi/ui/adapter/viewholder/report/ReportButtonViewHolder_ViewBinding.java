/*
 * Connects ReportButtonViewHolder to its layout: it fills mBtnSubmitted and attaches click
 * listeners that call submitReportClick and sendReportClicked. Both button views are kept so that
 * unbind can detach the listeners again.
 */
package nl.galmefen.redmiteroi.ui.adapter.viewholder.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nl.galmefen.redmiteroi.R;

public class ReportButtonViewHolder_ViewBinding implements Unbinder {
  private ReportButtonViewHolder target;

  private View view2131296299;

  private View view2131296298;

  @UiThread
  public ReportButtonViewHolder_ViewBinding(final ReportButtonViewHolder target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the view; the text names the field and method that need it, for
    // the error message.
    view = Utils.findRequiredView(source, R.id.btn_submit_report, "field 'mBtnSubmitted' and method 'submitReportClick'");
    target.mBtnSubmitted = Utils.castView(view, R.id.btn_submit_report, "field 'mBtnSubmitted'", Button.class);
    view2131296299 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // submitReportClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitReportClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_report, "method 'sendReportClicked'");
    // Kept only so that unbind can clear the listener, since the holder has no field for this
    // button.
    view2131296298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendReportClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportButtonViewHolder target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnSubmitted = null;

    view2131296299.setOnClickListener(null);
    view2131296299 = null;
    view2131296298.setOnClickListener(null);
    view2131296298 = null;
  }
}
