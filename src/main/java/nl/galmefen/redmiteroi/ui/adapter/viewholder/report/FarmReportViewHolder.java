/*
 * Row holder for a farm history entry: bind shows the group's date, and taps go to the
 * ReportListener with the row's adapter position, as a delete for the delete icon and as an open
 * for anywhere else on the row.
 */
package nl.galmefen.redmiteroi.ui.adapter.viewholder.report;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import nl.galmefen.redmiteroi.R;
import nl.galmefen.redmiteroi.callback.ReportListener;
import nl.galmefen.redmiteroi.model.ReportItemsGroup;

/**
 * This class is used to bind the views to the Farm History report.
 */
public class FarmReportViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.tv_date)
    TextView tvDate;

    @BindView(R.id.iv_delete)
    ImageView ivDelete;

    private ReportListener mCallback;

    public FarmReportViewHolder(View itemView, ReportListener callback) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mCallback = callback;
        // The row's listener is set once here; bind adds the same listener to the delete icon.
        itemView.setOnClickListener(this);
    }

    // set the date in the text view to display to user
    public void bind(ReportItemsGroup reportGroups) {
        tvDate.setText(reportGroups.getDate());
        ivDelete.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_delete) {
            // The position is read at click time, so it follows moves made after bind.
            mCallback.onDeleteClicked(this.getAdapterPosition());
        } else {
            mCallback.onReportClicked(this.getAdapterPosition());
        }
    }
}
