/*
 * Builds a seven-question form for the water medication tank calculation, shows it in a list, and
 * on Next checks the answers, stores currency preferences and opens H2OReportActivity with them.
 * onCreate loads the default countries and turns their currency labels into the choices for the
 * country question. It then builds the items, toolbar, list and test-mode switch, and sets the
 * Next state last. This activity is passed to the adapter as its SurveyNextListener. The Next
 * checks read the same Item objects the adapter was given, and mGroup holds that list, so what is
 * checked is what goes to the report.
 */
package nl.galmefen.redmiteroi.ui.activity.h2o_calculator;

import android.content.Intent;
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

public class MedicationTankActivity extends BaseActivity implements SurveyNextListener {


    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.rv_items)
    public RecyclerView mRecyclerView;

    @BindView(R.id.btn_next)
    public Button mBtnNext;

    /**
     * Question items in display order. Index 3 must stay the country question, because
     * onNextBrnClicked reads its selected answer by position.
     */
    private List<Item> mItemList;
    /**
     * Holds mItemList and is the Parcelable put into the intent for the report screen.
     */
    private Group mGroup;
    /**
     * Currency labels of defaultCountryList in the same order, used as the choices of the country
     * item.
     */
    private List<String> countries =new ArrayList<>();
    private ArrayList<Country>defaultCountryList;


    /**
     * Container of the test-mode label. It is assigned in initialiseItems, so checkTestMode must
     * run after that method.
     */
    private RelativeLayout testModelay;
    private SwitchCompat mSwitchBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medication_tank);
        ButterKnife.bind(this);
        mSwitchBtn = findViewById(R.id.toggleSwitch);
        // Fills countries before initialiseItems, since the country item is given this list as its
        // answers.
        defaultCountryList= CountryStorage.loadDefaultData();
        for (int i = 0; i <defaultCountryList.size() ; i++) {
            countries.add(defaultCountryList.get(i).getCountryCurrency());
        }
        // Order matters: the items must exist before the adapter is built, testModelay is set
        // inside initialiseItems before checkTestMode uses it, and the Next state is worked out
        // only once the items are in place.
        initialiseItems();
        initialiseActionBar();
        initialiseRecyclerView();
        checkTestMode();
        checkNextButtonEnablement();
    }

    /**
     * Creates the items in this order: name, farm, company, country, tank volume in litres, number
     * of birds and average body weight in kg. Each text is looked up with a translation key, with
     * a local string resource as the second argument.
     */
    private void initialiseItems() {
        testModelay=findViewById(R.id.testmodelayout);

        String question;
        String hint;
        mItemList = new ArrayList<>();
        mGroup = new Group();
        mGroup.setItems(mItemList);


        // name

        Item name = new Item();

        question = TranslationManager.getInstance().getTranslation(R.string.tk_roi_step_one_placeholder_0, R.string.roi_step_one_placeholder_0);
        hint = TranslationManager.getInstance().getTranslation(R.string.tk_roi_type_your_name, R.string.roi_type_your_name);

        name.setHint(hint);
        name.setQuestion(question);
        name.setViewType(Constants.REPORT_ITEM_TYPE_ANSWER_ONLY);
        name.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_CAP_WORDS);

        mItemList.add(name);

        // farm

        Item farm = new Item();

        question = TranslationManager.getInstance().getTranslation(R.string.tk_roi_step_one_placeholder_1, R.string.roi_step_one_placeholder_1);
        hint = TranslationManager.getInstance().getTranslation(R.string.tk_roi_type_your_farm, R.string.roi_type_your_farm);

        farm.setHint(hint);
        farm.setQuestion(question);
        farm.setViewType(Constants.REPORT_ITEM_TYPE_ANSWER_ONLY);
        farm.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_CAP_WORDS);

        mItemList.add(farm);

        // company

        Item company = new Item();

        question = TranslationManager.getInstance().getTranslation(R.string.tk_roi_step_one_placeholder_2, R.string.roi_step_one_placeholder_2);
        hint = TranslationManager.getInstance().getTranslation(R.string.tk_roi_type_your_company, R.string.roi_type_your_company);

        company.setHint(hint);
        company.setQuestion(question);
        company.setViewType(Constants.REPORT_ITEM_TYPE_ANSWER_ONLY);
        company.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_CAP_WORDS);

        mItemList.add(company);

       //For Country List
        Item item = new Item();
        question = TranslationManager.getInstance().getTranslation(R.string.tk_default_country, R.string.default_country);
        item.setQuestion(question);
        item.setViewType(Constants.REPORT_ITEM_TYPE_COUNTRY_ANSWER_ONLY);
        // The country choices are set through setAnswers, and the validation loops read getAnswers
        // for this item too. The user's actual pick is read later with getSelectedAnswer.
        item.setAnswers(countries);
        mItemList.add(item);


        Item volumeMedicationTank = new Item();

        hint = TranslationManager.getInstance().getTranslation(R.string.tk_medication_tank_placeholder_0, R.string.medication_tank_placeholder_0);
        String questionVolumeMedicationTank = TranslationManager.getInstance().getTranslation(R.string.tk_dosing_pump_question_0, R.string.dosing_pump_question_0);
        String volumeMeasurement = TranslationManager.getInstance().getTranslation(R.string.tk_measurement_l, R.string.measurement_l);

        volumeMedicationTank.setHint(hint);
        // The unit label is appended in brackets: a question Q and unit U give "Q (U)".
        volumeMedicationTank.setQuestion(questionVolumeMedicationTank + " ("+volumeMeasurement+")");
        volumeMedicationTank.setViewType(Constants.REPORT_ITEM_TYPE_QUESTION_AND_ANSWER);
        // The no-suggestions flag plus the visible-password variation keep the keyboard from
        // offering word suggestions for the numeric answers.
        volumeMedicationTank.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        mItemList.add(volumeMedicationTank);


        Item numberOfBirds = new Item();


        hint = TranslationManager.getInstance().getTranslation(R.string.tk_medication_tank_placeholder_1, R.string.medication_tank_placeholder_1);
        question = TranslationManager.getInstance().getTranslation(R.string.tk_medication_tank_question_1, R.string.medication_tank_question_1);

        numberOfBirds.setHint(hint);
        numberOfBirds.setQuestion(question);
        numberOfBirds.setViewType(Constants.REPORT_ITEM_TYPE_QUESTION_AND_ANSWER);
        numberOfBirds.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

        mItemList.add(numberOfBirds);


        Item averageBodyWeight = new Item();

        hint = TranslationManager.getInstance().getTranslation(R.string.tk_medication_tank_placeholder_2, R.string.medication_tank_placeholder_2);
        question = TranslationManager.getInstance().getTranslation(R.string.tk_medication_tank_report_3, R.string.medication_tank_report_3);
        String massMeasurement = TranslationManager.getInstance().getTranslation(R.string.tk_measurement_kg, R.string.measurement_kg);

        averageBodyWeight.setHint(hint);
        averageBodyWeight.setQuestion(question + " ("+massMeasurement+")");
        averageBodyWeight.setViewType(Constants.REPORT_ITEM_TYPE_QUESTION_AND_ANSWER);
        averageBodyWeight.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

        mItemList.add(averageBodyWeight);

    }

    private void initialiseRecyclerView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);

        // Passing this activity as the listener lets the adapter call checkNextButtonEnablement
        // and isLastItem.
        SurveyAdapter adapter = new SurveyAdapter(mItemList, this);
        mRecyclerView.setAdapter(adapter);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mRecyclerView.getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_vertical));
        mRecyclerView.addItemDecoration(dividerItemDecoration);

    }
    /**
     * Sets the test-mode label text and colour, resets the test-mode preference to off, then keeps
     * that preference matching the switch whenever the user toggles it.
     */
    private void checkTestMode() {

        TextView status = testModelay.findViewById(R.id.tv_test_mode);

        status.setText(TranslationManager.getInstance().getTranslation(R.string.tk_test_mode, R.string.test_mode));



        status.setTextColor(getResources().getColor(R.color.gray));

        // This is written before the listener is attached, so each time the screen is created the
        // preference starts as false, whatever an earlier visit left.
        App.get().getPreferences().putBoolean("is_test_mode_dosing_pump_medication", false);

        mSwitchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    App.get().getPreferences().putBoolean("is_test_mode_dosing_pump_medication", true);

                } else {
                    App.get().getPreferences().putBoolean("is_test_mode_dosing_pump_medication", false);

                }
            }
        });

    }


    /**
     * The title goes into a custom toolbar TextView, so the default action bar title is hidden.
     * The up arrow is enabled and handled as android.R.id.home in onOptionsItemSelected.
     */
    private void initialiseActionBar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            String waterMixing = TranslationManager.getInstance().getTranslation(R.string.tk_water_mixing_cal, R.string.water_mixing_cal);
            OpenSansCondBoldTextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
            toolbarTitle.setText(waterMixing);

            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_with_home_icon, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes this screen, and the home icon asks through a dialog before leaving. Both
        // cases still fall through to the superclass call.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_home:
                showReturnToHomeDialog();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Stops at the first item whose answer list is empty, whose first answer is an empty string,
     * or whose list has an entry equal to exactly "-" or ".", and shows a translated toast.
     * contains compares whole entries, so an answer such as "-5" is not caught by this loop.
     */
    @OnClick(R.id.btn_next)
    public void onNextBrnClicked() {
        for (int i = 0; i < mItemList.size(); i++) {
            Item item = mItemList.get(i);

            if(item.getAnswers().isEmpty() || (item.getAnswers().size()>0 && item.getAnswers().get(0).isEmpty())
                    ||item.getAnswers().contains("-")||item.getAnswers().contains(".")) {
                Toast.makeText(this, TranslationManager.getInstance().getTranslation(R.string.tk_alert_invalid_entry_message, R.string.alert_invalid_entry_message), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Compares the country item's selected answer with each country's currency label, ignoring
        // case, and stores that country's symbol and code. The first match wins. If nothing
        // matches, the stored currency preferences stay as they were.
        for (int i = 0; i < defaultCountryList.size(); i++) {
            if (defaultCountryList.get(i).getCountryCurrency().equalsIgnoreCase(mItemList.get(3).getSelectedAnswer())) {
                App.get().getPreferences().putString("pref_currency", defaultCountryList.get(i).getCurrencySymbol());
                App.get().getPreferences().putString("pref_currency_code", defaultCountryList.get(i).getCurrencyCode());
                break;
            }
        }
        App.get().sendTrackerAction("H2O Medication Tank End");
        Intent intent = new Intent(this, H2OReportActivity.class);
        Bundle bundle = new Bundle();
        // The whole group, answers included, travels under "h20_group". is_dosing_system is set to
        // false both in the intent and in the preferences.
        bundle.putParcelable("h20_group", mGroup);
        intent.putExtras(bundle);
        intent.putExtra("is_dosing_system", false);
        App.get().getPreferences().putBoolean("is_dosing_system", false);

        startActivity(intent);
    }


    /**
     * Runs once from onCreate and then whenever the adapter calls back. Next is disabled if any
     * item has no answers, has an empty first answer, or has a first answer containing "-" that
     * AppUtils.isNumeric rejects. get(0) is reached only for non-empty lists, because isEmpty is
     * tested first. Example: "12" passes, while "" disables the button.
     */
    @Override
    public void checkNextButtonEnablement() {
        for (Item item : mItemList) {
            if(item.getAnswers().isEmpty() || (item.getAnswers().size()>0 && item.getAnswers().get(0).isEmpty())||(item.getAnswers().get(0).contains("-")&&!AppUtils.isNumeric(item.getAnswers().get(0)))) {
                mBtnNext.setEnabled(false);
                return;
            }
        }

        mBtnNext.setEnabled(true);
    }

    /**
     * With the seven items built here, the last position is 6, so the keyboard is hidden once the
     * adapter reports that index.
     */
    @Override
    public void isLastItem(int position) {


        if (position == mItemList.size() - 1) {

            hideKeyboard();
        }
    }

    /**
     * The keyboard is also hidden when the screen is destroyed, not only after the last item.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        hideKeyboard();
    }

}
