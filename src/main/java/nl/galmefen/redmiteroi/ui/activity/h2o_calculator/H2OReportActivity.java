/*
 * Builds and shows the H2O calculator result for the group of answers passed in the launching
 * intent, either for a dosing pump system or for a medication tank. The user can submit the result
 * to a web service and then share it as a PDF. onCreate reads the answers and computes the outputs
 * into fields while appending rows to a list. It then gives that list to a RecyclerView adapter
 * and serializes the same fields to JSON; this order matters because the JSON step reads fields
 * that only the report builders set. Submission goes through a confirmation dialog to one of two
 * Retrofit endpoints, and a shared "isSubmitted" preference ties submit, share and back navigation
 * together, while a "test mode" preference hides the share row, swaps the menu action and blocks
 * both submit and share.
 */
package nl.galmefen.redmiteroi.ui.activity.h2o_calculator;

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

import io.realm.RealmList;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;

import nl.galmefen.redmiteroi.R;
import nl.galmefen.redmiteroi.api.WebServiceFactory;
import nl.galmefen.redmiteroi.app.App;
import nl.galmefen.redmiteroi.app.Constants;
import nl.galmefen.redmiteroi.callback.SendReportListener;
import nl.galmefen.redmiteroi.helper.CountryStorage;
import nl.galmefen.redmiteroi.helper.PDFUtil;
import nl.galmefen.redmiteroi.model.Country;
import nl.galmefen.redmiteroi.model.DosingPumpModel;
import nl.galmefen.redmiteroi.model.Group;
import nl.galmefen.redmiteroi.model.MedicationModel;
import nl.galmefen.redmiteroi.model.ReportItem;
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
import retrofit2.Callback;
import retrofit2.Response;

/**
 * H2O Stock solution report calculations.
 */
