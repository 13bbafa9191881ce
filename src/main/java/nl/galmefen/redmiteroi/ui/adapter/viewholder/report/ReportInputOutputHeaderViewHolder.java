package nl.galmefen.redmiteroi.ui.adapter.viewholder.report;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import nl.galmefen.redmiteroi.R;
import nl.galmefen.redmiteroi.model.ReportItem;

/**
 * This class is used to bind the views to the {@link nl.galmefen.redmiteroi.model.ReportItem}
 * model for input and output header section.
 */
public class ReportInputOutputHeaderViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_header_title)
    TextView mHeaderTitle;

    private final Context mContext;

    LinearLayout background;

    public ReportInputOutputHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Looked up by hand, not bound. The assignment throws if R.id.linear is not a LinearLayout.
        background = itemView.findViewById(R.id.linear);
        mContext = itemView.getContext();
    }

    public void bind(ReportItem reportItem) {
        mHeaderTitle.setText(reportItem.getHeaderTitle());

        // Both branches set text and background colour, so a recycled holder never keeps the
        // colours of the previous item.
        if (reportItem.isSubview()) {
            mHeaderTitle.setTextColor(ContextCompat.getColor(mContext, R.color.dark_background));
            background.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray));
        } else {
            mHeaderTitle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            background.setBackgroundColor(ContextCompat.getColor(mContext, R.color.dark_background));
        }
    }

}
