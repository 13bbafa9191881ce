/*
 * Renders a flat list of ReportItem rows whose getType value picks one of five layouts and
 * holders, and also gives StickyHeaderItemDecoration the data it needs to pin the current section
 * header. The row type flows from getItemViewType into onCreateViewHolder to choose the holder,
 * and onBindViewHolder switches on the same type so each cast matches the holder made for it. Only
 * TYPE_HEADER rows count as section headers for the sticky decoration.
 */
package nl.galmefen.redmiteroi.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import nl.galmefen.redmiteroi.R;
import nl.galmefen.redmiteroi.callback.SendReportListener;
import nl.galmefen.redmiteroi.model.ReportItem;
import nl.galmefen.redmiteroi.ui.adapter.descriptor.StickyHeaderItemDecoration;
import nl.galmefen.redmiteroi.ui.adapter.viewholder.report.ReportButtonViewHolder;
import nl.galmefen.redmiteroi.ui.adapter.viewholder.report.ReportFinalResultViewHolder;
import nl.galmefen.redmiteroi.ui.adapter.viewholder.report.ReportHeaderViewHolder;
import nl.galmefen.redmiteroi.ui.adapter.viewholder.report.ReportInputOutputHeaderViewHolder;
import nl.galmefen.redmiteroi.ui.adapter.viewholder.report.ReportNormalViewHolder;

public class ReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickyHeaderItemDecoration.StickyHeaderInterface {

    private List<ReportItem> mData;
    private SendReportListener mCallback;
    private Context context;

    public ReportAdapter(List<ReportItem> data, SendReportListener activity, Context context) {
        mData = data;
        mCallback = activity;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case ReportItem.TYPE_NORMAL:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_report_normal, parent, false);
                return new ReportNormalViewHolder(view);
            case ReportItem.TYPE_HEADER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_report_header, parent, false);
                return new ReportHeaderViewHolder(view);
            case ReportItem.TYPE_HEADER_WITH_RESULT_VALUE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_report_header_value, parent, false);
                return new ReportFinalResultViewHolder(view);
            case ReportItem.TYPE_INPUT_OUTPUT_VALUE_HEADER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_report_input_out_header, parent, false);
                return new ReportInputOutputHeaderViewHolder(view);
            // Every type not listed above gets the button row, not only a button type. It is built
            // with the send callback and the context because onBindViewHolder never binds it.
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_report_button, parent, false);
                return new ReportButtonViewHolder(view,mCallback,context);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (mData.get(position).getType()) {
            case ReportItem.TYPE_NORMAL:
                ((ReportNormalViewHolder) holder).bind(mData.get(position));
                break;
            case ReportItem.TYPE_HEADER:
                ((ReportHeaderViewHolder) holder).bind(mData.get(position));
                break;
            case ReportItem.TYPE_HEADER_WITH_RESULT_VALUE:
                ((ReportFinalResultViewHolder) holder).bind(mData.get(position));
                break;
            case ReportItem.TYPE_INPUT_OUTPUT_VALUE_HEADER:
                ((ReportInputOutputHeaderViewHolder) holder).bind(mData.get(position));
                break;
            // Button rows fall here and receive no per-position data.
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getHeaderPositionForItem(int itemPosition) {
        // Walks backwards from itemPosition to the nearest TYPE_HEADER row. For items [header,
        // normal, normal, header, normal], position 4 checks 4, then 3, and returns 3. Position 2
        // checks 2 and 1, then reaches 0 and returns 0 without testing item 0. A header position
        // passed in returns itself.
        int headerPosition = 0;
        while (true){
            if (mData.get(itemPosition).getType() == ReportItem.TYPE_HEADER){
                headerPosition = itemPosition;
                break;
            }
            itemPosition -= 1;
            if (itemPosition <= 0 ){
                headerPosition = 0;
                break;
            }
        }
        return headerPosition;
    }

    @Override
    public void bindHeaderData(View header, int headerPosition) {
        // The header view comes from getHeaderLayout, so the title is looked up in
        // li_report_header. It is filled from the row found by getHeaderPositionForItem.
        TextView title = header.findViewById(R.id.tv_header_title);
        title.setText(mData.get(headerPosition).getHeaderTitle());
    }

    @Override
    public boolean isHeader(int itemPosition) {
        // Other header-like types such as TYPE_HEADER_WITH_RESULT_VALUE are not treated as sticky
        // headers.
        return mData.get(itemPosition).getType() == ReportItem.TYPE_HEADER;
    }

    @Override
    public int getHeaderLayout(int headerPosition) {
        // Always the same layout, whatever headerPosition is given.
        return R.layout.li_report_header;
    }
}
