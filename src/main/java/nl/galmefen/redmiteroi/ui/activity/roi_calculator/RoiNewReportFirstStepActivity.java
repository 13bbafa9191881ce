/*
 * Runs the first step of a new report. It builds or reuses a group of four questions (contact
 * name, farm, company and a country/currency choice) and shows them in a RecyclerView through
 * SurveyAdapter. On Next it copies the answers into App's shared ReportGroups, saves the chosen
 * currency's symbol and code in preferences, and opens the second step. The group is stored in
 * ReportGroups as the first-screen group, so a later visit reuses the same Item objects. The
 * activity is passed to SurveyAdapter as its SurveyNextListener, and a switch writes the test-mode
 * flag into preferences.
 */
package nl.galmefen.redmiteroi.ui.activity.roi_calculator;

import android.content.Intent;
import android.os.Bundle;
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
import nl.galmefen.redmiteroi.model.ReportGroups;
import nl.galmefen.redmiteroi.ui.activity.BaseActivity;
import nl.galmefen.redmiteroi.ui.adapter.SurveyAdapter;
import nl.galmefen.redmiteroi.ui.widget.OpenSansCondBoldTextView;
import nl.galmefen.translationservice.translation.TranslationManager;

public class RoiNewReportFirstStepActivity extends BaseActivity implements SurveyNextListener {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.rv_items)
    public RecyclerView mRecyclerView;

    @BindView(R.id.btn_next)
    public Button mBtnNext;

    /**
     * This field is package-private rather than public; the binding class in the same package
     * still assigns it.
     */
    @BindView(R.id.toggleSwitch)
    SwitchCompat mSwitchBtn;

    private List<Item> mItemList;
    private Group mGroup;
    /**
     * Holds one currency string per default country, in the same order as defaultCountryList, and
     * becomes the answer list of the country question.
     */
    private List<String> countries = new ArrayList<>();
    /**
     * Kept so that onNextBrnClicked can map the chosen currency string back to its symbol and
     * code.
     */
    private ArrayList<Country> defaultCountryList;

    /**
     * Found by findViewById in initialiseItems rather than bound, and read later by checkTestMode.
     */
    private RelativeLayout testModelay;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roi_new_report_first_step);
        ButterKnife.bind(this);
        // The order matters: countries must be filled before initialiseItems hands it to the
        // country item, initialiseItems sets testModelay for checkTestMode, and mItemList must
        // exist before the recycler and the Next check use it.
        initialCurrencyList();
        initialiseItems();
        initialiseActionBar();
        initialiseRecyclerView();
        checkNextButtonEnablement();
        checkTestMode();

        if (App.get().getReportGroups().getReportedGroupId() == 0) {

            App.get().sendTrackerAction("ROI Calculator Step 1");
        }
    }

    private void checkTestMode() {
        TextView tvTestMode = testModelay.findViewById(R.id.tv_test_mode);
        tvTestMode.setText(TranslationManager.getInstance().getTranslation(R.string.tk_test_mode, R.string.test_mode));
        tvTestMode.setTextColor(getResources().getColor(R.color.gray));
        // Every creation stores false first, and afterwards only the switch's listener changes the
        // flag: true when the switch is turned on, false when it is turned off.
        App.get().getPreferences().putBoolean("is_test_mode",false);

        mSwitchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isOn) {
                if (isOn) {
                    App.get().getPreferences().putBoolean("is_test_mode",true);
                } else {
                    App.get().getPreferences().putBoolean("is_test_mode",false);
                }
            }
        });
    }


    private void initialCurrencyList() {
        defaultCountryList = CountryStorage.loadDefaultData();
        // Each default country adds one entry, and duplicate currency strings are kept.
        for (int i = 0; i < defaultCountryList.size(); i++) {
            countries.add(defaultCountryList.get(i).getCountryCurrency());
        }
    }

    private void initialiseItems() {
        testModelay = findViewById(R.id.testmodelayout);

        // An existing group is reused with its items, so earlier answers stay in place; otherwise
        // four fresh items are created and the new group is registered.
        if (App.get().getReportGroups().getFirstScreenGroup() != null) {
            mGroup = App.get().getReportGroups().getFirstScreenGroup();
            mItemList = mGroup.getItems();
        } else {
            mItemList = new ArrayList<>();

            mGroup = new Group();
            mGroup.setItems(mItemList);
            mGroup.setType(1);

            App.get().getReportGroups().setFirstScreenGroup(mGroup);

            Item item1 = new Item();
            String question = TranslationManager.getInstance().getTranslation(R.string.tk_roi_step_one_placeholder_0, R.string.roi_step_one_placeholder_0);
            item1.setHint(TranslationManager.getInstance().getTranslation(R.string.tk_roi_type_your_name, R.string.roi_type_your_name));
            item1.setQuestion(question);
            item1.setViewType(Constants.REPORT_ITEM_TYPE_ANSWER_ONLY);
            // The same input-type flags are used for all three text questions.
            item1.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
            mItemList.add(item1);

            Item item2 = new Item();
            String question2 = TranslationManager.getInstance().getTranslation(R.string.tk_roi_step_one_placeholder_1, R.string.roi_step_one_placeholder_1);
            item2.setHint(TranslationManager.getInstance().getTranslation(R.string.tk_roi_type_your_farm, R.string.roi_type_your_farm));
            item2.setQuestion(question2);
            item2.setViewType(Constants.REPORT_ITEM_TYPE_ANSWER_ONLY);
            item2.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
            mItemList.add(item2);

            Item item3 = new Item();
            String question3 = TranslationManager.getInstance().getTranslation(R.string.tk_roi_step_one_placeholder_2, R.string.roi_step_one_placeholder_2);
            item3.setHint(TranslationManager.getInstance().getTranslation(R.string.tk_roi_type_your_company, R.string.roi_type_your_company));
            item3.setQuestion(question3);
            item3.setViewType(Constants.REPORT_ITEM_TYPE_ANSWER_ONLY);
            item3.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
            mItemList.add(item3);

            Item item4 = new Item();
            String question4 = TranslationManager.getInstance().getTranslation(R.string.tk_default_country, R.string.default_country);
            item4.setQuestion(question4);
            item4.setViewType(Constants.REPORT_ITEM_TYPE_COUNTRY_ANSWER_ONLY);
            // The country question gets the currency list as its answers, and its choice is read
            // later through getSelectedAnswer.
            item4.setAnswers(countries);
            mItemList.add(item4);
        }
    }

    private void initialiseRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        // The adapter receives mItemList itself, the same list that this activity later checks and
        // reads answers from.
        SurveyAdapter surveyAdapter = new SurveyAdapter(mItemList, this);
        mRecyclerView.setAdapter(surveyAdapter);
    }

    private void initialiseActionBar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            String title = TranslationManager.getInstance().getTranslation(R.string.tk_roi_title, R.string.roi_title);
            OpenSansCondBoldTextView tv_title = toolbar.findViewById(R.id.toolbar_title);
            tv_title.setText(title);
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
        int id = item.getItemId();

        // Up closes the screen directly, while the home menu item goes through
        // showReturnToHomeDialog instead.
        switch (id) {
            case (android.R.id.home):
                finish();
                break;
            case R.id.action_home:
                showReturnToHomeDialog();
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.btn_next)
    public void onNextBrnClicked() {

        // The answers are checked again on click: the first item whose answer list is empty or
        // whose first answer is empty shows a toast and stops. For example, with the name and farm
        // filled and the company empty, the loop stops at k=2 and nothing is saved.
        for (int k = 0; k < mItemList.size(); k++) {
            Item item = mItemList.get(k);

            if (item.getAnswers().isEmpty() || (item.getAnswers().size() > 0 && item.getAnswers().get(0).isEmpty())) {
                Toast.makeText(this, "You must fill in all fields", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        ReportGroups reportGroups = App.get().getReportGroups();

        // The indexes follow the creation order in initialiseItems: 0 is the contact name, 1 the
        // farm, 2 the company and 3 the country choice.
        reportGroups.setFarmName(mItemList.get(1).getAnswers().get(0));
        reportGroups.setContactName(mItemList.get(0).getAnswers().get(0));
        reportGroups.setCompany(mItemList.get(2).getAnswers().get(0));
        reportGroups.setCountryName(mItemList.get(3).getSelectedAnswer());

        // A linear, case-insensitive search where the first match wins and breaks out of the loop;
        // if nothing matches, the earlier pref_currency and pref_currency_code values stay
        // untouched.
        for (int i = 0; i < defaultCountryList.size(); i++) {
            if (defaultCountryList.get(i).getCountryCurrency().equalsIgnoreCase(mItemList.get(3).getSelectedAnswer())) {
                App.get().getPreferences().putString("pref_currency", defaultCountryList.get(i).getCurrencySymbol());
                App.get().getPreferences().putString("pref_currency_code", defaultCountryList.get(i).getCurrencyCode());

                break;
            }
        }

        Intent intent = new Intent(this, RoiNewReportSecondStepActivity.class);
        startActivity(intent);
    }

    @Override
    public void checkNextButtonEnablement() {
        // This uses the same rule as onNextBrnClicked, so the button's state and the click check
        // agree; an empty item list leaves the button enabled.
        for (int k = 0; k < mItemList.size(); k++) {
            Item item = mItemList.get(k);

            if (item.getAnswers().isEmpty() || (item.getAnswers().size() > 0 && item.getAnswers().get(0).isEmpty())) {
                mBtnNext.setEnabled(false);
                return;
            }
        }
        mBtnNext.setEnabled(true);
    }

    @Override
    public void isLastItem(int position) {
        // With the four default items, only position 3 hides the keyboard.
        if (position == mItemList.size() - 1) {
            hideKeyboard();
        }
    }

    @Override
    protected void onDestroy() {
        // The keyboard is also hidden when the screen is destroyed, so it does not stay open after
        // leaving this step.
        super.onDestroy();
        hideKeyboard();
    }
}
