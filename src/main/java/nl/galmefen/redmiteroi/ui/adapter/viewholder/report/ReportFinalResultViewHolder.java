/*
 * Holder for a row in the final-result section: bind shows the item's value and its key, with the
 * app currency code in brackets after the key when the item is a currency value.
 */
package nl.galmefen.redmiteroi.ui.adapter.viewholder.report;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import nl.galmefen.redmiteroi.R;
import nl.galmefen.redmiteroi.model.ReportItem;
import nl.galmefen.redmiteroi.utilities.AppUtils;

/**
 * This class is used to bind the views to {@link nl.galmefen.redmiteroi.model.ReportItem} model
 * for final result section.
 */
public class ReportFinalResultViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_report_key)
    TextView mReportKey;

    @BindView(R.id.tv_report_value)
    TextView mReportValue;

    private final Context mContext;
    private final String currencyCode;

    public ReportFinalResultViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Read once per holder, so every row it binds later uses this code.
        currencyCode = AppUtils.getCurrencyCode();
        mContext = itemView.getContext();
    }

    public void bind(ReportItem reportItem) {

        mReportValue.setText(reportItem.getReportValue());

        if (reportItem.isCurrencyValue()) {
            // Example: key "Profit" with code "EUR" shows "Profit (EUR)".
            mReportKey.setText(reportItem.getReportKey() + " (" + currencyCode + ")");

        } else {
            mReportKey.setText(reportItem.getReportKey());
        }

    }


}
