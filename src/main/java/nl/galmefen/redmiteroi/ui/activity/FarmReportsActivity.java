/*
 * Shows the report groups stored under one farm Report, which is looked up in Realm by the integer
 * passed as "report_id". The groups are copied out of Realm into mItemList, which the adapter
 * displays and the click and delete handlers index by position. Tapping a row opens
 * RoiReportActivity for that group, and tapping the farm header toggles sorting by timestamp.
 * Deleting removes a group from Realm and from the list; removing the last group also deletes the
 * farm Report and finishes with a refresh result.
 */
package nl.galmefen.redmiteroi.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import custom.widget.FontTextView;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import nl.galmefen.redmiteroi.R;
import nl.galmefen.redmiteroi.app.Constants;
import nl.galmefen.redmiteroi.callback.ReportListener;
import nl.galmefen.redmiteroi.model.Report;
import nl.galmefen.redmiteroi.model.ReportItemsGroup;
import nl.galmefen.redmiteroi.ui.activity.roi_calculator.RoiReportActivity;
import nl.galmefen.redmiteroi.ui.adapter.FarmReportsAdapter;
import nl.galmefen.redmiteroi.ui.widget.OpenSansCondBoldTextView;
import nl.galmefen.translationservice.translation.TranslationManager;

public class FarmReportsActivity extends BaseActivity implements ReportListener {

