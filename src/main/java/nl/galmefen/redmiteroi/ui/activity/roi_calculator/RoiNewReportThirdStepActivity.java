/*
 * Shows the third step of the ROI calculator as a list of survey items for one treatment group.
 * That group is either the main treatment or a complementary one, and it is kept in the app-wide
 * third-screen group list. On creation the activity picks or builds that group, hands its items to
 * a SurveyAdapter, and enables the Next and complementary buttons only when every answer is filled
 * in, and is numeric where required. The adapter reports answer changes back through
 * SurveyNextListener. The complementary button reopens this same activity for another group, while
 * Next moves to the fourth step; the analytics screen names depend on the group's index in the
 * shared list.
 */
package nl.galmefen.redmiteroi.ui.activity.roi_calculator;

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
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import nl.galmefen.redmiteroi.R;
import nl.galmefen.redmiteroi.app.App;
import nl.galmefen.redmiteroi.app.Constants;
import nl.galmefen.redmiteroi.callback.SurveyNextListener;
import nl.galmefen.redmiteroi.model.Group;
import nl.galmefen.redmiteroi.model.Item;
import nl.galmefen.redmiteroi.ui.activity.BaseActivity;
import nl.galmefen.redmiteroi.ui.adapter.SurveyAdapter;
import nl.galmefen.redmiteroi.ui.widget.OpenSansCondBoldTextView;
import nl.galmefen.redmiteroi.utilities.AppLogger;
import nl.galmefen.redmiteroi.utilities.AppUtils;
import nl.galmefen.translationservice.translation.TranslationManager;

public class RoiNewReportThirdStepActivity extends BaseActivity implements SurveyNextListener {
    private static final String TAG = RoiNewReportThirdStepActivity.class.getSimpleName();
    /**
     * Items shown, edited and validated by this screen; either taken from mGroup or built together
     * with it in addGroupAndItems.
     */
    private List<Item> mItemList;
    /**
     * Group this screen edits; its index in the shared third-screen list (0 for the main
     * treatment, 1 and 2 for complementary ones) chooses the tracking names and whether the
     * complementary button is shown.
     */
    private Group mGroup;

