/*
 * Displays a list of ReportItemsGroup entries in a RecyclerView, one li_farm_report row per group.
 * Every row gets a FarmReportViewHolder built with the single ReportListener given to the
 * constructor, so clicks from any row reach that same listener. onBindViewHolder hands each holder
 * the group at its position.
 */
package nl.galmefen.redmiteroi.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import nl.galmefen.redmiteroi.R;
import nl.galmefen.redmiteroi.callback.ReportListener;
import nl.galmefen.redmiteroi.model.ReportItemsGroup;
import nl.galmefen.redmiteroi.ui.adapter.viewholder.report.FarmReportViewHolder;

public class FarmReportsAdapter extends RecyclerView.Adapter<FarmReportViewHolder> {

    private List<ReportItemsGroup> mData;
    private Context mContext;
    private ReportListener mCallback;

    public FarmReportsAdapter(List<ReportItemsGroup> data, ReportListener activity) {
        mData = data;
        mCallback = activity;
    }

    @Override
    public FarmReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_farm_report, parent, false);
        return new FarmReportViewHolder(view, mCallback);
    }

    @Override
    public void onBindViewHolder(FarmReportViewHolder holder, int position) {
        holder.bind(mData.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no bind call ever reads from it.
        return mData == null ? 0 : mData.size();
    }
}