    @BindView(R.id.ll_farm)
    public LinearLayout llFarm;
    @BindView(R.id.tv_farm_data)
    public FontTextView tvFarmData;
    @BindView(R.id.iv_farm)
    public ImageView ivFarm;
    @BindView(R.id.rv_items)
    public RecyclerView mRecyclerView;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    /**
     * Detached copies of the farm's groups; it is the list given to FarmReportsAdapter, and
     * sorting and deletion change it in place before notifying the adapter.
     */
    private List<ReportItemsGroup> mItemList;
    private FarmReportsAdapter mAdapter;
    private int mFarmId;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_farm_reports);
        ButterKnife.bind(this);

        // Gets the report id.
        final Intent intent = getIntent();
        // Defaults to 0 when the extra is missing; if no Report has that id, the list stays empty
        // and the farm text is left unset.
        mFarmId = intent.getIntExtra("report_id", 0);

        initialiseActionBar();
        // The list has to exist before initialiseRecyclerView hands it to the adapter, and
        // ButterKnife.bind has already run so tvFarmData can be filled during the query.
        initialiseFarmList();
        initialiseRecyclerView();
    }

    private void initialiseFarmList() {
        mItemList = new ArrayList<>();

        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                Report report = realm.where(Report.class)
                        .equalTo("id", mFarmId)
                        .findFirst();

                if (report != null) {
                    // copyFromRealm returns unmanaged copies, so the groups stay usable after
                    // realm.close below ends the Realm instance.
                    mItemList.addAll(realm.copyFromRealm(report.getReportItems()));



                    // The header reads as farm name and contact name joined by " - ".
                    tvFarmData.setText(report.getFarmName() + " - " + report.getContactName());

                }
            }
        });
        realm.close();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_with_home_icon, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The home action relaunches MainActivity with CLEAR_TOP, while the up arrow
        // (android.R.id.home) only finishes this screen; both still return the superclass result.
        switch (item.getItemId()) {
            case R.id.action_home:
                // launches main activity.
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;

            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Initialises the action bar.
     */
    private void initialiseActionBar() {
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            final String title = TranslationManager.getInstance().getTranslation(R.string.tk_roi_title, R.string.roi_title);
            // The title is shown in the toolbar's custom text view, which is why the default
            // action bar title is turned off below.
            final OpenSansCondBoldTextView customTextView = toolbar.findViewById(R.id.toolbar_title);
            customTextView.setText(title);

            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Initialises the recycler view.
     */
    private void initialiseRecyclerView() {
        final RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // Nested scrolling is turned off so the list scrolls together with an enclosing scrolling
        // parent instead of on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter = new FarmReportsAdapter(mItemList, this);
        mRecyclerView.setAdapter(mAdapter);

        // Adds item divider.
        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mRecyclerView.getContext(), LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_vertical));
        mRecyclerView.addItemDecoration(dividerItemDecoration);
    }

    @Override
    public void onReportClicked(final int position) {
        Intent intent = new Intent(this, RoiReportActivity.class);
        // The group id is read from mItemList at the given position and passed as report_group_id.
        intent.putExtra("report_group_id", mItemList.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void onDeleteClicked(final int position) {
        // Opens the dialog for deletion.
        showDeleteEntryDialog(position);
    }

    @OnClick(R.id.ll_farm)
    public void onFarmClicked() {
        llFarm.setBackgroundColor(ContextCompat.getColor(this, R.color.filter_selected));

        // The arrow's rotation doubles as the sort state: at 0 degrees it turns to 180 and sorts
        // newest first, otherwise it returns to 0 and sorts oldest first; timestamps 5, 9, 7
        // become 9, 7, 5 on the first tap.
        if (ivFarm.getRotation() == Constants.DEGREE_0) {
            ivFarm.setRotation(Constants.DEGREE_180);
            sortFarmsByDateOfCreation(false);
        } else {
            ivFarm.setRotation(Constants.DEGREE_0);
            sortFarmsByDateOfCreation(true);
        }

    }

    /**
     * Both comparators return 0 for equal timestamps and differ only in which side counts as
     * smaller, so equal items keep their relative order under Collections.sort.
     */
    private void sortFarmsByDateOfCreation(boolean isASC) {
        if (isASC == true) {
            Collections.sort(mItemList, new Comparator<ReportItemsGroup>() {
                @Override
                public int compare(ReportItemsGroup first, ReportItemsGroup second) {
                    if (first.getTimeStamp() == second.getTimeStamp())
                        return 0;
                    return first.getTimeStamp() < second.getTimeStamp() ? -1 : 1;
                }
            });
        } else {
            Collections.sort(mItemList, new Comparator<ReportItemsGroup>() {
                @Override
                public int compare(ReportItemsGroup first, ReportItemsGroup second) {
                    if (first.getTimeStamp() == second.getTimeStamp())
                        return 0;
                    return first.getTimeStamp() > second.getTimeStamp() ? -1 : 1;
                }
            });
        }

        // The whole order may change, so the adapter is told to rebind every row.
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Shows the alert for delete entry.
     *
     * @param position
     */
    private void showDeleteEntryDialog(final int position) {
        final String title = TranslationManager.getInstance().getTranslation(R.string.tk_alert_delete_entry_title, R.string.alert_delete_entry_title);
        final String message = TranslationManager.getInstance().getTranslation(R.string.tk_alert_delete_entry_message, R.string.alert_delete_entry_message);
        final String yesText = TranslationManager.getInstance().getTranslation(R.string.tk_alert_delete, R.string.alert_delete);
        final String noText = TranslationManager.getInstance().getTranslation(R.string.tk_alert_cancel, R.string.alert_cancel);

        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(yesText, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        // The Realm row is deleted before the list entry because the query reads
                        // the group id through position; removing from mItemList first would
                        // delete the wrong group or go out of range.
                        final Realm realm = Realm.getDefaultInstance();
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(@NonNull Realm realm) {
                                ReportItemsGroup removeReport = realm.where(ReportItemsGroup.class)
                                        .equalTo("id", mItemList.get(position).getId())
                                        .findFirst();
                                if (removeReport != null) {
                                    removeReport.deleteFromRealm();
                                }
                            }
                        });

                        // Deletes item and updates the recycler view.
                        mItemList.remove(position);
                        mAdapter.notifyItemRemoved(position);

                        // When the last group is gone, the farm Report is deleted too and the
                        // activity finishes with ARG_FARM_REPORT and should_refresh_data set to
                        // true; if the Report is not found, the screen stays open with an empty
                        // list.
                        if (mItemList.size() == 0) {
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(@NonNull Realm realm) {
                                    Report removeReport = realm.where(Report.class)
                                            .equalTo("id", mFarmId)
                                            .findFirst();
                                    if (removeReport != null) {
                                        removeReport.deleteFromRealm();

                                        Intent intent = new Intent();
                                        intent.putExtra("should_refresh_data", true);
                                        setResult(Constants.ARG_FARM_REPORT, intent);
                                        finish();
                                    }
                                }
                            });
                        }
                        // The same Realm instance serves both transactions and is closed only
                        // after both have run.
                        realm.close();
                    }
                })
                .setNegativeButton(noText, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

}
