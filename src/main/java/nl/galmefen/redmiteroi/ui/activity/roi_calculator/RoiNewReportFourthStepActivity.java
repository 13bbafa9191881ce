/*
 * Builds one screen of questions for a treatment group in the fourth step of the ROI calculator,
 * and keeps its groups in the shared fourth-screen list held by App. onCreate picks or creates the
 * group from intent extras, fills a SurveyAdapter with the group's items, and enables the buttons
 * only when every item has a usable answer. That check and the last-row callback reach the adapter
 * through SurveyNextListener. The complementary-treatment button opens another instance of this
 * screen for the next group, up to three groups, while Next opens RoiReportActivity. Back and up
 * navigation both send a tracker action chosen by the group's position.
 */
package nl.galmefen.redmiteroi.ui.activity.roi_calculator;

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
import nl.galmefen.translationservice.translation.TranslationManager;

public class RoiNewReportFourthStepActivity extends BaseActivity implements SurveyNextListener {

    @BindView(R.id.toolbar) public Toolbar toolbar;
    @BindView(R.id.rv_items) public RecyclerView mRecyclerView;
    @BindView(R.id.btn_next) public Button mBtnNext;
    @BindView(R.id.btn_complementary_treatment) public Button mBtnComplementary;
    @BindView(R.id.fluralanartext) public OpenSansCondBoldTextView fluralanarText;


