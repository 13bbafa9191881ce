/*
 * Row holder for a previous report: bind shows the farm and contact names, and taps go to the
 * ReportListener with the row's adapter position, as a delete for the delete icon and as an open
 * for the rest of the row.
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
import nl.galmefen.redmiteroi.model.Report;

public class PreviousReportViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.tv_farm_name)
    TextView tvFarmName;
    @BindView(R.id.tv_contact_name)
    TextView tvContactName;

    @BindView(R.id.iv_delete)
    ImageView ivDelete;


    private ReportListener mCallback;

    public PreviousReportViewHolder(View itemView, ReportListener callback) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mCallback = callback;
        itemView.setOnClickListener(this);
    }

    /**
     * The delete icon shares this holder's listener with the row, and onClick tells the two apart
     * by view id.
     */
    public void bind(Report previousReport) {
        tvFarmName.setText(previousReport.getFarmName());
        tvContactName.setText(previousReport.getContactName());
        ivDelete.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the row and the delete icon use this listener, so any other id is a tap on the row.
        if (view.getId() == R.id.iv_delete) {
            mCallback.onDeleteClicked(this.getAdapterPosition());
        } else {
            mCallback.onReportClicked(this.getAdapterPosition());
        }
    }

}
