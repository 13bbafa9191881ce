/*
 * Holder for an ordinary report row that shows a key and a value, with the value coloured from the
 * item. Rows whose key contains "ml" are emphasised with a bold key and value, a primary-colour
 * background and no divider. Currency items get the app currency code appended to the key,
 * emphasised or not. bind resets the divider and background first, so a recycled holder doesn't
 * carry an emphasised look into a plain row.
 */
package nl.galmefen.redmiteroi.ui.adapter.viewholder.report;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import nl.galmefen.redmiteroi.R;
import nl.galmefen.redmiteroi.app.App;
import nl.galmefen.redmiteroi.model.ReportItem;
import nl.galmefen.redmiteroi.utilities.AppUtils;

/**
 * This class is used to bind the views to {@link nl.galmefen.redmiteroi.model.ReportItem} model
 */
public class ReportNormalViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_report_key)
    TextView mReportKey;

    @BindView(R.id.tv_report_value)
    TextView mReportValue;

    /**
     * Found with findViewById in the constructor rather than bound, so the binding's unbind
     * doesn't clear them.
     */
    ConstraintLayout mItemLayout;
    View mDividerView;

    private final Context mContext;
    private final String currencyCode;

    public ReportNormalViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
        // Read once, when the holder is created.
        currencyCode = AppUtils.getCurrencyCode();

        mItemLayout = itemView.findViewById(R.id.item_layout);
        mDividerView = itemView.findViewById(R.id.divider);
    }

    public void bind(ReportItem reportItem) {

        App.get().getPreferences().getBoolean("is_dosing_system", false);

        // A recycled holder may come from an emphasised row: divider and background start plain.
        mDividerView.setVisibility(View.VISIBLE);
        mItemLayout.setBackground(null);

        // getValueColor is used as a colour resource id and resolved against this row's context.
        mReportValue.setTextColor(ContextCompat.getColor(mContext, reportItem.getValueColor()));

        if (reportItem.isCurrencyValue()) {
            // A case-sensitive substring test: a key with "ml" anywhere in it counts, and "ML"
            // does not.
            if (reportItem.getReportKey().contains("ml")) {
                mDividerView.setVisibility(View.GONE);

                // The <b> tag is never closed, so Html.fromHtml bolds the whole string. The key
                // and value are parsed as HTML, so characters such as < or & in them are read as
                // markup.
                String keyKey = "<b>" + reportItem.getReportKey() + " (" + currencyCode + ")";
                String valueKey = "<b>" + reportItem.getReportValue();
                mReportValue.setText(Html.fromHtml(valueKey), TextView.BufferType.SPANNABLE);
                mReportKey.setText(Html.fromHtml(keyKey), TextView.BufferType.SPANNABLE);

                mItemLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            } else {
                // A plain currency row gets the same key suffix as the emphasised case, with no
                // bold text, background or divider change.
                mReportValue.setText(reportItem.getReportValue());
                mReportKey.setText(reportItem.getReportKey() + " (" + currencyCode + ")");
            }
        } else {
            // An emphasised non-currency row looks the same as the emphasised currency case but
            // has no currency suffix.
            if (reportItem.getReportKey().contains("ml")) {
                mDividerView.setVisibility(View.GONE);
                mItemLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));

                String keyKey = "<b>" + reportItem.getReportKey();
                String valueKey = "<b>" + reportItem.getReportValue();
                mReportKey.setText(Html.fromHtml(keyKey), TextView.BufferType.SPANNABLE);
                mReportValue.setText(Html.fromHtml(valueKey), TextView.BufferType.SPANNABLE);
            } else {
                mReportKey.setText(reportItem.getReportKey());
                mReportValue.setText(reportItem.getReportValue());
            }
        }
    }


}
