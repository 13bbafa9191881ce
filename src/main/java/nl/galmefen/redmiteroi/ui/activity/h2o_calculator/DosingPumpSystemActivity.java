/*
 * Collects the inputs for the dosing pump water mixing calculation and hands them to the report
 * screen. onCreate builds a fixed list of eight survey items (three name fields, a country
 * currency picker and four numeric fields) and shows them through a SurveyAdapter, which calls
 * back into this activity through SurveyNextListener. checkNextButtonEnablement enables the next
 * button only while every item has a usable first answer. On next, the answers are checked again,
 * the chosen country's currency is saved to preferences, and the item group is sent to
 * H2OReportActivity. A test mode switch writes its state to a preference that starts as false each
 * time the screen is created.
 */
package nl.galmefen.redmiteroi.ui.activity.h2o_calculator;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import nl.galmefen.redmiteroi.R;
import nl.galmefen.redmiteroi.app.App;
import nl.galmefen.redmiteroi.app.Constants;
import nl.galmefen.redmiteroi.callback.SurveyNextListener;
import nl.galmefen.redmiteroi.helper.CountryStorage;
import nl.galmefen.redmiteroi.model.Country;
import nl.galmefen.redmiteroi.model.Group;
import nl.galmefen.redmiteroi.model.Item;
import nl.galmefen.redmiteroi.ui.activity.BaseActivity;
import nl.galmefen.redmiteroi.ui.adapter.SurveyAdapter;
import nl.galmefen.redmiteroi.ui.widget.OpenSansCondBoldTextView;
import nl.galmefen.redmiteroi.utilities.AppUtils;
import nl.galmefen.translationservice.translation.TranslationManager;

/**
 * The DosingPumpSystemActivity class represents the Dosing Pump System
 * containing water mixing information
 */
