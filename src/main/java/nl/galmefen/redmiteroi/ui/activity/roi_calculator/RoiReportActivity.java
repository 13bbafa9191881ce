/*
 * Builds a return-on-investment report screen from the questionnaire answers that App holds,
 * stores it in Realm, and lets the user submit or share it. On creation, the screen either reloads
 * a saved item group by id, or turns the current answers into report rows, totals and a JSON
 * payload, then saves the result. The rows feed a RecyclerView with sticky headers. The
 * "isSubmitted" preference ties the steps together: onCreate clears it, a successful upload sets
 * it, and sharing as a PDF and leaving via home or back depend on it.
 */
package nl.galmefen.redmiteroi.ui.activity.roi_calculator;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.realm.Realm;
import io.realm.RealmList;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import nl.galmefen.redmiteroi.R;
import nl.galmefen.redmiteroi.api.WebServiceFactory;
import nl.galmefen.redmiteroi.app.App;
import nl.galmefen.redmiteroi.app.Constants;
import nl.galmefen.redmiteroi.callback.SendReportListener;
import nl.galmefen.redmiteroi.helper.CountryStorage;
import nl.galmefen.redmiteroi.helper.PDFUtil;
import nl.galmefen.redmiteroi.model.Country;
import nl.galmefen.redmiteroi.model.Group;
import nl.galmefen.redmiteroi.model.Item;
import nl.galmefen.redmiteroi.model.Report;
import nl.galmefen.redmiteroi.model.ReportGroups;
import nl.galmefen.redmiteroi.model.ReportItem;
import nl.galmefen.redmiteroi.model.ReportItemsGroup;
import nl.galmefen.redmiteroi.model.RoiModel;
import nl.galmefen.redmiteroi.ui.activity.BaseActivity;
import nl.galmefen.redmiteroi.ui.activity.MainActivity;
import nl.galmefen.redmiteroi.ui.adapter.ReportAdapter;
import nl.galmefen.redmiteroi.ui.adapter.descriptor.StickyHeaderItemDecoration;
import nl.galmefen.redmiteroi.ui.widget.OpenSansCondBoldTextView;
import nl.galmefen.redmiteroi.utilities.AppLogger;
import nl.galmefen.redmiteroi.utilities.AppUtils;
import nl.galmefen.translationservice.translation.TranslationManager;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts both as the list adapter's callback for the submit and share buttons (SendReportListener)
 * and as the receiver of PDF generation results (PDFUtilListener), so the adapter and PDFUtil call
 * back into this activity.
 */
public class RoiReportActivity extends BaseActivity implements SendReportListener, PDFUtil.PDFUtilListener {
    private static final String TAG;