    public SurveyAdapter mAdapter;
    /**
     * Set together with mGroup in initialiseItems or addGroupAndItems; it is the list passed both
     * to the group and to SurveyAdapter.
     */
    private List<Item> mItemList;
    /**
     * The group this screen edits; its index in the fourth-screen list (0, 1 or 2) decides the
     * tracker labels and whether another complementary treatment may be added.
     */
    private Group mGroup;
    private RelativeLayout testModelay;
    private SwitchCompat mSwitchBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roi_new_report_fourth_step);
        // Binding has to come before the init calls, because they use the bound toolbar, recycler
        // and buttons.
        ButterKnife.bind(this);

        // Must run before initialiseRecyclerView, which hands mItemList to the adapter, and before
        // checkTestMode, which uses the views looked up here.
        initialiseItems();
        initialiseActionBar();
        initialiseRecyclerView();
        checkNextButtonEnablement();
        checkTestMode();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super has started finishing the screen; the label depends only on mGroup's
        // position.
        reportPreviousScreen();
    }

    private void reportPreviousScreen(){
        // No tracking is sent when getReportedGroupId() is non-zero.
        if (App.get().getReportGroups().getReportedGroupId() == 0) {
            int index = App.get().getReportGroups().getFourthScreenGroups().indexOf(mGroup);
            switch (index) {
                // For the first group the label follows the number of third-step groups: 1 gives
                // plain Step 3, 2 gives Complementary 1, and any other count gives Complementary
                // 2.
                case 0:
                    if (App.get().getReportGroups().getThirdScreenGroups().size() == 1)
                        App.get().sendTrackerAction("ROI Calculator Step 3");
                    else if (App.get().getReportGroups().getThirdScreenGroups().size() == 2)
                        App.get().sendTrackerAction("ROI Calculator Step 3 Complementary 1");
                    else
                        App.get().sendTrackerAction("ROI Calculator Step 3 Complementary 2");
                    break;
                // Index 1 reports Step 4 and index 2 reports Step 4 Complementary 1; any other
                // index sends nothing, including -1 when mGroup is not in the list.
                case 1:
                    App.get().sendTrackerAction("ROI Calculator Step 4");
                    break;
                case 2:
                    App.get().sendTrackerAction("ROI Calculator Step 4 Complementary 1");
                    break;
            }
        }
    }

    private void initialiseItems() {
        testModelay = findViewById(R.id.testMode);
        mSwitchBtn = findViewById(R.id.toggleSwitch);
        // is_from_previous_step defaults to false, and complementary_treatment_position defaults
        // to -1, which means there is no existing later group to reopen.
        boolean isFromPreviousScreen = getIntent().getBooleanExtra("is_from_previous_step", false);
        int position = getIntent().getIntExtra("complementary_treatment_position", -1);
        // First visit: the shared list is created and this screen's new group becomes index 0.
        if (App.get().getReportGroups().getFourthScreenGroups() == null) {
            App.get().getReportGroups().setFourthScreenGroups(new ArrayList<Group>());
            addGroupAndItems();
        } else if (position == -1) {
            // Without a position, an existing first group is reused only when the caller says it
            // came from the previous step; otherwise a new group is appended, as when a
            // complementary screen is opened from the last group.
            if (App.get().getReportGroups().getFourthScreenGroups().size() > 0 && isFromPreviousScreen) {
                mGroup = App.get().getReportGroups().getFourthScreenGroups().get(0);
                mItemList = mGroup.getItems();
            } else {
                addGroupAndItems();
            }
        } else {
            // A position p means the caller sits at group p and group p+1 already exists, so that
            // group is reopened; for example p=0 reopens index 1.
            mGroup = App.get().getReportGroups().getFourthScreenGroups().get(position + 1);
            mItemList = mGroup.getItems();
        }

        // Caps the chain at three groups: with position 1, or when this group sits at index 2, no
        // further complementary treatment is offered.
        if (position+1 == 2 || App.get().getReportGroups().getFourthScreenGroups().indexOf(mGroup) == 2) {
            mBtnComplementary.setVisibility(View.GONE);
        }
    }

    /**
     * Appends a new group of type 4 to the shared list and builds its questions. size is the list
     * length after the append, so 1 means the main treatment and a larger value a complementary
     * one.
     */
    private void addGroupAndItems() {
        mItemList = new ArrayList<>();
        mGroup = new Group();
        mGroup.setItems(mItemList);
        mGroup.setType(4);
        App.get().getReportGroups().getFourthScreenGroups().add(mGroup);

        int size = App.get().getReportGroups().getFourthScreenGroups().size();

        // A complementary group starts with a free-text name item whose label carries the number
        // size - 1; for example size 3 gives (2).
        if (size > 1) {
            Item item = new Item();
            String hint = getResources().getString(R.string.treatment_hint);
            String question = TranslationManager.getInstance().getTranslation(getResources().getString(R.string.tk_name_of_complimentary_treatment, size - 1), getResources().getString(R.string.name_of_complimentary_treatment, size - 1));
            item.setHint(hint);
            item.setQuestion(question + " (" + (size - 1) + ")");
            item.setViewType(Constants.REPORT_ITEM_TYPE_ANSWER_ONLY);
            item.setInputType(InputType.TYPE_CLASS_TEXT);
            mItemList.add(item);
        }

        Item item = new Item();
        String hint = "";
        String question = "";
        // Price question: a complementary group's hint is the currency alone, while the main
        // group's hint is the currency, a slash and a translated placeholder.
        if (size > 1) {
            question = TranslationManager.getInstance().getTranslation(R.string.tk_roi_step_three_question_1, R.string.roi_step_three_question_1);
            hint = App.get().getPreferences().getString("pref_currency", "");
        } else {
            question = TranslationManager.getInstance().getTranslation(R.string.tk_roi_step_four_question_1, R.string.roi_step_four_question_1);
            hint = App.get().getPreferences().getString("pref_currency", "") + " / " + TranslationManager.getInstance().getTranslation(R.string.tk_medication_tank_placeholder_0, R.string.medication_tank_placeholder_0);
        }
        item.setHint(hint);
        item.setQuestion(question);
        item.setViewType(Constants.REPORT_ITEM_TYPE_QUESTION_AND_ANSWER);
        item.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        mItemList.add(item);

        item = new Item();
        hint = TranslationManager.getInstance().getTranslation(R.string.tk_roi_step_four_placeholder_2, R.string.roi_step_four_placeholder_2);
        question = TranslationManager.getInstance().getTranslation(R.string.tk_volume_used_per_treatment_L, R.string.volume_used_per_treatment_L);
        item.setHint(hint);
        item.setQuestion(question);
        // Read before the branch but used only when size is 1; String.valueOf turns the stored
        // number into text, giving 0.0 when the preference is unset.
        String answer = String.valueOf(App.get().getPreferences().getDouble("s4_e_volume_used_per_treatment", 0.0F));
        item.setViewType(Constants.REPORT_ITEM_TYPE_QUESTION_AND_ANSWER);
        if (size == 1) {
            // the first treatment takes its volume from the preferences and is not editable
            item.getAnswers().add(answer);
            item.setInputType(InputType.TYPE_NULL);
        } else {
            item.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }

        // A complementary group swaps the volume question text for its own wording, and the hint
        // stays the same.
        if (size > 1) {
            item.setQuestion(TranslationManager.getInstance().getTranslation(R.string.tk_roi_step_four_question_2, R.string.roi_step_four_question_2));
        }
        mItemList.add(item);

        item = new Item();
        hint = TranslationManager.getInstance().getTranslation(R.string.tk_roi_step_four_placeholder_3, R.string.roi_step_four_placeholder_3);
        question = TranslationManager.getInstance().getTranslation(R.string.tk_roi_step_four_question_3, R.string.roi_step_four_question_3);
        item.setHint(hint);
        item.setQuestion(question);
        item.setViewType(Constants.REPORT_ITEM_TYPE_QUESTION_AND_ANSWER);
        item.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        mItemList.add(item);

        item = new Item();
        hint = TranslationManager.getInstance().getTranslation(R.string.tk_roi_step_four_placeholder_4, R.string.roi_step_four_placeholder_4);
        question = TranslationManager.getInstance().getTranslation(R.string.tk_no_of_application_per_annnum, R.string.no_of_application_per_annnum);
        item.setHint(hint);
        item.setQuestion(question);
        item.setViewType(Constants.REPORT_ITEM_TYPE_QUESTION_AND_ANSWER);
        item.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        // As with volume, a complementary group uses its own wording for the
        // applications-per-annum question.
        if (size > 1) {
            item.setQuestion(TranslationManager.getInstance().getTranslation(R.string.tk_roi_step_four_question_4, R.string.roi_step_four_question_4));
        }
        mItemList.add(item);
    }

    private void initialiseRecyclerView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        // The adapter receives this activity as its SurveyNextListener, which links it to
        // checkNextButtonEnablement and isLastItem.
        mAdapter = new SurveyAdapter(mItemList, this);
        mRecyclerView.setAdapter(mAdapter);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mRecyclerView.getContext(), layoutManager.getOrientation());
        Drawable verticalDivider = ContextCompat.getDrawable(this, R.drawable.divider_vertical);
        dividerItemDecoration.setDrawable(verticalDivider);
        mRecyclerView.addItemDecoration(dividerItemDecoration);
    }

    private void initialiseActionBar() {

        setSupportActionBar(toolbar);
        // The title is shown in the custom toolbar_title view, so the built-in title is hidden and
        // only the home/up arrow is shown.
        if (getSupportActionBar() != null) {
            String title = TranslationManager.getInstance().getTranslation(R.string.tk_roi_title, R.string.roi_title);
            ((OpenSansCondBoldTextView) this.toolbar.findViewById(R.id.toolbar_title)).setText(title);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * The switch only mirrors the is_test_mode preference; it is made unclickable in both
     * branches, so test mode cannot be changed from this screen.
     */
    private void checkTestMode(){
        TextView testModeTextView = testModelay.findViewById(R.id.tv_test_mode);
        testModeTextView.setText(TranslationManager.getInstance().getTranslation(R.string.tk_test_mode, R.string.test_mode));
        testModeTextView.setTextColor(getResources().getColor(R.color.gray));
        if (App.get().getPreferences().getBoolean("is_test_mode", false)){
            mSwitchBtn.setChecked(true);
            mSwitchBtn.setClickable(false);
        } else {
            mSwitchBtn.setChecked(false);
            mSwitchBtn.setClickable(false);
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_with_home_icon, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.action_home:
                showReturnToHomeDialog();
                break;
            // The up arrow finishes the screen directly without onBackPressed, so the tracker call
            // is made here too, to match back navigation.
            case android.R.id.home:
                reportPreviousScreen();
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);

    }

    @OnClick(R.id.btn_next)
    public void onNextBrnClicked() {
        int indexOfGroup = App.get().getReportGroups().getFourthScreenGroups().indexOf(mGroup);
        List<Group> groups = App.get().getReportGroups().getFourthScreenGroups();
        if (indexOfGroup < groups.size() - 1) {
            for (int i = groups.size() - 1; i > indexOfGroup; i--) {
            }
        }
        // End is tracked under the same getReportedGroupId() == 0 condition as back navigation;
        // this screen is not finished, so it stays beneath the report.
        if (App.get().getReportGroups().getReportedGroupId() == 0)
            App.get().sendTrackerAction("ROI Calculator End");
        startActivity(new Intent(this, RoiReportActivity.class));
    }

    @OnClick(R.id.btn_complementary_treatment)
    public void onComplementaryTreatmentBtnClicked() {
        // Marks the current group before leaving. The new instance reopens group index+1 when it
        // exists; otherwise it gets no position and appends a new group, since
        // is_from_previous_step is not set.
        mGroup.setComplementarySelected(true);
        Intent intent = new Intent(this, RoiNewReportFourthStepActivity.class);
        intent.putExtra("is_complementary_treatment", true);
        int index = App.get().getReportGroups().getFourthScreenGroups().indexOf(mGroup);
        if (index < App.get().getReportGroups().getFourthScreenGroups().size() - 1) {
            intent.putExtra("complementary_treatment_position", index);
        }
        startActivity(intent);
    }

    @Override
    public void checkNextButtonEnablement() {

        for (int i = 0; i < mItemList.size(); i++) {
            Item item = mItemList.get(i);
            if (item.getAnswers().isEmpty() || (item.getAnswers().size() > 0  && item.getAnswers().get(0).isEmpty()) || (item.getAnswers().contains(".")) || item.getAnswers().contains("-") || item.getAnswers().contains("-.")) {
                mBtnNext.setEnabled(false);
                mBtnComplementary.setEnabled(false);
                return;
            }
        }

        mBtnComplementary.setEnabled(true);
        mBtnNext.setEnabled(true);
    }

    @Override
    public void isLastItem(int position) {

        if (position == mItemList.size() -1)
            hideKeyboard();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy so the keyboard does not stay open once the screen is gone.
        hideKeyboard();
    }
}