public class DosingPumpSystemActivity extends BaseActivity implements
        SurveyNextListener {

    //views
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.rv_items)
    public RecyclerView mRecyclerView;
    @BindView(R.id.btn_next)
    public Button mBtnNext;

    //toggle button
    private SwitchCompat mSwitchBtn;
    //test layout
    private RelativeLayout testModelay;

    //country list
    private ArrayList<Country> defaultCountryList;

    //local variables
    private Group mGroup;
    /**
     * Items are added in a fixed order, and onNextBrnClicked reads the country picker by its
     * position (index 3), so inserting or reordering items here means updating that index too.
     */
    private List<Item> mItemList;
    /**
     * Holds only the currency names of the default countries; it becomes the answer list of the
     * country picker item.
     */
    private ArrayList<String> countries = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //bind content
        setContentView(R.layout.activity_dosing_pump_system);
        // Binding must come after setContentView, because the bound views are looked up in the
        // layout that call inflates.
        ButterKnife.bind(this);
        //country list
        defaultCountryList = CountryStorage.loadDefaultData();
        //adding only countrycurrency in the list
        for (int i = 0; i < defaultCountryList.size(); i++) {
            // For example, a list of three countries gives three currency names here, in the same
            // order as defaultCountryList, which onNextBrnClicked later searches by name.
            countries.add(defaultCountryList.get(i).getCountryCurrency());
        }
        //init
        initialiseItems();
        // initialiseItems has to run first, since the adapter, the button check and checkTestMode
        // all use the list and views it sets up.
        initialiseActionBar();
        initialiseRecyclerView();
        // Runs once with the fresh items so the button starts in the right state; after that the
        // adapter calls it again through the listener as answers change.
        checkNextButtonEnablement();
        // Must follow initialiseItems, which finds the test mode layout and switch this method
        // uses.
        checkTestMode();

    }

    /**
     * Initialise recycler view items and adding it to the recycler view
     */
    private void initialiseItems() {
        //test mode layout
        testModelay = findViewById(R.id.testmodelayout);
        // The switch and test layout are found by hand here rather than bound, so they are only
        // set once this method has run.
        mSwitchBtn = findViewById(R.id.toggleSwitch);
        //inti item list
        mItemList = new ArrayList<>();
        mGroup = new Group();
        //add list to grouped items
        mGroup.setItems(mItemList);
        //intials for the first three items & set view type
        Item item = new Item();
        String contactPersonPlaceHolder = TranslationManager.getInstance().getTranslation(
                R.string.tk_roi_step_one_placeholder_0,
                R.string.roi_step_one_placeholder_0);
        item.setHint(TranslationManager.getInstance().getTranslation(
                R.string.tk_roi_type_your_name,
                R.string.roi_type_your_name));
        item.setQuestion(contactPersonPlaceHolder);
        // The first three items show only an answer box; their input type asks for person name
        // text with capital letters at each word and sentence.
        item.setViewType(Constants.REPORT_ITEM_TYPE_ANSWER_ONLY); // input box
        item.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        //adding new item
        mItemList.add(item);
        Item item1 = new Item();
        String farmNamePlaceHolder = TranslationManager.getInstance().getTranslation(R.string.tk_roi_step_one_placeholder_1,
                R.string.roi_step_one_placeholder_1);
        item1.setHint(TranslationManager.getInstance().getTranslation(
                R.string.tk_roi_type_your_farm,
                R.string.roi_type_your_farm));
        item1.setQuestion(farmNamePlaceHolder);
        item1.setViewType(Constants.REPORT_ITEM_TYPE_ANSWER_ONLY); // input box
        item1.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        mItemList.add(item1);
        Item item2 = new Item();
        String companyPlaceHolder = TranslationManager.getInstance().getTranslation(R.string.tk_roi_step_one_placeholder_2,
                R.string.roi_step_one_placeholder_2);
        item2.setHint(TranslationManager.getInstance().getTranslation(
                R.string.tk_roi_type_your_company,
                R.string.roi_type_your_company));
        item2.setQuestion(companyPlaceHolder);
        item2.setViewType(Constants.REPORT_ITEM_TYPE_ANSWER_ONLY); // input box
        item2.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        mItemList.add(item2);

        //default country list
        Item item3 = new Item();
        // The fourth item is the country picker; its position is the index 3 that onNextBrnClicked
        // reads.
        item3.setQuestion(TranslationManager.getInstance().getTranslation(R.string.tk_default_country,
                R.string.default_country));
        // type for spinner
        item3.setViewType(Constants.REPORT_ITEM_TYPE_COUNTRY_ANSWER_ONLY);
        //passing arraylist to answer list
        item3.setAnswers(countries);
        //saving to local list
        mItemList.add(item3);

        //dosing pump amount
        Item item4 = new Item();
        String amountPlaceHolder = TranslationManager.getInstance().getTranslation(R.string.tk_dosing_pump_placeholder_0,
                R.string.dosing_pump_placeholder_0);

        String dosingAmount = TranslationManager.getInstance().getTranslation(
                R.string.tk_dosing_pump_question_0, R.string.dosing_pump_question_0);

        String measurementL = TranslationManager.getInstance().getTranslation(R.string.tk_measurement_l,
                R.string.measurement_l);
        item4.setHint(amountPlaceHolder);
        // The unit is added in brackets after the question, so a question "Amount" with unit "L"
        // reads "Amount (L)"; items six and seven follow the same pattern.
        item4.setQuestion(dosingAmount + " (" + measurementL + ")");
        item4.setViewType(Constants.REPORT_ITEM_TYPE_QUESTION_AND_ANSWER); // input view
        // The four numeric items use the same flags, which turn off typing suggestions for these
        // fields.
        item4.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        mItemList.add(item4);

        Item item5 = new Item();
        String hensPlaceHolder = TranslationManager.getInstance().getTranslation(R.string.tk_dosing_pump_placeholder_1,
                R.string.dosing_pump_placeholder_1);
        String numberOfHens = TranslationManager.getInstance().getTranslation(R.string.tk_dosing_pump_report_2,
                R.string.dosing_pump_report_2);
        item5.setHint(hensPlaceHolder);
        item5.setQuestion(numberOfHens);
        item5.setViewType(Constants.REPORT_ITEM_TYPE_QUESTION_AND_ANSWER); // input view
        item5.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        mItemList.add(item5);

        Item item6 = new Item();
        String bodyWeightPlaceHolder = TranslationManager.getInstance().getTranslation(R.string.tk_dosing_pump_placeholder_2,
                R.string.dosing_pump_placeholder_2);
        String averageBodyWeight = TranslationManager.getInstance().getTranslation(R.string.tk_dosing_pump_report_3,
                R.string.dosing_pump_report_3);
        String measurementKg = TranslationManager.getInstance().getTranslation(R.string.tk_measurement_kg,
                R.string.measurement_kg);
        item6.setHint(bodyWeightPlaceHolder);
        item6.setQuestion(averageBodyWeight + " (" + measurementKg + ")");
        item6.setViewType(Constants.REPORT_ITEM_TYPE_QUESTION_AND_ANSWER); // input view
        item6.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        mItemList.add(item6);

        Item item7 = new Item();
        String watersupplyPlaceHolder = TranslationManager.getInstance().getTranslation(R.string.tk_dosing_pump_placeholder_3,
                R.string.dosing_pump_placeholder_3);
        String duringDosing = TranslationManager.getInstance().getTranslation(R.string.tk_dosing_pump_report_8,
                R.string.dosing_pump_report_8);
        String measurementPercent = TranslationManager.getInstance().getTranslation(R.string.tk_measurement_percent,
                R.string.measurement_percent);
        item7.setHint(watersupplyPlaceHolder);
        item7.setQuestion(duringDosing + " (" + measurementPercent + ")");
        item7.setViewType(Constants.REPORT_ITEM_TYPE_QUESTION_AND_ANSWER); // input view
        item7.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        mItemList.add(item7);
    }

    /**
     * Initialise survey recycler view
     */
    private void initialiseRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // Nested scrolling is turned off so the list scrolls with its parent layout instead of on
        // its own.
        mRecyclerView.setNestedScrollingEnabled(false);
        // The adapter edits the same mItemList and gets this activity as its SurveyNextListener,
        // so answers typed in the list are what the checks and the report read.
        SurveyAdapter adapter = new SurveyAdapter(mItemList, this);
        mRecyclerView.setAdapter(adapter);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(
                mRecyclerView.getContext(), LinearLayoutManager.VERTICAL);
        // A custom drawable replaces the default divider between rows.
        Drawable divider = ContextCompat.getDrawable(this, R.drawable.divider_vertical);
        itemDecoration.setDrawable(divider);
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * Check test mode
     */
    private void checkTestMode() {
        TextView testMode = testModelay.findViewById(R.id.tv_test_mode);
        testMode.setText(TranslationManager.getInstance().getTranslation(R.string.tk_test_mode,
                R.string.test_mode));
        testMode.setTextColor(getResources().getColor(R.color.gray));
        // The preference is reset to false on every create, so test mode is off until the switch
        // is changed on this visit.
        App.get().getPreferences().putBoolean("is_test_mode_dosing_pump_medication", false);
        mSwitchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    // The switch keeps the preference in step with its state; the report side can
                    // read it from there.
                    App.get().getPreferences().putBoolean("is_test_mode_dosing_pump_medication", true);
                } else {
                    App.get().getPreferences().putBoolean("is_test_mode_dosing_pump_medication", false);
                }
            }
        });
    }

    /**
     * Initialise action bar for back button and home button
     */
    private void initialiseActionBar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            String title = TranslationManager.getInstance().getTranslation
                    (R.string.tk_water_mixing_cal, R.string.water_mixing_cal);
            OpenSansCondBoldTextView toolbarText = toolbar.
                    findViewById(R.id.toolbar_title);
            toolbarText.setText(title);
            // The default title is hidden so only the translated text in the custom toolbar view
            // shows.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_with_home_icon, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The home action asks for confirmation through the base class dialog, while the up
            // arrow simply closes this screen.
            case R.id.action_home:
                showReturnToHomeDialog();
                break;
            case android.R.id.home:
                finish();
                break;
        }
        // The superclass is still called after either case, so the base class can handle the item
        // too.
        return super.onOptionsItemSelected(item);
    }

    /**
     * On next button clicked
     */
    @OnClick(R.id.btn_next)
    public void onNextBrnClicked() {
        // Stops at the first item whose answer list is empty, whose first answer is empty, or that
        // has an answer exactly equal to "-" or "."; for example an answer "." shows the invalid
        // entry toast and nothing is saved.
        for (int i = 0; i < mItemList.size(); i++) {
            Item item = mItemList.get(i);
            if (item.getAnswers().isEmpty() ||
                    (item.getAnswers().size() > 0 && item.getAnswers().get(0).isEmpty()) ||
                    item.getAnswers().contains("-") || item.getAnswers().contains(".")) {
                Toast.makeText(this, TranslationManager.getInstance()
                        .getTranslation(R.string.tk_alert_invalid_entry_message,
                                R.string.alert_invalid_entry_message), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        //storing the local currency and currency code on clicking the next
        for (int i = 0; i < defaultCountryList.size(); i++) {
            // Matches the picker's selected answer against currency names without case; on a match
            // the symbol and code are saved, and with no match the saved currency preferences are
            // left as they were.
            if (defaultCountryList.get(i).getCountryCurrency().equalsIgnoreCase(mItemList.get(3).getSelectedAnswer())) {
                App.get().getPreferences().putString("pref_currency",
                        defaultCountryList.get(i).getCurrencySymbol());
                App.get().getPreferences().putString("pref_currency_code",
                        defaultCountryList.get(i).getCurrencyCode());
                break;
            }
        }
        //send tracker action
        App.get().sendTrackerAction("H2O Dosing Pump System End");
        //open the report
        Intent intent = new Intent(this, H2OReportActivity.class);
        //adds group list to bundle
        Bundle bundle = new Bundle();
        // The whole group, holding every item and its answers, travels to the report as a
        // parcelable under this key.
        bundle.putParcelable("h20_group", mGroup);
        intent.putExtras(bundle);
        intent.putExtra("is_dosing_system", true);
        // The dosing system flag is sent both as an intent extra and as a preference.
        App.get().getPreferences().putBoolean("is_dosing_system", true);
        startActivity(intent);
    }

    /**
     * On checking next button enable disable logic
     */
    @Override
    public void checkNextButtonEnablement() {
        // Unlike the next button check, an answer with "-" only disables the button when
        // AppUtils.isNumeric rejects it, so a value such as "-5" keeps the button enabled whenever
        // isNumeric accepts it.
        for (Item item : mItemList) {
            if (item.getAnswers().isEmpty()
                    || (item.getAnswers().size() > 0 && item.getAnswers().get(0).isEmpty())
                    || (item.getAnswers().get(0).contains("-") && !AppUtils.isNumeric(item.getAnswers().get(0)))) {
                mBtnNext.setEnabled(false);
                return;
            }
        }

        mBtnNext.setEnabled(true);
    }

    @Override
    public void isLastItem(int position) {
        // Called by the adapter as the user moves through the fields; with eight items the
        // keyboard hides at position 7.
        if (position == mItemList.size() - 1) {
            hideKeyboard();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the keyboard when the screen goes away so it does not stay open over the previous
        // screen.
        hideKeyboard();
    }
}