    @BindView(R.id.rv_reports)
    public RecyclerView mReportList;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.ll_parent)
    public LinearLayout mllParent;
    /**
     * The item group whose rows are shown, turned into a PDF and saved; on the answer-building
     * path it belongs to mReportModel's group list.
     */
    private ReportItemsGroup mReportItemsGroup;
    /**
     * The group list of mReportModel; it is reused when a matching report already exists, and a
     * new group is appended to it otherwise.
     */
    private RealmList<ReportItemsGroup> mGroups;
    /**
     * Report rows collected in display order by initialiseReportItems and then attached to
     * mReportItemsGroup.
     */
    private RealmList<ReportItem> mList;
    /**
     * Detached Report that the new item group is saved under; an id of 0 marks it as not yet
     * stored.
     */
    private Report mReportModel;
    /**
     * Per-treatment inputs from steps three and four, passed to RoiModel and serialized with it
     * into jsonData.
     */
    private ArrayList<RoiModel.Complementary> complementaries;
    private ArrayList<Country> defaultCountryList;

    /**
     * Answers from App for all questionnaire screens, plus the report and group ids written back
     * while saving.
     */
    private ReportGroups mReportGroups;
    private ReportAdapter mReportAdapter;
    /**
     * Short "#.##" format used for the benefit and net-return figures; for example 2.5 shows as
     * "2.5" and 3.0 as "3".
     */
    public DecimalFormat Formatter;
    /**
     * Report JSON sent by SendDataROI; it is filled only at the end of initialiseReportItems.
     */
    private String jsonData;


    static {
        TAG = "RoiReportActivity";
    }

    public RoiReportActivity() throws IOException {
    }

    /**
     * The report content must exist before the adapter is built, because the adapter is given
     * mReportItemsGroup's item list directly.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);
        mList = new RealmList<>();
        complementaries = new ArrayList<>();
        defaultCountryList = CountryStorage.loadDefaultData();
        // Every fresh report starts as not submitted, which keeps sharing locked and lets home or
        // back simply finish until an upload succeeds.
        App.get().getPreferences().putBoolean("isSubmitted", false);

        // A positive "report_group_id" extra reopens a saved group; 0, a missing extra or no
        // intent rebuilds the report from the current answers.
        if (getIntent() != null) {
            final int reportGroupId = getIntent().getIntExtra("report_group_id", 0);
            if (reportGroupId > 0) {
                initialiseReportFromRealm(reportGroupId);
            } else {
                createDataForDataBaseAndReportScreen();
            }
        } else {
            createDataForDataBaseAndReportScreen();
        }
        // Depends on mReportItemsGroup having been set by one of the two branches above.
        mReportAdapter = new ReportAdapter(mReportItemsGroup.getReportItems(), this, this);
        mReportList.setAdapter(mReportAdapter);
        // The decoration gets both the list and the adapter, so it can draw the sticky section
        // headers above the rows.
        final StickyHeaderItemDecoration decoration = new StickyHeaderItemDecoration(mReportList, mReportAdapter);
        mReportList.addItemDecoration(decoration);
        setupToolbar();
    }

    /**
     * Loads a saved item group by id inside a transaction. copyFromRealm gives a detached copy,
     * which stays usable after the Realm is closed below. If no group matches, mReportItemsGroup
     * keeps its earlier value.
     */
    private void initialiseReportFromRealm(final int reportGroupId) {
        final Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                ReportItemsGroup reportItemsGroup = realm.where(ReportItemsGroup.class).equalTo("id", reportGroupId).findFirst();
                if (reportItemsGroup != null) {
                    mReportItemsGroup = realm.copyFromRealm(reportItemsGroup);
                }
            }
        });
        realm.close();
    }

    /**
     * Puts the translated title in the custom toolbar TextView and hides the default title, so it
     * is not shown twice, and turns on the up arrow handled under android.R.id.home.
     */
    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            final String toolBarTitle = TranslationManager.getInstance().getTranslation(R.string.tk_reports_title, R.string.reports_title);
            ((OpenSansCondBoldTextView) mToolbar.findViewById(R.id.toolbar_title)).setText(toolBarTitle);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_with_share_icon, menu);
        // In test mode only the home item is made visible; otherwise only the share item is.
        if (App.get().getPreferences().getBoolean("is_test_mode", false)) {
            menu.findItem(R.id.action_home).setVisible(true);
        } else {
            menu.findItem(R.id.action_share).setVisible(true);
        }
        return true;
    }

    /**
     * Whatever the case, the selection is still passed to the superclass and its result is
     * returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem optionItem) {
        // Handle item selection
        switch (optionItem.getItemId()) {
            case R.id.action_share:
                onSendReportClicked();
                break;
            case R.id.action_home:
                showReturnToHomeDialog();
                break;
            case android.R.id.home:
                // After a successful submission, the up arrow clears App's report groups and goes
                // back to MainActivity with FLAG_ACTIVITY_CLEAR_TOP, removing the activities above
                // it. Before that, it only finishes this screen. onBackPressed follows the same
                // rule.
                if (App.get().getPreferences().getBoolean("isSubmitted", false)) {
                    App.get().setReportGroups(null);
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(optionItem);
    }

    /**
     * Runs three steps. First it finds or creates the Report for the current company, farm,
     * contact and country. Next it picks the item group to fill. Then it builds the rows and saves
     * them, giving new ids as the current maximum plus one. All three Realm transactions run on
     * one instance, which is closed at the end.
     */
    private void createDataForDataBaseAndReportScreen() {
        mReportGroups = App.get().getReportGroups();
        final Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                // A report counts as the same one only when all four identity fields match
                // exactly; the first match is used.
                Report report = realm.where(Report.class)
                        .equalTo("mCompany", mReportGroups.getCompany())
                        .equalTo("mFarmName", mReportGroups.getFarmName())
                        .equalTo("mContactName", mReportGroups.getContactName())
                        .equalTo("mCountryName", mReportGroups.getCountryName()).findFirst();

                if (report != null) {
                    // Works on a detached copy, so later changes touch the database only through
                    // the insertOrUpdate calls in the last transaction.
                    mReportModel = realm.copyFromRealm(report);
                    mGroups = mReportModel.getReportItems();
                } else {
                    //Create a new report object
                    mReportModel = new Report();
                    mReportModel.setCompany(mReportGroups.getCompany());
                    mReportModel.setContactName(mReportGroups.getContactName());
                    mReportModel.setFarmName(mReportGroups.getFarmName());
                    mReportModel.setCountryName(mReportGroups.getCountryName());
                    // Id 0 marks both the report and its group as unsaved, so the last transaction
                    // gives them new ids.
                    mReportModel.setId(0);
                    mGroups = new RealmList<>();
                    mReportGroups.setReportId(0);
                    mReportGroups.setReportedGroupId(0);
                }
            }
        });

        // For a report that is already stored, the group remembered in mReportGroups is refilled
        // rather than duplicated, if it still exists.
        if (mReportModel.getId() > 0) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(@NonNull Realm realm) {
                    final ReportItemsGroup group = realm.where(ReportItemsGroup.class).equalTo("id", mReportGroups.getReportedGroupId()).findFirst();
                    if (group != null) {
                        // Deletes the old stored rows before copying, so that the fresh rows set
                        // later replace them in the database instead of sitting next to them.
                        group.getReportItems().deleteAllFromRealm();
                        mReportItemsGroup = realm.copyFromRealm(group);
                        // Clears the detached copy's rows too; the copy was taken after the
                        // delete, so this is a local reset before new rows are added.
                        mReportItemsGroup.getReportItems().clear();
                    } else {
                        // If the remembered group is gone, a new group with id 0 is added to the
                        // existing report's list and gets a fresh id below.
                        mReportItemsGroup = new ReportItemsGroup();
                        mReportGroups.setReportedGroupId(0);
                        mGroups.add(mReportItemsGroup);
                        mReportModel.setReportItems(mGroups);
                    }
                }
            });
        } else {
            mReportItemsGroup = new ReportItemsGroup();
            mGroups.add(mReportItemsGroup);
            mReportModel.setReportItems(mGroups);
        }

        try {
            // Only IOException is caught here. An answer that Double.valueOf cannot parse throws
            // NumberFormatException, which is not caught and ends onCreate.
            initialiseReportItems();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Attaches the finished rows before the save transaction, which needs them in both of its
        // branches.
        mReportItemsGroup.setReportItems(mList);

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {

                // Ids are given as the table's maximum plus one: with stored report ids up to 4,
                // the new one is 5; an empty table gives 1.
                if (mReportModel.getId() == 0) {
                    Number max = realm.where(Report.class).max("id");
                    // The new id is also written to mReportGroups, so a later rebuild for the same
                    // report finds this report and group again.
                    final int newReportId = max == null ? 1 : max.intValue() + 1;
                    mReportModel.setId(newReportId);
                    mReportGroups.setReportId(newReportId);
                }

                // A new group is saved through its parent: insertOrUpdate on the report also
                // writes the objects it links to, including this group and its rows.
                if (mReportItemsGroup.getId() == 0) {
                    Number max = realm.where(ReportItemsGroup.class).max("id");
                    final int newGroupId = max == null ? 1 : max.intValue() + 1;
                    mReportItemsGroup.setId(newGroupId);
                    mReportGroups.setReportedGroupId(newGroupId);
                    setDateOfCreationReport();
                    realm.insertOrUpdate(mReportModel);
                } else {
                    // An existing group is saved on its own with the fresh rows, replacing the
                    // record that has the same id.
                    mReportItemsGroup.setReportItems(mList);
                    setDateOfCreationReport();
                    realm.insertOrUpdate(mReportItemsGroup);
                }

            }
        });

        realm.close();
        Log.i(TAG, "Finished generating items");
    }

    /**
     * Stamps the group with the current time in milliseconds, and with a day/month/year text in
     * the device locale, for display.
     */
    private void setDateOfCreationReport() {
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        Date date = new Date();
        mReportItemsGroup.setTimeStamp(date.getTime());
        mReportItemsGroup.setDate(simpleDateFormat.format(date));
    }

    /**
     * Turns the answers into report rows in screen order: identity, step-two inputs, current and
     * step-four treatments, then the computed outputs. Along the way it fills complementaries and
     * finally serializes a RoiModel into jsonData. Missing preferences fall back to "". The
     * step-two item indices are shifted against the q-variable names: item 4 is a selection, item
     * 5 gives q04Value, and so on.
     */
    private void initialiseReportItems() throws IOException {
        // The currency and unit strings only decorate labels; the currency code goes into the
        // RoiModel.
        String currency = App.get().getPreferences().getString("pref_currency", ""); //Currency in Selected Unit
        String measurement = App.get().getPreferences().getString("pref_unit", "");
        String currencyCode = App.get().getPreferences().getString("pref_currency_code", "");  //Currency Code
        String treatmentId = "";
        // Format for input rows with grouping and two decimals; for example 1234567.891 becomes
        // "1,234,567.89" with the default locale's separators.
        NumberFormat decimalFormat = new DecimalFormat("#,###,##0.00");
        Formatter = new DecimalFormat("#.##");

        final String ROI = TranslationManager.getInstance().getTranslation(R.string.tk_roi_title_0, R.string.roi_title_0);

        /** ROI 00*/
        mList.add(ReportItem.newHeaderItem(ROI));
        // Step one holds contact, farm and company as the first answers of items 0 to 2, and the
        // chosen currency as item 3's selected answer.
        Group step1 = mReportGroups.getFirstScreenGroup();

        final String contact_Name = TranslationManager.getInstance().getTranslation(R.string.tk_roi_report_00, R.string.roi_report_00);
        String contact = step1.getItems().get(0).getAnswers().get(0);
        mList.add(ReportItem.newNormalItem(contact_Name, contact, R.color.header, false));

        /** ROI 01*/
        final String farm_Name = TranslationManager.getInstance().getTranslation(R.string.tk_roi_report_01, R.string.roi_report_01);
        String farm = step1.getItems().get(1).getAnswers().get(0);
        mList.add(ReportItem.newNormalItem(farm_Name, farm, R.color.header, false));

        /** ROI 02 */
        final String company_Name = TranslationManager.getInstance().getTranslation(R.string.tk_roi_report_02, R.string.roi_report_02);
        String company = step1.getItems().get(2).getAnswers().get(0);
        mList.add(ReportItem.newNormalItem(company_Name, company, R.color.header, false));


        /** ROI 03 */
        final String default_Country = TranslationManager.getInstance().getTranslation(R.string.tk_default_country, R.string.default_country);
        // This selected currency is used again at the end to look up the country name.
        final String defaultCountryCurrency = step1.getItems().get(3).getSelectedAnswer();
        mList.add(ReportItem.newNormalItem(default_Country, defaultCountryCurrency, R.color.header, false));


        /** ROI 04 */
        final String measUnit = TranslationManager.getInstance().getTranslation(R.string.tk_settings_measurement_units, R.string.settings_measurement_units);
        // The unit shown is read from preferences, not from the answers.
        final String unit = App.get().getPreferences().getString("pref_unit", "");
        mList.add(ReportItem.newNormalItem(measUnit, unit, R.color.header, false));


        /** Input Values*/
        final String input_values = TranslationManager.getInstance().getTranslation(R.string.tk_input_values, R.string.input_values);
        mList.add(ReportItem.newInputOutputItem(input_values, false));

        /*Step Two*/
        final Group step2 = mReportGroups.getSecondScreenGroup();

        /** ROI 10*/
        double q00Value = Double.valueOf(step2.getItems().get(0).getAnswers().get(0));
        // Items 0 to 3 of step two are parsed to doubles and echoed in the two-decimal format.
        // Their values feed the output formulas further down.
        final String average_no_of_Layers = TranslationManager.getInstance().getTranslation(R.string.tk_roi_report_10, R.string.roi_report_10);
        mList.add(ReportItem.newNormalItem(average_no_of_Layers, decimalFormat.format(q00Value), R.color.header, false));

        /** ROI 11*/
        double q01Value = Double.valueOf(step2.getItems().get(1).getAnswers().get(0));
        final String laying_duration = TranslationManager.getInstance().getTranslation(R.string.tk_roi_step_two_question_1, R.string.roi_step_two_question_1);
        mList.add(ReportItem.newNormalItem(laying_duration, decimalFormat.format(q01Value), R.color.header, false));

        /** ROI 12*/
        double q02Value = Double.valueOf(step2.getItems().get(2).getAnswers().get(0));
        final String egg_production = TranslationManager.getInstance().getTranslation(R.string.tk_roi_report_12, R.string.roi_report_12);
        mList.add(ReportItem.newNormalItem(egg_production, decimalFormat.format(q02Value), R.color.header, false));

        /** ROI 13*/
        double q03Value = Double.valueOf(step2.getItems().get(3).getAnswers().get(0));
        final String average_number_of_eggs = TranslationManager.getInstance().getTranslation(R.string.tk_roi_step_two_question_avg_chicken, R.string.roi_step_two_question_avg_chicken);
        mList.add(ReportItem.newNormalItem(average_number_of_eggs, decimalFormat.format(q03Value), R.color.header, false));

        /** ROI 14 * */
        String q03answer = step2.getItems().get(4).getSelectedAnswer();
        // Item 4 is a choice, not a number, so its selected answer is shown as text and is not
        // parsed.
        final String denominationUnit = TranslationManager.getInstance().getTranslation(R.string.tk_roi_step_two_question_3, R.string.roi_step_two_question_3);
        mList.add(ReportItem.newNormalItem(denominationUnit, q03answer, R.color.header, false));

        /** ROI 15*/
        double q04Value = Double.valueOf(step2.getItems().get(5).getAnswers().get(0));
        // Items 5 and 6 are selling prices per unit; their difference below is the benefit per
        // egg.
        final String selling_egg_price = TranslationManager.getInstance().getTranslation(R.string.tk_roi_step_two_question_4, R.string.roi_step_two_question_4) + " (" + currency + "/" + measurement + ")";
        mList.add(ReportItem.newNormalItem(selling_egg_price, decimalFormat.format(q04Value), R.color.header, false));

        /** ROI 16*/
        double q05Value = Double.valueOf(step2.getItems().get(6).getAnswers().get(0));
        final String spent_price = TranslationManager.getInstance().getTranslation(R.string.tk_roi_step_two_question_5, R.string.roi_step_two_question_5)  + " (" + currency + "/" + measurement + ")";
        mList.add(ReportItem.newNormalItem(spent_price, decimalFormat.format(q05Value), R.color.header, false));

        /** ROI 17*/
        double q06Value = Double.valueOf(step2.getItems().get(7).getAnswers().get(0));
        // Item 7 is the labour value per hour; it also prices labour time in the treatment cost
        // sums of steps three and four.
        final String labour_value = TranslationManager.getInstance().getTranslation(R.string.tk_labour_value, R.string.labour_value) + " (" + currency + "/" + TranslationManager.getInstance().getTranslation(R.string.tk_hour, R.string.hour) + ")";
        mList.add(ReportItem.newNormalItem(labour_value, decimalFormat.format(q06Value), R.color.header, false));

        /** ROI 18*/
        double q07Value = Double.valueOf(step2.getItems().get(8).getAnswers().get(0));
        final String feed_value = TranslationManager.getInstance().getTranslation(R.string.tk_feed_value, R.string.feed_value) + " (" + currency + "/" + TranslationManager.getInstance().getTranslation(R.string.tk_ton, R.string.ton) + ")";
        mList.add(ReportItem.newNormalItem(feed_value, decimalFormat.format(q07Value), R.color.header, false));

        /** ROI 19 * */
        double q08Value = Double.valueOf(step2.getItems().get(9).getAnswers().get(0));
        final String measPercent = TranslationManager.getInstance().getTranslation(R.string.tk_measurement_percent, R.string.measurement_percent);
        final String laying_percentage = TranslationManager.getInstance().getTranslation(R.string.tk_roi_step_two_question_8, R.string.roi_step_two_question_8);
        mList.add(ReportItem.newNormalItem(laying_percentage + " (" + measPercent + ")", decimalFormat.format(q08Value), R.color.header, false));

        /** ROI 20 */
        double q0Value = Double.valueOf(step2.getItems().get(10).getAnswers().get(0));

        // The label for item 10 depends on the chosen unit: when the stored unit equals the
        // translated kilogram label, ignoring case, one question text is used; otherwise the
        // other.
        final String kilogram = TranslationManager.getInstance().getTranslation(R.string.tk_items_settings_egg_count_4, R.string.items_settings_egg_count_4);
        final String storedUnit = App.get().getPreferences().getString("pref_unit", "");
        String hen_housed;
        if (storedUnit.equalsIgnoreCase(kilogram)) {
            hen_housed = TranslationManager.getInstance().getTranslation(R.string.tk_roi_step_two_question_13, R.string.roi_step_two_question_13);
        } else {
            hen_housed = TranslationManager.getInstance().getTranslation(R.string.tk_roi_step_two_question_9, R.string.roi_step_two_question_9);
        }
        mList.add(ReportItem.newNormalItem(hen_housed, decimalFormat.format(q0Value), R.color.header, false));

        /** ROI 21 * */
        double q09Value = Double.valueOf(step2.getItems().get(11).getAnswers().get(0));
        final String mortality_percentage = TranslationManager.getInstance().getTranslation(R.string.tk_roi_step_two_question_10, R.string.roi_step_two_question_10);
        mList.add(ReportItem.newNormalItem(mortality_percentage + " (" + measPercent + ")", decimalFormat.format(q09Value), R.color.header, false));

        /** ROI 22 */
        double q10Value = Double.valueOf(step2.getItems().get(12).getAnswers().get(0));
        final String layer_day_place = TranslationManager.getInstance().getTranslation(R.string.tk_roi_step_two_question_11, R.string.roi_step_two_question_11);
        mList.add(ReportItem.newNormalItem(layer_day_place, decimalFormat.format(q10Value), R.color.header, false));

        /** ROI 23 */
        double q11Value = Double.valueOf(step2.getItems().get(13).getAnswers().get(0));
        final String depreciation_day_place = TranslationManager.getInstance().getTranslation(R.string.tk_roi_step_two_question_12, R.string.roi_step_two_question_12);
        mList.add(ReportItem.newNormalItem(depreciation_day_place, decimalFormat.format(q11Value), R.color.header, false));


   /*Step Three*/
        List<Group> step3 = mReportGroups.getThirdScreenGroups();
        // Running annual cost of all step-three treatments that are shown, reported later as the
        // farm's current cost.
        double ParasitesCost = 0;
        int loopcounter0 = 0;


        /**
         * Group 0 - Current Treatment
         */
        String currentTreatment = TranslationManager.getInstance().getTranslation(R.string.tk_current_treatment, R.string.current_treatment);
        mList.add(ReportItem.newInputOutputItem(currentTreatment, true));

        // The first group is the current treatment, shown under the header added above; each later
        // group is shown as complementary treatment number loopcounter0. The loop stops at the
        // first group with an empty answer in any of items 0 to 4, and skips all groups after it.
        for (Group group : step3) {

            if (group.getItems().get(0).getAnswers().size() == 0 || group.getItems().get(1).getAnswers().size() == 0 ||
                    group.getItems().get(2).getAnswers().size() == 0 || group.getItems().get(3).getAnswers().size() == 0
                    || group.getItems().get(4).getAnswers().size() == 0) {
                break;
            }


            /**
             * Group 1
             */
            if (loopcounter0 != 0) {
                final String complementary_treatment = TranslationManager.getInstance().getTranslation(R.string.tk_complimentary_treatment, R.string.complimentary_treatment);
                mList.add(ReportItem.newInputOutputItem(complementary_treatment + " (" + loopcounter0 + ")", true));
                // The id of a complementary treatment follows its position, so the second group
                // gets "CC1", the third "CC2".
                treatmentId = "CC" + loopcounter0;
            }

            /** ROI 30*/
            String T3_q00 = group.getItems().get(0).getQuestion();
            // Questions containing "Complementary Treatment" are shown without their last three
            // characters; other questions are shown as they are.
            if (T3_q00.contains("Complementary Treatment")) {
                String res = T3_q00.substring(0, T3_q00.length() - 3);
                mList.add(ReportItem.newNormalItem(res, group.getItems().get(0).getAnswers().get(0), R.color.header, false));
            } else
                mList.add(ReportItem.newNormalItem(T3_q00, group.getItems().get(0).getAnswers().get(0), R.color.header, false));

            /** ROI 31*/
            double step3q01 = Double.valueOf(group.getItems().get(1).getAnswers().get(0));
            // Items 1 to 4 are parsed the same way; together with the labour value they give the
            // treatment's cost.
            final String hid_cost = TranslationManager.getInstance().getTranslation(R.string.tk_roi_step_three_question_1, R.string.roi_step_three_question_1) + " (" + currency + ")";
            mList.add(ReportItem.newNormalItem(hid_cost, decimalFormat.format(step3q01), R.color.header, false));

            /** ROI 32*/
            double step3q02 = Double.valueOf(group.getItems().get(2).getAnswers().get(0));
            final String labour_time = TranslationManager.getInstance().getTranslation(R.string.tk_roi_step_three_question_2, R.string.roi_step_three_question_2);
            mList.add(ReportItem.newNormalItem(labour_time, decimalFormat.format(step3q02), R.color.header, false));

            /** ROI 33*/
            double step3q03 = Double.valueOf(group.getItems().get(3).getAnswers().get(0));
            final String feed_consumption = TranslationManager.getInstance().getTranslation(R.string.tk_roi_step_three_question_3, R.string.roi_step_three_question_3);
            mList.add(ReportItem.newNormalItem(feed_consumption, decimalFormat.format(step3q03), R.color.header, false));

            /** ROI 34 */
            double step3q04 = Double.valueOf(group.getItems().get(4).getAnswers().get(0));
            final String number_of_flocks = TranslationManager.getInstance().getTranslation(R.string.tk_roi_step_three_question_4, R.string.roi_step_three_question_4);
            mList.add(ReportItem.newNormalItem(number_of_flocks, decimalFormat.format(step3q04), R.color.header, false));


            // Per treatment: HID cost * labour time + feed consumption * labour value, times the number of occasions
            ParasitesCost += ((step3q01 * step3q02) + (step3q03 * q06Value)) * step3q04;

            // The first group is tagged "Current"; later groups get the CC id built above. Each
            // one keeps its name answer and four numbers for the JSON payload.
            if (loopcounter0 == 0) {
                complementaries.add(new RoiModel.Complementary(group.getItems().get(0).getAnswers().get(0), step3q01, step3q02, step3q03, step3q04, "Current"));
            } else {
                complementaries.add(new RoiModel.Complementary(group.getItems().get(0).getAnswers().get(0), step3q01, step3q02, step3q03, step3q04, treatmentId));
            }

            loopcounter0++;
        }

        /*Step Four*/
        List<Group> step4 = mReportGroups.getFourthScreenGroups();
        // Running annual cost of the step-four treatments, shown later as the total inclusion
        // cost.
        double flulaner = 0;
        int loopcounter1 = 0;
        int shiftCounter = 0;

        // The loop stops at the first group with an empty answer among its items (four for the
        // first group, five for a complementary one). The first group is the fluralaner
        // treatment. Each later group is complementary number loopcounter1 and gets the id "FC1",
        // "FC2" and so on.
        final String fluralaner_treatment = TranslationManager.getInstance().getTranslation(R.string.tk_roi_step_four_header, R.string.roi_step_four_header);
        mList.add(ReportItem.newInputOutputItem(fluralaner_treatment, true));


        for (Group group : step4) {

            if (group.getItems().get(0).getAnswers().size() == 0 || group.getItems().get(1).getAnswers().size() == 0 ||
                    group.getItems().get(2).getAnswers().size() == 0 || group.getItems().get(3).getAnswers().size() == 0
                    || (group.getItems().size() > 4 && group.getItems().get(4).getAnswers().size() == 0)) {
                break;
            }

            if (loopcounter1 != 0) {
                final String complementary_treatment = TranslationManager.getInstance().getTranslation(R.string.tk_complimentary_treatment, R.string.complimentary_treatment);
                treatmentId = "FC" + loopcounter1;
                mList.add(ReportItem.newInputOutputItem(complementary_treatment + " (" + loopcounter1 + ")", true));
                /** ROI 40 */
                String T4_q00 = group.getItems().get(0).getQuestion();
                // The complementary name row uses the question text without its last three
                // characters; a question shorter than three characters would throw here.
                String res = "";
                if (T4_q00.contains(""))
                    res = T4_q00.substring(0, T4_q00.length() - 3);
                mList.add(ReportItem.newNormalItem(res, group.getItems().get(0).getAnswers().get(0), R.color.header, false));
                // complementary groups carry the name as first item, so the value items are shifted by one
                shiftCounter++;
            }

             /** ROI 41*/
            String area_treatment;
            // The first group and complementary groups use different labels for the same value
            // positions.
            if (loopcounter1 == 0) {
                area_treatment = TranslationManager.getInstance().getTranslation(R.string.tk_roi_step_four_question_1, R.string.roi_step_four_question_1) + " (" + currency + ")";
            } else {
                area_treatment = TranslationManager.getInstance().getTranslation(R.string.tk_roi_step_three_question_1, R.string.roi_step_three_question_1) + " (" + currency + ")";
            }
            // For example, the first group reads items 0 to 3 (shiftCounter 0), and a
            // complementary group reads items 1 to 4 (shiftCounter 1).
            double step4q01 = Double.valueOf(group.getItems().get(shiftCounter + 0).getAnswers().get(0));
            mList.add(ReportItem.newNormalItem(area_treatment, decimalFormat.format(step4q01), R.color.header, false));

            /** ROI 42*/
            double step4q02 = Double.valueOf(group.getItems().get(shiftCounter + 1).getAnswers().get(0));
            final String volume_usedCurrent = TranslationManager.getInstance().getTranslation(R.string.tk_volume_used_per_treatment_L, R.string.volume_used_per_treatment_L);
            final String volume_treatment = TranslationManager.getInstance().getTranslation(R.string.tk_roi_step_four_question_2, R.string.roi_step_four_question_2);
            if (loopcounter1 == 0) {
                mList.add(ReportItem.newNormalItem(volume_usedCurrent, decimalFormat.format(step4q02), R.color.header, false));
            } else {
                mList.add(ReportItem.newNormalItem(volume_treatment, decimalFormat.format(step4q02), R.color.header, false));
            }

            /** ROI 43*/
            double step4q03 = Double.valueOf(group.getItems().get(shiftCounter + 2).getAnswers().get(0));
            final String hours_per_flock = TranslationManager.getInstance().getTranslation(R.string.tk_roi_step_four_question_3, R.string.roi_step_four_question_3);
            mList.add(ReportItem.newNormalItem(hours_per_flock, decimalFormat.format(step4q03), R.color.header, false));

            /** ROI 44*/
            double step4q04 = Double.valueOf(group.getItems().get(shiftCounter + 3).getAnswers().get(0));
            final String amount_per_treatmentCurrent = TranslationManager.getInstance().getTranslation(R.string.tk_no_of_application_per_annnum, R.string.no_of_application_per_annnum);
            final String amount_per_treatment = TranslationManager.getInstance().getTranslation(R.string.tk_roi_step_four_question_4, R.string.roi_step_four_question_4);
            if (loopcounter1 == 0) {
                mList.add(ReportItem.newNormalItem(amount_per_treatmentCurrent, decimalFormat.format(step4q04), R.color.header, false));
            } else {
                mList.add(ReportItem.newNormalItem(amount_per_treatment, decimalFormat.format(step4q04), R.color.header, false));
            }

            // Incremented before the checks below, so loopcounter1 is already 1 after the first
            // group.
            loopcounter1++;

            // shiftCounter is still 1 for a complementary group at this point, so only the first
            // group gets the fixed name and the "Fluralaner" tag.
            if (shiftCounter == 0) {
                complementaries.add(new RoiModel.Complementary("Fluralaner Cost", step4q01, step4q02, step4q03, step4q04, "Fluralaner"));
            } else {
                complementaries.add(new RoiModel.Complementary(group.getItems().get(0).getAnswers().get(0), step4q01, step4q02, step4q03, step4q04, treatmentId));
            }

            // The first group prices its hours at the labour value; complementary groups add item
            // 3 as it is. With values 2, 3, 4, 5 and a labour value of 10: first group (2*3 +
            // 10*4)*5 = 230; complementary (2*3 + 4)*5 = 50.
            flulaner += ((shiftCounter > 0) ? (step4q01 * step4q02) + step4q03 : (step4q01 * step4q02) + (q06Value * step4q03)) * step4q04;

            // Resets shiftCounter from 1 to 0 after each complementary group, so the next one's
            // increment brings it back to 1 and never to 2. After the first group, loopcounter1 is
            // 1 and no reset happens.
            if (loopcounter1 > 1) {
                shiftCounter--;
            }
        }

        //Output values
        final String output_values = TranslationManager.getInstance().getTranslation(R.string.tk_output_value, R.string.output_value);
        mList.add(ReportItem.newInputOutputItem(output_values, false));


        /**
         * ROI 50
         */
        final String performance_benefit = TranslationManager.getInstance().getTranslation(R.string.tk_roi_title_1, R.string.roi_title_1);
        mList.add(ReportItem.newHeaderItem(performance_benefit));

        /** ROI 54*/
        final double performanceIncrement = (q02Value - q01Value);
        // The performance increment is item 2 minus item 1 of step two; for example 72 minus 60
        // gives 12.00.
        final String egg_count = TranslationManager.getInstance().getTranslation(R.string.tk_roi_report_13, R.string.roi_report_13);
        mList.add(ReportItem.newNormalItem(egg_count, decimalFormat.format(performanceIncrement), R.color.header, false));


        /**
         * ROI 51
         */
        final String investments_save = TranslationManager.getInstance().getTranslation(R.string.tk_roi_title_2, R.string.roi_title_2);
        mList.add(ReportItem.newHeaderItem(investments_save));

        /** ROI 23*/
        final String farmCost = TranslationManager.getInstance().getTranslation(R.string.tk_roi_report_20, R.string.roi_report_20) + " (" + currency + ")";
        // Shows the step-three total, for example 230 for one current treatment worth 230 a year.
        mList.add(ReportItem.newNormalItem(farmCost, decimalFormat.format(ParasitesCost), R.color.header, false));

        /** ROI 24*/
        final String totalFlulaner = TranslationManager.getInstance().getTranslation(R.string.tk_total_cost_of_HID_inclusion_in_program_per_annum, R.string.total_cost_of_HID_inclusion_in_program_per_annum) + " (" + currency + ")";
        mList.add(ReportItem.newNormalItem(totalFlulaner, decimalFormat.format(flulaner), R.color.header, false));

        /** ROI 25*/
        final double saveinPrograms = ParasitesCost - flulaner;
        // Saving is the step-three cost minus the step-four cost; for example 230 - 180 = 50. It
        // is negative when step four costs more.
        final String save_inProgram = TranslationManager.getInstance().getTranslation(R.string.tk_saving_per_investment_in_exzolt_use, R.string.saving_per_investment_in_exzolt_use) + " (" + currency + ")";
        mList.add(ReportItem.newNormalItem(save_inProgram, decimalFormat.format(saveinPrograms), R.color.header, false));

        /**
         * ROI 52
         */
        final String layerPerformanceBenefit = TranslationManager.getInstance().getTranslation(R.string.tk_roi_title_3, R.string.roi_title_3);
        mList.add(ReportItem.newHeaderItem(layerPerformanceBenefit));

        /** ROI 30 */
        final double pricePerEgg = q04Value - q05Value;
        // Benefit per unit is the item 5 price minus the item 6 price; for example 1.20 - 0.70 =
        // 0.50.
        final String benefit_Per_egg = TranslationManager.getInstance().getTranslation(R.string.tk_roi_report_32, R.string.roi_report_32) + " (" + currency + " / " + App.get().getPreferences().getString("pref_unit", "") + ")";
        mList.add(ReportItem.newNormalItem(benefit_Per_egg, decimalFormat.format(pricePerEgg), R.color.header, false));

        /** ROI 34*/
        final double eggCountRatio = q0Value / AppUtils.getEggCountNumber();
        // layingDays is zero when item 2 equals 19; the divisions below then give an infinite or
        // NaN result, which is shown formatted as it is.
        final double layingDays = q02Value - 19.0;
        // The chain computes item9/100 * item0 * ratio / layingDays * item12 * pricePerEgg. For
        // example 2/100 = 0.02; *10000 = 200; *1 = 200; /50 = 4; *350 = 1400; *0.5 = 700.
        double priceBenefit = q08Value / 100;
        priceBenefit *= q00Value;
        priceBenefit *= eggCountRatio;
        priceBenefit /= layingDays;
        priceBenefit *= q10Value;
        priceBenefit *= pricePerEgg;
        final String price = TranslationManager.getInstance().getTranslation(R.string.tk_roi_report_34, R.string.roi_report_34) + " (" + currency + ")";
        mList.add(ReportItem.newNormalItem(price, Formatter.format(priceBenefit), R.color.header, false));

        /**
         * ROI 53
         */
        final String egg_benefit = TranslationManager.getInstance().getTranslation(R.string.tk_layer_performance_benefits, R.string.layer_performance_benefits);
        mList.add(ReportItem.newHeaderItem(egg_benefit));


        /** ROI 34*/
        double layer_bene = q09Value;
        // Same chain as priceBenefit, but it starts from item 11 (q09Value) and ends with the item
        // 5 price instead of the price difference. For example 3/100 * 10000 * 1 / 50 * 350 * 1.2
        // = 2520.
        layer_bene /= 100;
        layer_bene *= q00Value;
        layer_bene *= eggCountRatio;
        layer_bene /= layingDays;
        layer_bene *= q10Value;
        layer_bene *= q04Value;
        final String total_layer_benefit = TranslationManager.getInstance().getTranslation(R.string.tk_roi_report_45, R.string.roi_report_45) + " (" + currency + ")";
        mList.add(ReportItem.newNormalItem(total_layer_benefit, Formatter.format(layer_bene), R.color.header, false));


        final String egg_cost = TranslationManager.getInstance().getTranslation(R.string.tk_roi_title_5, R.string.roi_title_5);
        mList.add(ReportItem.newHeaderItem(egg_cost));

        /** ROI 34*/
        double dep_cos = q11Value;
        // Computes -(item13 / 1,000,000 * 7 * item12 * item0 * item8). For example 100 / 1e6 =
        // 0.0001; *7 = 0.0007; *10 = 0.007; *1000 = 7; *200 = 1400; negated gives -1400. The
        // result is never positive when all inputs are non-negative.
        dep_cos /= 1000;
        dep_cos /= 1000;
        dep_cos *= 7;
        dep_cos *= q10Value;
        dep_cos *= q00Value;
        dep_cos *= q07Value;
        dep_cos *= -1;
        final String dep_cost = TranslationManager.getInstance().getTranslation(R.string.tk_roi_report_53, R.string.roi_report_53) + " (" + currency + ")";
        mList.add(ReportItem.newNormalItem(dep_cost, Formatter.format(dep_cos), R.color.header, false));

        /**
         * ROI 55
         */
        final double total_benefits = saveinPrograms + priceBenefit + layer_bene + dep_cos;
        // Net return adds the saving, both benefits and the negative cost; for example 50 + 700 +
        // 2520 - 1400 = 1870.
        final String net_return = TranslationManager.getInstance().getTranslation(R.string.tk_net_return, R.string.net_return) + " (" + currency + ")";
        mList.add(ReportItem.newFinalResultItem(net_return, Formatter.format(total_benefits), false));

        /**
         * ROI 56
         */
        double cost_benefit = total_benefits / saveinPrograms;
        // The sign flip makes the ratio follow only the size of the saving: 150 / -50 = -3, times
        // -1, shows "3 : 1". A zero saving gives an infinite ratio, or NaN if the total is also
        // zero.
        int sign = saveinPrograms > 0 ? 1 : -1;
        cost_benefit *= sign;
        final String cost_bene = TranslationManager.getInstance().getTranslation(R.string.tk_net_return_investment_ratio, R.string.net_return_investment_ratio);
        mList.add(ReportItem.newFinalResultItem(cost_bene, Formatter.format(cost_benefit) + " : 1", false));


        // The submit button row is left out in test mode, matching the menu, where sharing is
        // replaced by home.
        if (!App.get().getPreferences().getBoolean("is_test_mode", false))
            mList.add(ReportItem.newButtonItem());


        // Takes the first default country whose currency equals the selected step-one answer,
        // ignoring case, and uses "" when none matches.
        String countryName = "";
        for (int i = 0; i < defaultCountryList.size(); i++) {
            if (defaultCountryList.get(i).getCountryCurrency().equalsIgnoreCase(defaultCountryCurrency)) {
                countryName = defaultCountryList.get(i).getCountryName();
                break;
            }
        }

        RoiModel collection = null;
        // A NaN ratio is sent as 0; an infinite ratio is passed to RoiModel as it is. The two
        // calls differ only in that argument.
        if (Double.isNaN(cost_benefit)) {
            collection = new RoiModel("ROI", contact, farm,
                    countryName, unit, currencyCode,
                    company,
                    q00Value, q01Value, q02Value, q03Value, q03answer,
                    q04Value, q05Value, q06Value, q07Value, q08Value,
                    q0Value, q09Value, q10Value, q11Value, performanceIncrement, ParasitesCost, flulaner, saveinPrograms,
                    pricePerEgg, priceBenefit, layer_bene, dep_cos, total_benefits,
                    0, complementaries);
        } else {
            collection = new RoiModel("ROI", contact, farm,
                    countryName, unit, currencyCode,
                    company,
                    q00Value, q01Value, q02Value, q03Value, q03answer,
                    q04Value, q05Value, q06Value, q07Value, q08Value,
                    q0Value, q09Value, q10Value, q11Value, performanceIncrement, ParasitesCost, flulaner, saveinPrograms,
                    pricePerEgg, priceBenefit, layer_bene, dep_cos, total_benefits,
                    cost_benefit, complementaries);
        }
        // The model is wrapped in a one-element list before serializing, so the JSON text is an
        // array like "[{...}]".
        List<RoiModel> list = new ArrayList<>();
        list.add(collection);
        Gson gson = new GsonBuilder().create();
        String json = gson.toJson(list);
        // Dropping the first and last characters removes the array brackets and leaves the
        // object's JSON, "{...}", which becomes the request body.
        jsonData = json.substring(1, json.length() - 1);
        new validate().resolveObject(collection);
        if (Serializable.class.isInstance(collection))
            Log.i("Object Is", "Serialized");
        else Log.i("Object Is", "Deserialization");

        if (Serializable.class.isInstance(RoiReportActivity.class))
            Log.i("Class Is", "Serialized");
        else Log.i("Class Is", "Deserialization");
    }

    /**
     * Sharing a PDF is allowed in two cases: when the "review" preference is set, or outside test
     * mode once the report has been submitted. Otherwise the user gets a toast. PDF generation
     * finishes asynchronously through pdfGenerationSuccess or pdfGenerationFailure.
     */
    @Override
    public void onSendReportClicked() {
        if (!App.get().getPreferences().getBoolean("review", false)) {
            if (App.get().getPreferences().getBoolean("is_test_mode", false)) {
                Toast.makeText(this, "You are on test mode, please switch off from test mode", Toast.LENGTH_LONG).show();
            } else {
                if (!App.get().getPreferences().getBoolean("isSubmitted", false)) {
                    Toast.makeText(this, "" + TranslationManager.getInstance().getTranslation(R.string.tk_report_sharing_text, R.string.report_sharing_text), Toast.LENGTH_LONG).show();
                } else {
                    // From Android M on, storage access is granted at runtime. Without it, a
                    // permission request is made instead, and onRequestPermissionsResult calls
                    // this method again after a grant.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Constants.REQUEST_CODE);
                    } else {
                        // The PDF is built from the same rows shown in the list; the loading
                        // dialog stays until one of the PDF callbacks hides it.
                        PDFUtil.getInstance().generatePDF(this, mReportItemsGroup.getReportItems(), false);
                        showLoadingDialog();
                    }
                }
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Constants.REQUEST_CODE);
            } else {
                PDFUtil.getInstance().generatePDF(this, mReportItemsGroup.getReportItems(), false);
                showLoadingDialog();
            }
        }


    }

    /**
     * Uploads the report JSON without blocking, using Retrofit's enqueue; the callbacks run on the
     * main thread on Android, so they can touch views and dialogs directly.
     */
    public void SendDataROI(String jsonObject) {

        Call<ResponseBody> attachmentCall = WebServiceFactory.getInstance().SendDataROI(jsonObject);
        attachmentCall.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only a successful HTTP status marks the report as submitted. That unlocks
                // sharing, and makes home and back return to MainActivity.
                if (response.isSuccessful()) {
                    hideLoadingDialog();
                    App.get().getPreferences().putBoolean("isSubmitted", true);
                    // Setting the same adapter again makes the list rebind all of its rows.
                    mReportList.setAdapter(mReportAdapter);
                    Toast.makeText(RoiReportActivity.this, "" + TranslationManager.getInstance().getTranslation(R.string.tk_report_submitted_successfully, R.string.report_submitted_successfully), Toast.LENGTH_SHORT).show();
                } else {
                    // A non-success status keeps the report unsubmitted, so the user can try
                    // again.
                    App.get().getPreferences().putBoolean("isSubmitted", false);
                    Toast.makeText(RoiReportActivity.this, "Server error", Toast.LENGTH_SHORT).show();
                    hideLoadingDialog();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure only hides the loading dialog and leaves "isSubmitted"
                // unchanged.
                Log.e("TAG", "Error");
                hideLoadingDialog();
            }
        });
    }

    /**
     * Runs when the adapter's submit button is pressed. It checks the network first, then test
     * mode, and asks for confirmation before anything is uploaded.
     */
    @Override
    public void onSubmitReportClicked() {
        if (AppUtils.isNetworkAvailable(this)) {
            if (App.get().getPreferences().getBoolean("is_test_mode", false)) {
                Toast.makeText(this, "You are on test mode, please switch off from test mode", Toast.LENGTH_LONG).show();
            } else {
                showDialog();
            }
        } else {
            AppUtils.showDialog(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Ignores the request code and checks only the first result; a grant retries the share
        // flow from its start.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.v(TAG, "Permission: " + permissions[0] + " was " + grantResults[0]);
            onSendReportClicked();
        } else {
            final String message = TranslationManager.getInstance().getTranslation(R.string.tk_alert_enable_storage_permissions, R.string.alert_enable_storage_permissions);
            Snackbar.make(mllParent, message, Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Hands the generated PDF to any app that accepts ACTION_SEND with a PDF stream, granting read
     * access to the content URI.
     */
    @Override
    public void pdfGenerationSuccess(Uri downloadedPdfFile) {
        AppLogger.d(TAG, "PDF generated successfully");
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("application/pdf");
        shareIntent.putExtra(Intent.EXTRA_STREAM, downloadedPdfFile);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(shareIntent);
        hideLoadingDialog();
    }


    @Override
    public void pdfGenerationFailure(Exception exception) {
        hideLoadingDialog();
    }


    /**
     * The dialog cannot be dismissed by tapping outside it. Continue shows the loading dialog and
     * uploads jsonData; SendDataROI's callbacks hide the dialog again.
     */
    public void showDialog() {
        final String alert = TranslationManager.getInstance().getTranslation(R.string.tk_alert, R.string.alert);
        final String text = TranslationManager.getInstance().getTranslation(R.string.tk_confirmation_text, R.string.confirmation_text);
        final String cont = TranslationManager.getInstance().getTranslation(R.string.tk_alert_continue, R.string.alert_continue);
        final String cancel = TranslationManager.getInstance().getTranslation(R.string.tk_alert_cancel, R.string.alert_cancel);
        new AlertDialog.Builder(this)
                .setTitle(alert)
                .setMessage(text)
                .setCancelable(false)
                .setPositiveButton(cont, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showLoadingDialog();
                        SendDataROI(jsonData);
                    }
                })
                .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Same rule as the up arrow in onOptionsItemSelected: a submitted report sends the user back
     * to MainActivity, otherwise the screen just closes.
     */
    @Override
    public void onBackPressed() {

        if (App.get().getPreferences().getBoolean("isSubmitted", false)) {
            App.get().setReportGroups(null);
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            finish();
        }
    }

    class validate extends ObjectInputStream {
        protected validate() throws IOException, SecurityException {
        }

        @Override
        protected Object resolveObject(Object obj) throws IOException {
            return super.resolveObject(obj);
        }
    }
}
