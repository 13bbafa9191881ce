/*
 * Lists saved Report objects as li_previous_report rows and handles their clicks itself. The
 * adapter is its own ReportListener, so every PreviousReportViewHolder calls back into
 * onReportClicked or onDeleteClicked here. Opening a row starts FarmReportsActivity for a result
 * with the report id. Deleting asks for confirmation, removes the matching Report from the default
 * Realm, then drops the row from the list. The context used by both actions is taken from the
 * first parent passed to onCreateViewHolder.
 */
package nl.galmefen.redmiteroi.ui.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.realm.Realm;

import java.util.List;

import nl.galmefen.redmiteroi.R;
import nl.galmefen.redmiteroi.app.Constants;
import nl.galmefen.redmiteroi.callback.ReportListener;
import nl.galmefen.redmiteroi.model.Report;
import nl.galmefen.redmiteroi.ui.activity.FarmReportsActivity;
import nl.galmefen.redmiteroi.ui.adapter.viewholder.report.PreviousReportViewHolder;
import nl.galmefen.translationservice.translation.TranslationManager;

public class ReportsAdapter extends RecyclerView.Adapter<PreviousReportViewHolder> implements ReportListener {

    private List<Report> mData;
    private Context mContext;
    private Activity mActivity;

    public ReportsAdapter(List<Report> data, Activity activity) {
        mData = data;
        mActivity = activity;
        // Assigned here so the holders created later receive this adapter as their listener.
        mCallback = this;
    }

    private ReportListener mCallback;

    @Override
    public PreviousReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept from the first parent only. onReportClicked and the delete dialog use it, and they
        // run only after a holder exists, so it is set by then.
        if (mContext == null) {
            mContext = parent.getContext();
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_previous_report, parent, false);
        return new PreviousReportViewHolder(view, mCallback);
    }

    @Override
    public void onBindViewHolder(PreviousReportViewHolder holder, int position) {
        holder.bind(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public void onReportClicked(int position) {
        //launch next activity
        Intent intent = new Intent(mContext, FarmReportsActivity.class);
        intent.putExtra("report_id", mData.get(position).getId());
        // Constants.ARG_FARM_REPORT is the request code the hosting activity sees in
        // onActivityResult.
        mActivity.startActivityForResult(intent, Constants.ARG_FARM_REPORT);

    }

    @Override
    public void onDeleteClicked(int position) {
        showDeleteEntryDialog(position);
    }

    private void showDeleteEntryDialog(final int position) {

        String title = TranslationManager.getInstance().getTranslation(R.string.tk_alert_delete_entry_title, R.string.alert_delete_entry_title);
        String message = TranslationManager.getInstance().getTranslation(R.string.tk_alert_delete_entry_message, R.string.alert_delete_entry_message);
        String btnDelete = TranslationManager.getInstance().getTranslation(R.string.tk_alert_delete, R.string.alert_delete);
        String btnCancel = TranslationManager.getInstance().getTranslation(R.string.tk_alert_cancel, R.string.alert_cancel);
        // The dialog is not cancelable, so back presses and outside taps leave it open and only
        // one of the two buttons ends it.
        new AlertDialog.Builder(mContext)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(btnDelete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The Report is looked up inside the transaction by the id of the row at
                        // position, so the list must still hold that row. The row is removed from
                        // mData only after the transaction has finished and the Realm instance is
                        // closed.
                        final Realm realm = Realm.getDefaultInstance();
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(@NonNull Realm realm) {
                                Report report = realm.where(Report.class).equalTo("id", mData.get(position).getId()).findFirst();
                                // If no stored Report has that id, nothing is deleted, but the row
                                // is still removed from the list below.
                                if (report != null) {
                                    report.deleteFromRealm();
                                }
                            }
                        });
                        realm.close();
                        mData.remove(position);
                        // Notifying only the removed position lets RecyclerView animate the
                        // removal and shift the later rows up.
                        notifyItemRemoved(position);
                    }
                })
                .setNegativeButton(btnCancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }
}
