/*
 * Holder for a plain section header row that shows the item's header title.
 */
package nl.galmefen.redmiteroi.ui.adapter.viewholder.report;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import nl.galmefen.redmiteroi.R;
import nl.galmefen.redmiteroi.model.ReportItem;

public class ReportHeaderViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_header_title)
    TextView mHeaderTitle;

    /**
     * ButterKnife.bind fills mHeaderTitle here, before bind can use it.
     */
    public ReportHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(ReportItem reportItem) {
        mHeaderTitle.setText(reportItem.getHeaderTitle());
    }
}