    @BindView(R.id.rv_items)
    public RecyclerView mRecyclerView;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.btn_complementary_treatment)
    public Button mBtnComplementary;

    @BindView(R.id.btn_next)
    public Button mBtnNext;

    /**
     * The test-mode switch and its overlay are looked up by id in initialiseItems rather than
     * bound by annotation.
     */
    private SwitchCompat mSwitchBtn;
    private RelativeLayout testModelay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roi_new_report_third_step);
        // Binding must come first, because initialiseItems may hide mBtnComplementary and the
        // later steps use the bound toolbar, list and buttons.
        ButterKnife.bind(this);
        // Must run before initialiseRecyclerView and checkNextButtonEnablement, which both read
        // mItemList, and before checkTestMode, which uses the views found here.
        initialiseItems();
        initialiseActionBar();
        initialiseRecyclerView();
        checkNextButtonEnablement();
        reportCurrentScreen();
        checkTestMode();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // On going back, the event sent names the screen being returned to, not this one.
        reportPreviousScreen();
    }

    private void reportCurrentScreen() {
        // Tracking happens only while getReportedGroupId() is 0. Index 0 sends "Step 3" and
        // indexes 1 and 2 send the complementary names; any other index, such as -1 when mGroup is
        // not in the list, sends nothing.
        if (App.get().getReportGroups().getReportedGroupId() == 0) {
            int pos = App.get().getReportGroups().getThirdScreenGroups().indexOf(mGroup);
            switch (pos) {
                case 0:
                    App.get().sendTrackerAction("ROI Calculator Step 3");
                    break;
                case 1:
                    App.get().sendTrackerAction("ROI Calculator Step 3 Complementary 1");
                    break;
                case 2:
                    App.get().sendTrackerAction("ROI Calculator Step 3 Complementary 2");
                    break;
            }
        }
    }

    private void reportPreviousScreen() {
        if (App.get().getReportGroups().getReportedGroupId() == 0) {

            // Each index maps to the screen before it, e.g. index 0 reports "Step 2" and index 2
            // reports "Complementary 1".
            int pos = App.get().getReportGroups().getThirdScreenGroups().indexOf(mGroup);

            AppLogger.d(TAG, pos + "");

            switch (pos) {
                case 0:
                    App.get().sendTrackerAction("ROI Calculator Step 2");
                    break;
                case 1:
                    App.get().sendTrackerAction("ROI Calculator Step 3");
                    break;
                case 2:
                    App.get().sendTrackerAction("ROI Calculator Step 3 Complementary 1");
                    break;
                default:
                    AppLogger.d(TAG, "DEFAULT: " + pos);
            }
        }
    }

    private void initialiseItems() {
        testModelay = findViewById(R.id.testMode);
        mSwitchBtn = findViewById(R.id.toggleSwitch);

        // Defaults to false when the launching intent has no such extra, which is the case for
        // launches from onComplementaryTreatmentBtnClicked.
        boolean isFromPreviousScreen = getIntent().getBooleanExtra("is_from_previous_step",
                false);

        // -1 means no position was passed; onComplementaryTreatmentBtnClicked passes the current
        // group's index only when a later group already exists.
        int complementaryTreatmentIndex = getIntent().getIntExtra("complementary_treatment_position", -1);

        // no groups created for this screen yet
        if (App.get().getReportGroups().getThirdScreenGroups() == null) {
            // On a first visit the list starts empty, so the group added next lands at index 0 as
            // the main treatment.
            App.get().getReportGroups().setThirdScreenGroups(new ArrayList<Group>());
            addGroupAndItems();
        } else {
            // With no position, group 0 is reused only when arriving from the previous step and it
            // exists; otherwise a new group is appended, e.g. after the complementary button is
            // tapped on the last group.
            if (complementaryTreatmentIndex == -1) {
                if (App.get().getReportGroups().getThirdScreenGroups().size() > 0 &&
                        isFromPreviousScreen) {
                    mGroup = App.get().getReportGroups().getThirdScreenGroups().get(0);
                    mItemList = mGroup.getItems();
                } else {
                    addGroupAndItems();
                }
            } else {
                // With position p this opens the existing group after the caller's, e.g. p = 0
                // opens group 1.
                mGroup = App.get().getReportGroups().getThirdScreenGroups().get(complementaryTreatmentIndex + 1);
                mItemList = mGroup.getItems();
            }
        }

        // Hides the complementary button on the group at index 2. Example: a passed position of 1
        // gives 1 + 1 == 2, and a newly appended third group has indexOf == 2, so both hide it.
        if (complementaryTreatmentIndex + 1 == 2 ||
                App.get().getReportGroups().getThirdScreenGroups().indexOf(mGroup)
                        == 2) mBtnComplementary.setVisibility(View.GONE);
    }

    /**
     * Appends a new type-3 group with five items (a name, then four question-and-answer entries)
     * to the shared list and makes it the current mGroup and mItemList.
     */
    private void addGroupAndItems() {
        mItemList = new ArrayList<>();

        mGroup = new Group();
        mGroup.setItems(mItemList);
        mGroup.setType(3);

        App.get().getReportGroups().getThirdScreenGroups().add(mGroup);

        // The list size after appending is the 1-based position of the new group: 1 gets the plain
        // treatment-name question, while 2 or 3 get the complementary name labelled with size - 1,
        // e.g. size 3 adds " (2)".
        int itemsPos = App.get().getReportGroups().getThirdScreenGroups().size();

        String hint = getResources().getString(R.string.treatment_hint);

        if (itemsPos == 1) {
            // adding treatment name
            Item item1 = new Item();
            item1.setQuestion(TranslationManager.getInstance().
                    getTranslation(R.string.tk_roi_step_three_placeholder_0,
                            R.string.roi_step_three_placeholder_0));
            item1.setHint(hint);
            item1.setViewType(Constants.REPORT_ITEM_TYPE_ANSWER_ONLY);
            item1.setInputType(InputType.TYPE_CLASS_TEXT);
            mItemList.add(item1);
        } else {
            Item item1 = new Item();
            // Both the translation key and the fallback string are formatted with the
            // complementary number before the lookup.
            item1.setQuestion(TranslationManager.getInstance().
                    getTranslation(getResources().getString(R.string.tk_name_of_complimentary_treatment, itemsPos - 1),
                            getResources().getString(R.string.name_of_complimentary_treatment, itemsPos  - 1)) + " (" + (itemsPos  - 1) + ")");
            item1.setHint(hint);
            item1.setViewType(Constants.REPORT_ITEM_TYPE_ANSWER_ONLY);
            item1.setInputType(InputType.TYPE_CLASS_TEXT);
            mItemList.add(item1);
        }


        // price
        Item item2 = new Item();
        String questionString = TranslationManager.getInstance().
                getTranslation(R.string.tk_roi_step_three_question_1,
                        R.string.roi_step_three_question_1);
        // Currency preference serves as the price hint; it is empty when the preference is unset.
        String pref = App.get().getPreferences().getString("pref_currency", "");
        item2.setHint(pref);

        item2.setQuestion(questionString);
        item2.setViewType(Constants.REPORT_ITEM_TYPE_QUESTION_AND_ANSWER);
        // These flags do not enforce numbers; checkNextButtonEnablement rejects non-numeric
        // answers for question-and-answer items.
        item2.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS |
                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        mItemList.add(item2);

        Item item3 = new Item();
        String hintString = TranslationManager.getInstance().
                getTranslation(R.string.tk_roi_step_two_placeholder_0,
                        R.string.roi_step_two_placeholder_0);
        String questionString1 = TranslationManager.getInstance().
                getTranslation(R.string.tk_roi_step_three_question_2,
                        R.string.roi_step_three_question_2);

        item3.setHint(hintString);
        item3.setQuestion(questionString1);
        item3.setViewType(Constants.REPORT_ITEM_TYPE_QUESTION_AND_ANSWER);
        item3.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS |
                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        mItemList.add(item3);

        Item item4 = new Item();
        String hintString1 = TranslationManager.getInstance().
                getTranslation(R.string.tk_roi_step_three_placeholder_3,
                        R.string.roi_step_three_placeholder_3);
        String questionString2 = TranslationManager.getInstance().
                getTranslation(R.string.tk_roi_step_three_question_3,
                        R.string.roi_step_three_question_3);

        item4.setHint(hintString1);
        item4.setQuestion(questionString2);
        item4.setViewType(Constants.REPORT_ITEM_TYPE_QUESTION_AND_ANSWER);
        item4.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS |
                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        mItemList.add(item4);

        Item item5 = new Item();
        String hintString2 = TranslationManager.getInstance().
                getTranslation(R.string.tk_roi_step_three_placeholder_4,
                        R.string.roi_step_three_placeholder_4);
        String questionString3 = TranslationManager.getInstance().
                getTranslation(R.string.tk_roi_step_three_question_4,
                        R.string.roi_step_three_question_4);

        item5.setHint(hintString2);
        item5.setQuestion(questionString3);
        item5.setViewType(Constants.REPORT_ITEM_TYPE_QUESTION_AND_ANSWER);
        item5.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS |
                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        mItemList.add(item5);
    }

    private void initialiseRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Turning off nested scrolling stops the list from sending nested scroll events to a
        // scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);

        // The activity is passed as the SurveyNextListener, so the adapter can call
        // checkNextButtonEnablement and isLastItem.
        SurveyAdapter mSurveyAdapter = new SurveyAdapter(mItemList, this);
        mRecyclerView.setAdapter(mSurveyAdapter);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mRecyclerView.getContext(),
                DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_vertical));
        mRecyclerView.addItemDecoration(dividerItemDecoration);
    }

    private void initialiseActionBar() {
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            String title = TranslationManager.getInstance().getTranslation(R.string.tk_roi_title, R.string.roi_title);
            // Title goes into the toolbar's own text view, and the default action bar title is
            // switched off below so it does not also show.
            OpenSansCondBoldTextView actionBarTitle = toolbar.findViewById(R.id.toolbar_title);
            actionBarTitle.setText(title);

            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void checkTestMode(){
        TextView testModeTV = testModelay.findViewById(R.id.tv_test_mode);
        testModeTV.setText(TranslationManager.getInstance().
                getTranslation(R.string.tk_test_mode, R.string.test_mode));
        testModeTV.setTextColor(getResources().getColor(R.color.gray));

        // get test mode flag from sharedPreferences
        if(nl.galmefen.redmiteroi.app.App.get().getPreferences().getBoolean("is_test_mode", false)){
            mSwitchBtn.setChecked(true);
            mSwitchBtn.setClickable(false);
        } else {
            mSwitchBtn.setChecked(false);
            mSwitchBtn.setClickable(false);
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
            // The up arrow behaves like back: it reports the previous screen and then closes this
            // step.
            case android.R.id.home:
                reportPreviousScreen();
                finish();
                break;
            case R.id.action_home:
                showReturnToHomeDialog();
                break;
        }

        // Still returns the superclass result, even for the ids handled above.
        return super.onOptionsItemSelected(item);
    }


    @OnClick(R.id.btn_next)
    public void onNextBrnClicked() {
        List<Group> thirdScreenGroupList = App.get().getReportGroups().getThirdScreenGroups();
        // The position comes from indexOf, which depends on how Group defines equality.
        int pos = thirdScreenGroupList.indexOf(mGroup);

        if (pos < thirdScreenGroupList.size() - 1) {
            for (int i = thirdScreenGroupList.size() - 1; i > pos; i--) {
            }
        }

        // Next opens step four from any group, flagged as arriving from the previous step.
        Intent intent = new Intent(this, RoiNewReportFourthStepActivity.class);
        intent.putExtra("is_from_previous_step", true);
        startActivity(intent);
    }


    @OnClick(R.id.btn_complementary_treatment)
    public void onComplementaryTreatmentBtnClicked() {
        // Marks the current group as having a complementary follow-up before the next screen
        // opens.
        mGroup.setComplementarySelected(true);

        Intent intent = new Intent(this, RoiNewReportThirdStepActivity.class);
        intent.putExtra("is_complementary_treatment", true);

        int pos = App.get().getReportGroups().getThirdScreenGroups().indexOf(mGroup);
        // Example: with one group and pos 0, no position is sent, so the new screen sees -1 and
        // appends group 1. With three groups and pos 0, position 0 is sent and the new screen
        // opens the existing group 1.
        if (pos < App.get().getReportGroups().getThirdScreenGroups().size() - 1)
            intent.putExtra("complementary_treatment_position", pos);

        startActivity(intent);
    }

    @Override
    public void checkNextButtonEnablement() {
        for (int i = 0; i < mItemList.size(); i++) {
            Item item = mItemList.get(i);
            List<String> answers = item.getAnswers();
            // Because && binds tighter than ||, get(0) is reached only for a non-empty list;
            // getAnswers() must not return null.
            if (answers.isEmpty() || answers.size() > 0 && answers.get(0).isEmpty()) {
                mBtnNext.setEnabled(false);
                mBtnComplementary.setEnabled(false);
                return;
            }

            if (item.getViewType() == Constants.REPORT_ITEM_TYPE_QUESTION_AND_ANSWER) {
                String answerEntered = answers.get(0);
                if (!AppUtils.isNumeric(answerEntered)) {
                    mBtnNext.setEnabled(false);
                    mBtnComplementary.setEnabled(false);
                    return;
                }
            }
        }
        mBtnComplementary.setEnabled(true);
        mBtnNext.setEnabled(true);

    }

    @Override
    public void isLastItem(int position) {
        // Keyboard hides once the adapter reports the final item's position, i.e. size - 1.
        if (position == mItemList.size() - 1) hideKeyboard();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Keyboard is also hidden when the activity is destroyed, after the superclass cleanup.
        hideKeyboard();
    }
}