public class H2OReportActivity extends BaseActivity
        implements SendReportListener, PDFUtil.PDFUtilListener {

    /**
     * Log tag built from the simple class name, so it follows any rename of the class.
     */
    private final static String TAG = H2OReportActivity.class.getSimpleName();

    /**
     * Root layout of the screen, used as the anchor for the snackbar shown when storage permission
     * is refused.
     */
    @BindView(R.id.ll_parent)
    public LinearLayout mllParent;

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    /**
     * Shows mList through ReportAdapter, with a sticky header decoration added in
     * initialiseRecyclerView.
     */
    @BindView(R.id.rv_reports)
    public RecyclerView mReportList;

    /**
     * Report rows in display order, filled once by one of the two builders. The same list is
     * passed to PDF generation, so the PDF holds exactly the rows shown on screen.
     */
    private RealmList<ReportItem> mList;
    private ReportAdapter mReportAdapter;
    private Group mGroup;
    /**
     * Read from the "is_dosing_system" extra, defaulting to false. It selects the builder, the
     * model type sent to the server and the endpoint called after confirmation.
     */
    private boolean isDosingPump;
    /**
     * Inputs parsed from the answers and outputs computed from them are kept as fields, because
     * initialiseRecyclerView reads them again after the builder has run to build the server
     * payload.
     */
    private double injectionRateValue;
    private double finalVolumeOfMedicalWaterValue;
    private double totalFluralanerSolutioneeded;
    private double volumeOfFreshTapWaterValue;
    private double totalFluralanerDailyValue;
    private double totalBodyWeightValue;
    private double averageBodyRatioValue;
    /**
     * Hen count used only by the dosing pump report; the medication tank report fills
     * numberOfBirds instead, and each payload model is built from its own field.
     */
    private double numberOfHenseValue;
    private String currencyCode;
    private double waterConsumptionValue;
    /**
     * Gson text of a one-element list; jsonData is the same text with its outer brackets removed.
     */
    private String jsonString;
    private String jsonData;
    private double numberOfBirds;

    /**
     * Selected answer of the fourth question. It is matched against the currency value of the
     * default countries to find the name sent to the server.
     */
    private String countryName;
    /**
     * countryNameForServer stays empty when no default country matches countryName, and the empty
     * value is then sent in the payload.
     */
    private String responseStatus = "", countryNameForServer = "";

    private ArrayList<Country> defaultCountryList;
    public String countryCode, languageCode, culture;
    /**
     * Set to "H2O(DPS)" or "H2O(MT)" in onCreate and sent as the first argument of either payload
     * model.
     */
    private String ReportType = "";
    /**
     * Taken from the first three answers by the builders; shown in the report and sent in the
     * payload.
     */
    private String contactName, companyName, farmName;


    /**
     * The order of steps matters. The formatters must exist before a builder runs, since both
     * builders format values with them, and a builder must run before initialiseRecyclerView,
     * which serializes the fields the builder sets.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);

        // For a default locale of Dutch in the Netherlands, culture becomes "nl-NL".
        countryCode = Locale.getDefault().getCountry();
        languageCode = Locale.getDefault().getLanguage();
        culture = languageCode + "-" + countryCode;

        mList = new RealmList<>();
        defaultCountryList = CountryStorage.loadDefaultData();
        // mDecimalFormat groups thousands. Formatter allows at most two decimals and no grouping,
        // so 1234.567 becomes "1234.57" and 3.0 becomes "3".
        mDecimalFormat = new DecimalFormat("#,###,###.##");
        Formatter = new DecimalFormat("#.##");
        currencyCode = App.get().getPreferences().getString("pref_currency_code", "");
        // Every opening of this screen starts as unsubmitted, so sharing stays blocked until this
        // report has been submitted successfully.
        App.get().getPreferences().putBoolean("isSubmitted", false);

        if (getIntent() != null) {
            // The group is parceled under the key "h20_group", and the builders read its items by
            // fixed position.
            mGroup = getIntent().getExtras().getParcelable("h20_group");
            isDosingPump = getIntent().getBooleanExtra("is_dosing_system", false);
        }

        // The builder also sets ReportType, which ends up in the payload built later in
        // initialiseRecyclerView.
        if (isDosingPump) {
            ReportType = "H2O(DPS)";
            initialiseDosingReportItems();
        } else {
            ReportType = "H2O(MT)";
            initialiseMedicationTankReport();
        }

        initialiseRecyclerView();
        setupToolbar();
    }

    /**
     * Attaches the filled list to the view, then builds the JSON payload from the fields the
     * builder computed. It must therefore run after the builder.
     */
    private void initialiseRecyclerView() {
        mReportAdapter = new ReportAdapter(mList, this, this);
        mReportList.setAdapter(mReportAdapter);

        StickyHeaderItemDecoration headerItemDecoration = new StickyHeaderItemDecoration(mReportList, mReportAdapter);
        mReportList.addItemDecoration(headerItemDecoration);
        // Takes the first default country whose currency value equals countryName, ignoring case,
        // and uses that country's name for the server.
        for (int i = 0; i < defaultCountryList.size(); i++) {
            if (defaultCountryList.get(i).getCountryCurrency().equalsIgnoreCase(countryName)) {
                countryNameForServer = defaultCountryList.get(i).getCountryName();
                break;
            }
        }

        if (isDosingPump) {


            ArrayList<DosingPumpModel> finals = new ArrayList<>();
            // The report builders use the same two constants, so the server receives the factors
            // the user saw.
            finals.add(new DosingPumpModel(ReportType, contactName, farmName, countryNameForServer,
                    App.get().getPreferences().getString("pref_unit", ""),
                    currencyCode, companyName, waterConsumptionValue, numberOfHenseValue, averageBodyRatioValue,
                    injectionRateValue, Constants.CONCENTRATION_OF_FLURALANER, totalBodyWeightValue, Constants.FLURALANER_DAILY_DOSE, totalFluralanerDailyValue,
                    totalFluralanerSolutioneeded, volumeOfFreshTapWaterValue, finalVolumeOfMedicalWaterValue));

            jsonString = new Gson().toJson(finals);
        } else {
            // The medication model gets numberOfBirds and has no injection rate, unlike the dosing
            // pump model above.
            ArrayList<MedicationModel> finals = new ArrayList<>();
            finals.add(new MedicationModel(ReportType, contactName, farmName, countryNameForServer,
                    App.get().getPreferences().getString("pref_unit", ""),
                    currencyCode, companyName, waterConsumptionValue, numberOfBirds, averageBodyRatioValue,
                    Constants.CONCENTRATION_OF_FLURALANER, totalBodyWeightValue, Constants.FLURALANER_DAILY_DOSE, totalFluralanerDailyValue,
                    totalFluralanerSolutioneeded, volumeOfFreshTapWaterValue, finalVolumeOfMedicalWaterValue));

            final GsonBuilder builder = new GsonBuilder();
            final Gson gson = builder.create();
            jsonString = gson.toJson(finals);
        }

        // Gson writes the one-element list as "[{...}]". Dropping the first and last characters
        // leaves the single object "{...}", which is what both submit calls send.
        jsonData = jsonString.substring(1, jsonString.length() - 1);
    }

    /**
     * The title is drawn in the custom toolbar TextView, so the default action bar title is turned
     * off. Home-as-up shows the back arrow, whose clicks arrive as android.R.id.home.
     */
    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            String toolbarTitle = TranslationManager.getInstance()
                    .getTranslation(R.string.tk_results_h2o_title, R.string.results_h2o_title);
            OpenSansCondBoldTextView mTitle = mToolbar.findViewById(R.id.toolbar_title);
            mTitle.setText(toolbarTitle);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_with_share_icon, menu);
        // In test mode only the home action is made visible, otherwise only share; the other item
        // keeps the visibility set in the menu resource.
        if (App.get().getPreferences().getBoolean("is_test_mode_dosing_pump_medication", false)) {
            menu.findItem(R.id.action_home).setVisible(true);
        } else {
            menu.findItem(R.id.action_share).setVisible(true);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // After any case is handled, the call still falls through to super, so the base class also
        // sees the item.
        switch (item.getItemId()) {

            case R.id.action_home:
                showReturnToHomeDialog();
                break;

            case R.id.action_share:
                onSendReportClicked();
                break;

            // The up arrow behaves exactly like onBackPressed, depending on whether this report
            // was submitted.
            case android.R.id.home:
                if (App.get().getPreferences().getBoolean("isSubmitted", false)) {
                    App.get().setReportGroups(null);
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    finish();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Reads answers by fixed position: 0 contact, 1 farm, 2 company, 3 country (selected answer),
     * 4 water consumption, 5 hens, 6 average body weight, 7 injection rate. Each numeric answer
     * goes through Double.valueOf, so a non-numeric answer throws NumberFormatException out of
     * onCreate. The rows are a header, four detail rows, an input section with four values, an
     * output section with five values, then a button unless test mode is on.
     */
    private void initialiseDosingReportItems() {

        final String title = TranslationManager.getInstance()
                .getTranslation(R.string.tk_roi_title_0, R.string.roi_title_0);
        mList.add(ReportItem.newHeaderItem(title));

        String contactPerson = TranslationManager.getInstance()
                .getTranslation(R.string.tk_roi_step_one_placeholder_0, R.string.roi_step_one_placeholder_0);
        contactName = mGroup.getItems().get(0).getAnswers().get(0);
        mList.add(ReportItem.newNormalItem(contactPerson, contactName, R.color.blue_text_value, false));

        String farmNameText = TranslationManager.getInstance()
                .getTranslation(R.string.tk_roi_step_one_placeholder_1, R.string.roi_step_one_placeholder_1);
        farmName = mGroup.getItems().get(1).getAnswers().get(0);
        mList.add(ReportItem.newNormalItem(farmNameText, farmName, R.color.blue_text_value, false));

        String companyNameText = TranslationManager.getInstance()
                .getTranslation(R.string.tk_roi_step_one_placeholder_2, R.string.roi_step_one_placeholder_2);
        companyName = mGroup.getItems().get(2).getAnswers().get(0);
        mList.add(ReportItem.newNormalItem(companyNameText, companyName, R.color.blue_text_value, false));

        String country = TranslationManager.getInstance()
                .getTranslation(R.string.tk_default_country, R.string.default_country);
        countryName = mGroup.getItems().get(3).getSelectedAnswer();
        mList.add(ReportItem.newNormalItem(country, countryName, R.color.blue_text_value, false));

        String inputValues = TranslationManager.getInstance()
                .getTranslation(R.string.tk_input_values, R.string.input_values) + " (" +
                TranslationManager.getInstance()
                        .getTranslation(R.string.tk_h2o_calculator_dosing_pump_system,
                                R.string.h2o_calculator_dosing_pump_system) + ")";
        mList.add(ReportItem.newInputOutputItem(inputValues, false));


        // water consumption value
        waterConsumptionValue = Double.valueOf(mGroup.getItems().get(4).getAnswers().get(0));
        // Water consumption is shown as raw double text, so 5000 appears as "5000.0".
        String waterTextQuestion = TranslationManager.getInstance()
                .getTranslation(R.string.tk_dosing_pump_question_0, R.string.dosing_pump_question_0);
        String measurement = TranslationManager.getInstance()
                .getTranslation(R.string.tk_measurement_l, R.string.measurement_l);
        mList.add(ReportItem.newNormalItem(waterTextQuestion + " (" + measurement + ")",
                waterConsumptionValue + "", R.color.blue_text_value, false));

        // number of hens
        numberOfHenseValue = Double.valueOf((mGroup.getItems().get(5).getAnswers().get(0)));
        String numberOfHense = TranslationManager.getInstance()
                .getTranslation(R.string.tk_dosing_pump_report_2, R.string.dosing_pump_report_2);
        mList.add(ReportItem.newNormalItem(numberOfHense,
                String.valueOf(numberOfHenseValue), R.color.blue_text_value, false));


        // Average body weight
        averageBodyRatioValue = Double.valueOf((mGroup.getItems().get(6).getAnswers().get(0)));
        String averageBodyText = TranslationManager.getInstance()
                .getTranslation(R.string.tk_dosing_pump_report_3, R.string.dosing_pump_report_3);
        String measurement2 = TranslationManager.getInstance()
                .getTranslation(R.string.tk_measurement_kg, R.string.measurement_kg);
        // The comma is swapped for a dot so the row always uses a dot whatever the default
        // locale's decimal separator is; for example "1,75" becomes "1.75". Formatter has no
        // grouping, so no other commas occur.
        mList.add(ReportItem.newNormalItem(averageBodyText + " (" + measurement2 + ")",
                Formatter.format(averageBodyRatioValue).replace(",", ".") , R.color.blue_text_value, false));

        // injection rate
        injectionRateValue = Double.valueOf((mGroup.getItems().get(7).getAnswers().get(0)));
        String injectionText = TranslationManager.getInstance()
                .getTranslation(R.string.tk_dosing_pump_report_8, R.string.dosing_pump_report_8);
        String measurement8 = TranslationManager.getInstance()
                .getTranslation(R.string.tk_measurement_percent, R.string.measurement_percent);
        // The injection rate is entered as a percentage, which is why the stock volume below
        // divides it by 100.
        mList.add(ReportItem.newNormalItem(injectionText + " (" + measurement8 + ")",
                injectionRateValue + "", R.color.blue_text_value, false));

        String outputValues = TranslationManager.getInstance()
                .getTranslation(R.string.tk_output_value, R.string.output_value);
        mList.add(ReportItem.newInputOutputItem(outputValues, false));

        // total body weight
        totalBodyWeightValue = numberOfHenseValue * averageBodyRatioValue;
        // Total body weight is hens times average weight; for example, 10,000 hens at 1.75 kg
        // gives 17,500 kg.
        String totalBodyText = TranslationManager.getInstance()
                .getTranslation(R.string.tk_dosing_pump_report_4, R.string.dosing_pump_report_4);
        mList.add(ReportItem.newNormalItem(totalBodyText + " (" + measurement2 + ")",
                Formatter.format(totalBodyWeightValue).replace(",", ".") , R.color.blue_text_value, false));

        // total fluralner daily
        String measurement3 = TranslationManager.getInstance()
                .getTranslation(R.string.tk_measurement_mg, R.string.measurement_mg);
        // The daily amount is total body weight times FLURALANER_DAILY_DOSE and is shown in mg;
        // 17,500 kg gives 17,500 times that constant.
        totalFluralanerDailyValue = (totalBodyWeightValue * Constants.FLURALANER_DAILY_DOSE);
        String totalFluralanerText = TranslationManager.getInstance()
                .getTranslation(R.string.tk_dosing_pump_report_6, R.string.dosing_pump_report_6);
        mList.add(ReportItem.newNormalItem(totalFluralanerText + " (" + measurement3 + ")",
                Formatter.format(totalFluralanerDailyValue).replace(",", ".") , R.color.blue_text_value, false));

        // total fluralner solution needed
        double dosingFactor = Constants.CONCENTRATION_OF_FLURALANER;
        // Dividing the daily mg by CONCENTRATION_OF_FLURALANER gives the volume of solution
        // needed, shown in ml.
        totalFluralanerSolutioneeded = (totalFluralanerDailyValue / dosingFactor);
        String fluralanerSolutionText = TranslationManager.getInstance()
                .getTranslation(R.string.tk_dosing_pump_report_7, R.string.dosing_pump_report_7);
        String measurement4 = TranslationManager.getInstance()
                .getTranslation(R.string.tk_measurement_ml, R.string.measurement_ml);
        mList.add(ReportItem.newNormalItem(fluralanerSolutionText + " (" + measurement4 + ")",
                Formatter.format(totalFluralanerSolutioneeded).replace(",", "."), R.color.blue_text_value, false));

        // volume of fresh tap water
        double finalValume = waterConsumptionValue * 1000 * injectionRateValue / 100;
        mDecimalFormat.format(volumeOfFreshTapWaterValue);
        // finalValume is the stock volume in ml: daily water in litres times 1000, times the
        // injection percentage over 100. With 5,000 L at 2 % this is 100,000 ml, and taking away,
        // for example, 500 ml of solution and dividing by 1000 gives 99.5 L of fresh tap water. A
        // solution volume above the stock volume gives a negative result, shown as it is.
        volumeOfFreshTapWaterValue = (finalValume - totalFluralanerSolutioneeded) / 1000;
        String volumeOfFreshTapText = TranslationManager.getInstance()
                .getTranslation(R.string.tk_dosing_pump_report_9, R.string.dosing_pump_report_9);
        mList.add(ReportItem.newNormalItem(volumeOfFreshTapText + " ("+measurement+")",
                Formatter.format(volumeOfFreshTapWaterValue).replace(",", "."), R.color.blue_text_value, false));

        // final volume of stock solution
        finalVolumeOfMedicalWaterValue = finalValume / 1000;
        mDecimalFormat.format(finalVolumeOfMedicalWaterValue);
        String finalVolumeOfMedicalText = TranslationManager.getInstance()
                .getTranslation(R.string.tk_final_volume_stock_solution, R.string.final_volume_stock_solution);
        // This is the stock volume in litres, 100 L in the example above; unlike the other output
        // rows it gets no unit suffix.
        mList.add(ReportItem.newNormalItem(finalVolumeOfMedicalText,
                Formatter.format(finalVolumeOfMedicalWaterValue).replace(",", "."), R.color.blue_text_value, false));
        // Share Button
        if (!App.get().getPreferences().getBoolean("is_test_mode_dosing_pump_medication", false)) {
            // In test mode no button row is added, which matches the blocked submit and share.
            mList.add(ReportItem.newButtonItem());
        }
    }

    /**
     * Reads answers at the same positions 0 to 6 as the dosing pump report but has no injection
     * rate. Here the stock volume is the whole daily water consumption.
     */
    private void initialiseMedicationTankReport() {

        String title = TranslationManager.getInstance()
                .getTranslation(R.string.tk_roi_title_0, R.string.roi_title_0);
        mList.add(ReportItem.newHeaderItem(title));

        String contactPerson = TranslationManager.getInstance()
                .getTranslation(R.string.tk_roi_step_one_placeholder_0, R.string.roi_step_one_placeholder_0);
        contactName = mGroup.getItems().get(0).getAnswers().get(0);
        mList.add(ReportItem.newNormalItem(contactPerson, contactName, R.color.blue_text_value, false));

        String farmNameText = TranslationManager.getInstance()
                .getTranslation(R.string.tk_roi_step_one_placeholder_1, R.string.roi_step_one_placeholder_1);
        farmName = mGroup.getItems().get(1).getAnswers().get(0);
        mList.add(ReportItem.newNormalItem(farmNameText, farmName, R.color.blue_text_value, false));

        String companyNameText = TranslationManager.getInstance()
                .getTranslation(R.string.tk_roi_step_one_placeholder_2, R.string.roi_step_one_placeholder_2);
        companyName = mGroup.getItems().get(2).getAnswers().get(0);
        mList.add(ReportItem.newNormalItem(companyNameText, companyName, R.color.blue_text_value, false));

        String country = TranslationManager.getInstance()
                .getTranslation(R.string.tk_default_country, R.string.default_country);
        countryName = mGroup.getItems().get(3).getSelectedAnswer();
        mList.add(ReportItem.newNormalItem(country, countryName, R.color.blue_text_value, false));

        String inputValues = TranslationManager.getInstance()
                .getTranslation(R.string.tk_input_values, R.string.input_values) + " (" +
                TranslationManager.getInstance()
                        .getTranslation(R.string.tk_h2o_calculator_medication_tank,
                                R.string.h2o_calculator_medication_tank) + ")";
        mList.add(ReportItem.newInputOutputItem(inputValues, false));

        // water consumption value
        waterConsumptionValue = Double.valueOf(mGroup.getItems().get(4).getAnswers().get(0));
        String waterTextQuestion = TranslationManager.getInstance()
                .getTranslation(R.string.tk_dosing_pump_question_0, R.string.dosing_pump_question_0);
        String measurement = TranslationManager.getInstance()
                .getTranslation(R.string.tk_measurement_l, R.string.measurement_l);
        mList.add(ReportItem.newNormalItem(waterTextQuestion + " (" + measurement + ")",
                waterConsumptionValue + "", R.color.blue_text_value, false));

        // number of birds
        numberOfBirds = Double.valueOf((mGroup.getItems().get(5).getAnswers().get(0)));
        String numberOfHense = TranslationManager.getInstance()
                .getTranslation(R.string.tk_medication_tank_report_2, R.string.medication_tank_report_2);
        mList.add(ReportItem.newNormalItem(numberOfHense,
                String.valueOf(numberOfBirds), R.color.blue_text_value, false));


        // ratio of the bodyweight of chicken
        averageBodyRatioValue = Double.valueOf((mGroup.getItems().get(6).getAnswers().get(0)));
        String averageBodyText = TranslationManager.getInstance()
                .getTranslation(R.string.tk_medication_tank_report_3, R.string.medication_tank_report_3);
        String measurement2 = TranslationManager.getInstance()
                .getTranslation(R.string.tk_measurement_kg, R.string.measurement_kg);
        // Unlike the dosing pump report, the body weight ratio is shown as raw double text, such
        // as "2.0", not through Formatter.
        mList.add(ReportItem.newNormalItem(averageBodyText + " (" + measurement2 + ")",
                averageBodyRatioValue + "", R.color.blue_text_value, false));

        String outputValues = TranslationManager.getInstance()
                .getTranslation(R.string.tk_output_value, R.string.output_value);
        mList.add(ReportItem.newInputOutputItem(outputValues, false));


        // total body weight
        totalBodyWeightValue = numberOfBirds * averageBodyRatioValue;
        // Total body weight is birds times the ratio; for example, 8,000 birds at 2 kg gives
        // 16,000 kg.
        String totalBodyText = TranslationManager.getInstance()
                .getTranslation(R.string.tk_medication_tank_report_4, R.string.medication_tank_report_4);
        mList.add(ReportItem.newNormalItem(totalBodyText + " (" + measurement2 + ")",
                Formatter.format(totalBodyWeightValue).replace(",", ".") , R.color.blue_text_value, false));


        // total fluralner daily
        String measurement3 = TranslationManager.getInstance()
                .getTranslation(R.string.tk_measurement_mg, R.string.measurement_mg);
        double requiredDailyDosing = Constants.FLURALANER_DAILY_DOSE;
        // The same daily dose constant as in the dosing pump report, applied to the total body
        // weight in kg.
        totalFluralanerDailyValue = (totalBodyWeightValue * requiredDailyDosing);
        String totalFluralanerText = TranslationManager.getInstance()
                .getTranslation(R.string.tk_medication_tank_report_6, R.string.medication_tank_report_6);
        mList.add(ReportItem.newNormalItem(totalFluralanerText + " (" + measurement3 + ")",
                Formatter.format(totalFluralanerDailyValue).replace(",", ".") , R.color.blue_text_value, false));


        // total fluralner solution needed
        double dosingFactor = Constants.CONCENTRATION_OF_FLURALANER;
        // The solution volume in ml again divides the daily mg by the concentration constant.
        totalFluralanerSolutioneeded = (totalFluralanerDailyValue / dosingFactor);
        String fluralanerSolutionText = TranslationManager.getInstance()
                .getTranslation(R.string.tk_medication_tank_report_7, R.string.medication_tank_report_7);
        String measurement4 = TranslationManager.getInstance()
                .getTranslation(R.string.tk_measurement_ml, R.string.measurement_ml);
        mList.add(ReportItem.newNormalItem(fluralanerSolutionText + " (" + measurement4 + ")",
                Formatter.format(totalFluralanerSolutioneeded).replace(",", "."), R.color.blue_text_value, false));


        // volume of fresh tap water
        double volumeOfFreshTapWater = waterConsumptionValue * 1000;
        mDecimalFormat.format(volumeOfFreshTapWaterValue);
        // The whole daily water is converted to ml, so 2,000 L becomes 2,000,000 ml. Taking away,
        // for example, 400 ml of solution and dividing by 1000 gives 1,999.6 L of fresh tap water.
        volumeOfFreshTapWaterValue = (volumeOfFreshTapWater - totalFluralanerSolutioneeded) / 1000;
        String volumeOfFreshTapText = TranslationManager.getInstance()
                .getTranslation(R.string.tk_medication_tank_report_8, R.string.medication_tank_report_8);
        mList.add(ReportItem.newNormalItem(volumeOfFreshTapText + " ("+measurement+")",
                Formatter.format(volumeOfFreshTapWaterValue).replace(",", "."), R.color.blue_text_value, false));

        // final volume of stock solution
        finalVolumeOfMedicalWaterValue = volumeOfFreshTapWater / 1000;
        // The final volume is the daily water consumption converted back to litres, so it always
        // equals the input, for example 2,000 L.
        String finalVolumeOfMedicalText = TranslationManager.getInstance()
                .getTranslation(R.string.tk_medication_tank_report_9, R.string.medication_tank_report_9);
        mList.add(ReportItem.newNormalItem(finalVolumeOfMedicalText,
                Formatter.format(finalVolumeOfMedicalWaterValue).replace(",", ".") , R.color.blue_text_value, false));
        // Share Button
        if (!App.get().getPreferences().getBoolean("is_test_mode_dosing_pump_medication", false)) {
            mList.add(ReportItem.newButtonItem());
        }
    }

    /**
     * Checks run in order: test mode, then whether this report was submitted, then storage
     * permission on API 23 and above, where it is granted at run time. The result of PDF
     * generation comes back through pdfGenerationSuccess or pdfGenerationFailure, and both hide
     * the loading dialog shown here.
     */
    @Override
    public void onSendReportClicked() {

        if (App.get().getPreferences().getBoolean("is_test_mode_dosing_pump_medication", false)) {
            Toast.makeText(this, "You are on test mode, please switch off from test mode", Toast.LENGTH_LONG).show();
            return;
        }
        // Sharing needs a successful submit first, which sets this flag in one of the SendData
        // callbacks.
        if (!App.get().getPreferences().getBoolean("isSubmitted", false)) {
            String reportSharingText =
                    TranslationManager.getInstance().getTranslation(
                            R.string.tk_report_sharing_text, R.string.report_sharing_text);
            Toast.makeText(this, "" + reportSharingText, Toast.LENGTH_LONG).show();
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // The answer arrives in onRequestPermissionsResult, which calls this method again when
            // the permission is granted.
            ActivityCompat.requestPermissions(this, new String[]{
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, Constants.REQUEST_CODE);
        } else {
            PDFUtil.getInstance().generatePDF(this, mList, true);
            showLoadingDialog();
        }
    }

    /**
     * Network availability is checked before test mode. The actual send happens only after the
     * user confirms in showDialog.
     */
    @Override
    public void onSubmitReportClicked() {
        if (!AppUtils.isNetworkAvailable(this)) {
            AppUtils.showDialog(this);
            return;
        }

        if (App.get().getPreferences().getBoolean("is_test_mode_dosing_pump_medication", false)) {
            Toast.makeText(this, "You are on test mode, please switch off from test mode", Toast.LENGTH_LONG).show();
            return;
        }

        showDialog();
    }

    /**
     * Only the first result is checked, since a single permission is requested. On a grant,
     * sharing restarts at the top of onSendReportClicked, so the test-mode and submitted checks
     * run again. A cancelled request gives empty arrays and falls through to the snackbar.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // If request is cancelled, the result arrays are empty.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.v(TAG, "Permission: " + permissions[0] + " was " + grantResults[0]);
            onSendReportClicked();
        } else {
            String snackBarMessage = TranslationManager.getInstance()
                    .getTranslation(R.string.tk_alert_enable_storage_permissions, R.string.alert_enable_storage_permissions);
            Snackbar.make(mllParent, snackBarMessage, Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * After a successful submit this clears the app's report groups and brings MainActivity
     * forward with CLEAR_TOP, which removes the activities above it; otherwise it only closes this
     * screen.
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

    /**
     * Passes the generated PDF to an app that accepts ACTION_SEND with "application/pdf".
     * FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the content URI. The intent goes
     * straight to startActivity without a chooser.
     */
    @Override
    public void pdfGenerationSuccess(Uri uri) {
        AppLogger.d(TAG, "PDF generated successfully");
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("application/pdf");
        emailIntent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
        emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(emailIntent);
        hideLoadingDialog();
    }

    /**
     * On failure only the loading dialog is hidden, and the user gets no message.
     */
    @Override
    public void pdfGenerationFailure(Exception exception) {
        hideLoadingDialog();
    }

    /**
     * Both formatters are created in onCreate before either builder runs, and the builders use
     * Formatter for most of their output rows.
     */
    private DecimalFormat mDecimalFormat;
    public DecimalFormat Formatter;

    // alert dialog box
    public void showDialog() {

        String alertTitle = TranslationManager.getInstance()
                .getTranslation(R.string.tk_alert, R.string.alert);
        String alertMessage = TranslationManager.getInstance()
                .getTranslation(R.string.tk_confirmation_text, R.string.confirmation_text);
        String buttonContinue = TranslationManager.getInstance()
                .getTranslation(R.string.tk_alert_continue, R.string.alert_continue);
        String buttonCancel = TranslationManager.getInstance()
                .getTranslation(R.string.tk_alert_cancel, R.string.alert_cancel);

        new AlertDialog.Builder(H2OReportActivity.this)
                .setTitle(alertTitle)
                .setMessage(alertMessage)
                .setCancelable(false)
                .setPositiveButton(buttonContinue, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        showLoadingDialog();
                        String finalUrl = "";
                        // The endpoint name only selects which send method runs; the request
                        // itself is built inside WebServiceFactory.
                        if (isDosingPump) {
                            finalUrl = "AddDosingPumpSystemReport";
                        } else {
                            finalUrl = "AddMedicationTankReport";
                        }

                        if (finalUrl.equals("AddDosingPumpSystemReport")) {
                            SendDataDosingPump(jsonData);
                        } else {
                            SendDataMedication(jsonData);
                        }

                    }
                })
                .setNegativeButton(buttonCancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * The call is enqueued asynchronously, and Retrofit on Android runs its callbacks on the main
     * thread, so they can touch views. A 2xx response sets isSubmitted, which unlocks sharing and
     * changes back navigation. Any other response resets the flag, and a transport failure leaves
     * it unchanged.
     */
    public void SendDataDosingPump(String jsonObject) {

        WebServiceFactory.getInstance().SendDataDosingPump(jsonObject).enqueue(
                new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            hideLoadingDialog();
                            App.get().getPreferences().putBoolean("isSubmitted", true);
                            // Attaching the same adapter again makes the list rebind all of its
                            // rows after the flag changes.
                            mReportList.setAdapter(mReportAdapter);
                            String submittedStatus = TranslationManager.getInstance()
                                    .getTranslation(R.string.tk_report_submitted_successfully, R.string.report_submitted_successfully);
                            Toast.makeText(H2OReportActivity.this, "" + submittedStatus, Toast.LENGTH_SHORT).show();
                            hideLoadingDialog();
                        } else {
                            App.get().getPreferences().putBoolean("isSubmitted", false);
                            Toast.makeText(H2OReportActivity.this, "Server error", Toast.LENGTH_SHORT).show();
                            hideLoadingDialog();

                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Log.e("TAG", "Error");
                        hideLoadingDialog();
                    }
                });
    }

    /**
     * Follows the same flow as SendDataDosingPump against the medication tank endpoint, with
     * jsonData built from a MedicationModel.
     */
    public void SendDataMedication(String jsonObject) {

        WebServiceFactory.getInstance().SendDataMedication(jsonObject).enqueue(
                new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            hideLoadingDialog();
                            App.get().getPreferences().putBoolean("isSubmitted", true);
                            mReportList.setAdapter(mReportAdapter);
                            String submittedStatus = TranslationManager.getInstance()
                                    .getTranslation(R.string.tk_report_submitted_successfully, R.string.report_submitted_successfully);
                            Toast.makeText(H2OReportActivity.this, "" + submittedStatus, Toast.LENGTH_SHORT).show();
                            hideLoadingDialog();
                        } else {
                            App.get().getPreferences().putBoolean("isSubmitted", false);
                            Toast.makeText(H2OReportActivity.this, "Server error", Toast.LENGTH_SHORT).show();
                            hideLoadingDialog();

                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Log.e("TAG", "Error");
                        hideLoadingDialog();
                    }
                });
    }



}
