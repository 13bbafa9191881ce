/*
 * Lists saved reports from the default Realm and lets the user sort them by farm name or contact
 * name through two filter rows. onCreate binds views, loads detached copies of every Report into
 * mItemList and hands mItemList to a ReportsAdapter; each later sort or reload changes mItemList
 * in place and then calls notifyDataSetChanged. Which filter is active is read back from each
 * row's background colour, and the sort direction from its arrow icon's rotation. A result whose
 * resultCode equals Constants.ARG_FARM_REPORT and whose "should_refresh_data" extra is true
 * reloads the list from Realm.
 */
package nl.galmefen.redmiteroi.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import nl.galmefen.redmiteroi.R;
import nl.galmefen.redmiteroi.app.Constants;
import nl.galmefen.redmiteroi.model.Report;
import nl.galmefen.redmiteroi.ui.adapter.ReportsAdapter;
import nl.galmefen.redmiteroi.ui.widget.OpenSansCondBoldTextView;
import nl.galmefen.translationservice.translation.TranslationManager;

public class PreviousReportsActivity extends BaseActivity {

  @BindView(R.id.toolbar) public Toolbar toolbar;
  @BindView(R.id.ll_farm) public LinearLayout llFarm;
  @BindView(R.id.ll_contact) public LinearLayout llContact;
  @BindView(R.id.iv_farm) public ImageView ivFarm;
  @BindView(R.id.iv_contact) public ImageView ivContact;
  @BindView(R.id.rv_items) public RecyclerView mRecyclerView;

