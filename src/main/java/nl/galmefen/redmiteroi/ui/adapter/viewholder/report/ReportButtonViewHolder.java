/*
 * Holder for the report action row. The submit button's enabled state, colour and visibility come
 * from two app preferences read in the constructor, and clicks on submit and send are passed on to
 * the SendReportListener.
 */
package nl.galmefen.redmiteroi.ui.adapter.viewholder.report;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import nl.galmefen.redmiteroi.R;
import nl.galmefen.redmiteroi.app.App;
import nl.galmefen.redmiteroi.callback.SendReportListener;

public class ReportButtonViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.btn_submit_report)
    Button mBtnSubmitted;

    private SendReportListener mCallback;

    public ReportButtonViewHolder(View itemView, SendReportListener callback, Context mContext) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.mCallback = callback;
        // Once "isSubmitted" is true the submit button is disabled and coloured dark green. The
        // flags are read only when the holder is created, so an existing holder keeps its earlier
        // state.
        if (App.get().getPreferences().getBoolean("isSubmitted", false)) {
            mBtnSubmitted.setEnabled(false);
            mBtnSubmitted.setBackgroundColor(mContext.getResources().getColor(R.color.btn_green_dark));
        } else {
            mBtnSubmitted.setEnabled(true);
        }

        // In review mode the submit button is removed from the layout with GONE; the send button's
        // visibility is left alone.
        boolean isReview = App.get().getPreferences().getBoolean("review", false);
        if (isReview) {
            mBtnSubmitted.setVisibility(View.GONE);
        } else {
            mBtnSubmitted.setVisibility(View.VISIBLE);
        }

    }

    @OnClick(R.id.btn_submit_report)
    public void submitReportClick() {
        mCallback.onSubmitReportClicked();
    }

    /**
     * The send button has no field here; its click is wired only through the binding class.
     */
    @OnClick(R.id.btn_send_report)
    public void sendReportClicked() {
        mCallback.onSendReportClicked();
    }
}