  private ReportsAdapter mAdapter;
  /**
   * Holds unmanaged Report copies, so they stay readable and sortable after the Realm instance is
   * closed.
   */
  private List<Report> mItemList;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_previous_reports);
    ButterKnife.bind(this);
    // Created before initialiseFarmList fills it and initialiseRecyclerView gives it to the
    // adapter.
    mItemList = new ArrayList<>();

    ivContact.setTag(R.drawable.down_arrow);
    ivFarm.setTag(R.drawable.down_arrow);

    // The list is loaded before the recycler view is set up, so the adapter starts out with every
    // stored report.
    initialiseActionBar();
    initialiseFarmList();
    initialiseRecyclerView();
  }

  // Initialise farm list
  private void initialiseFarmList() {

    // getDefaultInstance opens a Realm that must be closed; the close below follows the
    // transaction, which runs synchronously.
    Realm realm = Realm.getDefaultInstance();
    realm.executeTransaction(new Realm.Transaction() {
      @Override public void execute(@NonNull Realm realm) {
        RealmResults<Report> result = realm.where(Report.class).findAll();
        // copyFromRealm detaches the results so they remain valid after realm.close(); an empty
        // table leaves mItemList unchanged.
        mItemList.addAll(realm.copyFromRealm(result));
      }
    });
    realm.close();

  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_with_home_icon, menu);
    return true;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        break;
      case R.id.action_home:
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        // Clear the activities above MainActivity from the stack
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        break;
      default:
        break;
    }
    // Every branch falls through to the superclass call, whose result is returned.
    return super.onOptionsItemSelected(item);
  }

  // Initialise action-bar with toolbar title and options
  private void initialiseActionBar() {

    setSupportActionBar(toolbar);

    if (getSupportActionBar() != null) {
      String title = TranslationManager.getInstance().getTranslation(R.string.tk_roi_title, R.string.roi_title);
      ((OpenSansCondBoldTextView) toolbar.findViewById(R.id.toolbar_title)).setText(title);
      getSupportActionBar().setDisplayShowTitleEnabled(false);
      getSupportActionBar().setHomeButtonEnabled(true);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
  }

  // Initialise recycler-view with list of Farm reports
  private void initialiseRecyclerView() {

    LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
    mRecyclerView.setLayoutManager(mLayoutManager);
    mRecyclerView.setNestedScrollingEnabled(false);

    mAdapter = new ReportsAdapter(mItemList, this);
    mRecyclerView.setAdapter(mAdapter);

    DividerItemDecoration dividerItemDecoration =
        new DividerItemDecoration(mRecyclerView.getContext(), DividerItemDecoration.VERTICAL);
    // Replaces the default divider drawable with the app's vertical divider.
    dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_vertical));
    mRecyclerView.addItemDecoration(dividerItemDecoration);
  }

  // Sort reports by farm name
  @OnClick(R.id.ll_farm) public void onFarmClicked() {

    // If the background is not a plain colour, viewBg stays 0 and that 0 is compared with the
    // selected colour as is.
    int viewBg = 0;
    Drawable viewBackground = llFarm.getBackground();
    if (viewBackground instanceof ColorDrawable) {
      ColorDrawable colorDrawable = (ColorDrawable) viewBackground;
      viewBg = colorDrawable.getColor();
    }

    // First click on the unselected row selects it and sorts in the direction its arrow already
    // shows, without rotating it: arrow at DEGREE_0 gives ascending. Further clicks on the
    // selected row flip the arrow and the order: DEGREE_0 to DEGREE_180 with descending, then back
    // to DEGREE_0 with ascending.
    if (viewBg != ContextCompat.getColor(this, R.color.filter_selected)) {
      llFarm.setBackgroundColor(ContextCompat.getColor(this, R.color.filter_selected));
      llContact.setBackgroundColor(ContextCompat.getColor(this, R.color.filter_deselected));

      if (ivFarm.getRotation() == Constants.DEGREE_0) {
        sortItemsByFarmName(true);
      } else {
        sortItemsByFarmName(false);
      }
    } else {
      if (ivFarm.getRotation() == Constants.DEGREE_0) {
        ivFarm.setRotation(Constants.DEGREE_180);
        sortItemsByFarmName(false);
      } else {
        ivFarm.setRotation(Constants.DEGREE_0);
        sortItemsByFarmName(true);
      }
    }
  }

  // Sort list in ascending / descending order based on farm's name
  private void sortItemsByFarmName(boolean isAscending) {

    if (isAscending) {
      Collections.sort(mItemList, new Comparator<Report>() {
        @Override public int compare(Report v1, Report v2) {
          return v1.getFarmName().compareTo(v2.getFarmName());
        }
      });
    } else {
      // Swapping the arguments reverses the comparison, giving descending order.
      Collections.sort(mItemList, new Comparator<Report>() {
        @Override public int compare(Report v1, Report v2) {
          return
              v2.getFarmName().compareTo(v1.getFarmName());
        }
      });
    }

    // A sort can move every row, so the whole list is redrawn.
    mAdapter.notifyDataSetChanged();
  }

  // While clicking on contact filter,
  // Reversing the flow of list on this click.
  @OnClick(R.id.ll_contact) public void onContactClicked() {

    int viewBg = 0;
    Drawable viewBackground = llContact.getBackground();
    if (viewBackground instanceof ColorDrawable) {
      ColorDrawable colorDrawable = (ColorDrawable) viewBackground;
      viewBg = colorDrawable.getColor();
    }

    if (viewBg != ContextCompat.getColor(this, R.color.filter_selected)) {
      llContact.setBackgroundColor(ContextCompat.getColor(this, R.color.filter_selected));
      llFarm.setBackgroundColor(ContextCompat.getColor(this, R.color.filter_deselected));
      if (ivContact.getRotation() == Constants.DEGREE_0) {
        sortItemsByContactName(true);
      } else {
        sortItemsByContactName(false);
      }
    } else {
      if (ivContact.getRotation() == Constants.DEGREE_0) {
        ivContact.setRotation(Constants.DEGREE_180);
        sortItemsByContactName(false);
      } else {
        ivContact.setRotation(Constants.DEGREE_0);
        sortItemsByContactName(true);
      }
    }
  }

  // Sort list in ascending / descending order based on contact's name
  private void sortItemsByContactName(boolean isAscending) {

    if (isAscending) {
      Collections.sort(mItemList, new Comparator<Report>() {
        @Override public int compare(Report v1, Report v2) {
          return v1.getContactName().compareTo(v2.getContactName());
        }
      });
    } else {
      Collections.sort(mItemList, new Comparator<Report>() {
        @Override public int compare(Report v1, Report v2) {
          return v2.getContactName().compareTo(v1.getContactName());
        }
      });
    }
    mAdapter.notifyDataSetChanged();
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only resultCode is checked, so any returning activity that sets this code and the refresh
    // extra triggers a reload.
    if (resultCode == Constants.ARG_FARM_REPORT) {
      if (data != null) {
        boolean isRefresh = data.getBooleanExtra("should_refresh_data", false);
        if (isRefresh) {
          // Cleared first because initialiseFarmList appends, so skipping this would duplicate
          // every report.
          mItemList.clear();
          // The reloaded list comes back in Realm's query order; the row colours and arrow
          // rotations keep their previous state.
          initialiseFarmList();
          mAdapter.notifyDataSetChanged();
        }
      }
    }
  }
}
