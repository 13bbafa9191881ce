/*
 * Second step of the ROI report: it builds or reuses a list of survey questions, shows them in a
 * RecyclerView through SurveyAdapter, and only lets the user go on to the third step once every
 * answer is filled in. The question list lives in the app-wide report groups as the second-screen
 * group, so answers typed here are read back from that group when Next is pressed. The adapter
 * gets this activity as its SurveyNextListener, through which checkNextButtonEnablement and
 * isLastItem can be called back. Before opening step three, Next checks that answers are numeric
 * and stores a derived per-treatment volume in preferences.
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
import nl.galmefen.redmiteroi.utilities.AppUtils;
import nl.galmefen.translationservice.translation.TranslationManager;

/**
 * The list is filled in initialiseItems and read by the adapter, the validation methods and
 * isLastItem, so onCreate must build it before any of those run.
 */
public class RoiNewReportSecondStepActivity extends BaseActivity implements SurveyNextListener
{
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.rv_items)
    public RecyclerView mRecyclerView;
    @BindView(R.id.btn_next)
    public Button mBtnNext;
    @BindView(R.id.toggleSwitch)
    public SwitchCompat mSwitchBtn;
    /**
     * Container of the test-mode label and switch; it is looked up in initialiseItems rather than
     * bound, and checkTestMode depends on it being set first.
     */
    private RelativeLayout testModelay;
    /**
     * Question items for this step, each holding its own answers; the same list is shown by the
     * adapter and checked by the Next logic.
     */
    private List<Item> mItemList;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roi_new_report_second_step);

        // Binding must happen before any method below touches toolbar, mRecyclerView, mBtnNext or
        // mSwitchBtn.
        ButterKnife.bind(this);

        // The order matters: initialiseItems sets both mItemList and testModelay, which the
        // recycler setup, the button check and checkTestMode read.
        initialiseItems();
        initialiseActionBar();
        initialiseRecyclerView();
        // Sets the Next button's starting state, so a reused group whose answers are all valid
        // opens with Next already enabled.
        checkNextButtonEnablement();
        checkTestMode();

        // Tracker events are sent only while the reported group id is 0.
        if (App.get().getReportGroups().getReportedGroupId() == 0)
        {
            App.get().sendTrackerAction("ROI Calculator Step 2");
        }
    }

    private void checkTestMode()
    {
        // The label text comes from the translation service, with the bundled string resource as
        // fallback.
        TextView tv = testModelay.findViewById(R.id.tv_test_mode);
        tv.setText(TranslationManager.getInstance().getTranslation(R.string.tk_test_mode, R.string.test_mode));
        tv.setTextColor(getResources().getColor(R.color.gray));
        // Now assign the real value based on the preference.
        if (App.get().getPreferences().getBoolean("is_test_mode", false)) {
            mSwitchBtn.setChecked(true);
            mSwitchBtn.setClickable(false);
        } else {
            mSwitchBtn.setChecked(false);
            mSwitchBtn.setClickable(false);
        }
    }

    @Override
    public void onBackPressed()
    {
        // The step-one tracker event is sent after the default back handling has started finishing
        // this activity.
        super.onBackPressed();
        reportPreviousScreen();
    }

    /**
     * Shared by the back key and the toolbar up arrow, so both ways of leaving this screen log the
     * same step-one event.
     */
    private void reportPreviousScreen() {
        if ( App.get().getReportGroups().getReportedGroupId() == 0 ) {
            App.get().sendTrackerAction("ROI Calculator Step 1");
        }
    }

    private void initialiseItems()
    {
        testModelay = findViewById(R.id.testMode);
        // An existing second-screen group is reused as is, so returning to this step keeps the
        // earlier questions and answers instead of rebuilding them.
        if (App.get().getReportGroups().getSecondScreenGroup() != null)
        {
            mItemList = App.get().getReportGroups().getSecondScreenGroup().getItems();
        }
        else
        {
            // The new list is handed to the group before any items are added; later reads through
            // the group see these items as long as the group keeps this list rather than a copy.
            mItemList = new ArrayList<>();

            Group group = new Group();
            group.setItems(mItemList);
            // The group is marked with type 2.
            group.setType(2);
            App.get().getReportGroups().setSecondScreenGroup(group);

            Item item0 = new Item();
            String title0 = TranslationManager.getInstance().getTranslation(R.string.tk_roi_step_two_placeholder_0, R.string.roi_step_two_placeholder_0);
            String name0 = TranslationManager.getInstance().getTranslation(R.string.tk_roi_step_two_question_0, R.string.roi_step_two_question_0);
            item0.setHint(title0);
            item0.setQuestion(name0);
            item0.setViewType(Constants.REPORT_ITEM_TYPE_QUESTION_AND_ANSWER);
            // The flag pair turns off keyboard suggestions for the typed answer; the same pair is
            // used on every free-text question below.
            item0.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mItemList.add(item0);

            Item item = new Item();
            String title = TranslationManager.getInstance().getTranslation(R.string.tk_roi_step_two_placeholder_1, R.string.roi_step_two_placeholder_1);
            String name = TranslationManager.getInstance().getTranslation(R.string.tk_roi_step_two_question_1, R.string.roi_step_two_question_1);
            item.setHint(title);
            item.setQuestion(name);
            item.setViewType(Constants.REPORT_ITEM_TYPE_QUESTION_AND_ANSWER);
            item.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mItemList.add(item);

            Item item2 = new Item();
            String title2 = TranslationManager.getInstance().getTranslation(R.string.tk_roi_step_two_placeholder_2, R.string.roi_step_two_placeholder_2);
            String name2 = TranslationManager.getInstance().getTranslation(R.string.tk_roi_step_two_question_2, R.string.roi_step_two_question_2);
            item2.setHint(title2);
            item2.setQuestion(name2);
            item2.setViewType(Constants.REPORT_ITEM_TYPE_QUESTION_AND_ANSWER);
            item2.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mItemList.add(item2);

            // This item sits at index 3, counting from 0; onNextBrnClicked reads its first answer
            // as the average body weight. It reuses placeholder 0 as its hint.
            Item item0b = new Item();
            String title0b = TranslationManager.getInstance().getTranslation(R.string.tk_roi_step_two_placeholder_0, R.string.roi_step_two_placeholder_0);
            String name0b = TranslationManager.getInstance().getTranslation(R.string.tk_roi_step_two_question_avg_chicken, R.string.roi_step_two_question_avg_chicken);
            item0b.setHint(title0b);
            item0b.setQuestion(name0b);
            item0b.setViewType(Constants.REPORT_ITEM_TYPE_QUESTION_AND_ANSWER);
            item0b.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mItemList.add(item0b);

            // The only multiple-answer item in the list: four translated choices and no hint or
            // input type. Its validity is judged by its selected answer, not by getAnswers.
            Item item3 = new Item();
            List<String> answers = new ArrayList<>();
            String answer1 = TranslationManager.getInstance().getTranslation(R.string.tk_roi_step_two_housing_drop_down_0, R.string.roi_step_two_housing_drop_down_0);
            String answer2 = TranslationManager.getInstance().getTranslation(R.string.tk_roi_step_two_housing_drop_down_1, R.string.roi_step_two_housing_drop_down_1);
            String answer3 = TranslationManager.getInstance().getTranslation(R.string.tk_roi_step_two_housing_drop_down_2, R.string.roi_step_two_housing_drop_down_2);
            String answer4 = TranslationManager.getInstance().getTranslation(R.string.tk_roi_step_two_housing_drop_down_3, R.string.roi_step_two_housing_drop_down_3);
            String name3 = TranslationManager.getInstance().getTranslation(R.string.tk_roi_step_two_question_3, R.string.roi_step_two_question_3);

            answers.add(answer1);
            answers.add(answer2);
            answers.add(answer3);
            answers.add(answer4);

            item3.setQuestion(name3);
            item3.setViewType(Constants.REPORT_ITEM_TYPE_MULTIPLE_ANSWERS);
            item3.setAnswers(answers);
            mItemList.add(item3);

            Item item4 = new Item();
            // The hint is built from the stored currency and unit preferences, e.g. "EUR / kg"; if
            // neither preference is set it falls back to empty strings and the hint is just " / ".
            item4.setHint(App.get().getPreferences().getString("pref_currency", "") + " / " + App.get().getPreferences().getString("pref_unit", ""));
            item4.setQuestion(TranslationManager.getInstance().getTranslation(R.string.tk_roi_step_two_question_4, R.string.roi_step_two_question_4));
            item4.setViewType(Constants.REPORT_ITEM_TYPE_QUESTION_AND_ANSWER);
            item4.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mItemList.add(item4);

            Item item5 = new Item();
            item5.setHint(App.get().getPreferences().getString("pref_currency", "") + " / " + App.get().getPreferences().getString("pref_unit", ""));
            item5.setQuestion(TranslationManager.getInstance().getTranslation(R.string.tk_roi_step_two_question_5, R.string.roi_step_two_question_5));
            item5.setViewType(Constants.REPORT_ITEM_TYPE_QUESTION_AND_ANSWER);
            item5.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mItemList.add(item5);

            Item item6 = new Item();
            // The hint combines the currency with a translated placeholder taken from the
            // step-three strings instead of the unit preference.
            item6.setHint(App.get().getPreferences().getString("pref_currency", "") + " / " + TranslationManager.getInstance().getTranslation(R.string.tk_roi_step_three_placeholder_3, R.string.roi_step_three_placeholder_3));
            item6.setQuestion(TranslationManager.getInstance().getTranslation(R.string.tk_roi_step_two_question_6, R.string.roi_step_two_question_6));
            item6.setViewType(Constants.REPORT_ITEM_TYPE_QUESTION_AND_ANSWER);
            item6.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mItemList.add(item6);

            Item item7 = new Item();
            item7.setHint(App.get().getPreferences().getString("pref_currency", "") + " / " + TranslationManager.getInstance().getTranslation(R.string.tk_Ton, R.string.Ton));
            item7.setQuestion(TranslationManager.getInstance().getTranslation(R.string.tk_roi_step_two_question_7, R.string.roi_step_two_question_7));
            item7.setViewType(Constants.REPORT_ITEM_TYPE_QUESTION_AND_ANSWER);
            item7.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mItemList.add(item7);

            Item itemA = new Item();
            String titleA = TranslationManager.getInstance().getTranslation(R.string.tk_roi_step_two_placeholder_8, R.string.roi_step_two_placeholder_8);
            String nameA = TranslationManager.getInstance().getTranslation(R.string.tk_roi_step_two_question_8, R.string.roi_step_two_question_8);
            itemA.setHint(titleA);
            itemA.setQuestion(nameA);
            itemA.setViewType(Constants.REPORT_ITEM_TYPE_QUESTION_AND_ANSWER);
            itemA.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mItemList.add(itemA);


            // The chosen unit preference is compared, ignoring case, with this translated unit
            // text to decide which wording the expected-output question gets.
            String unit = TranslationManager.getInstance().getTranslation(R.string.tk_items_settings_egg_count_4, R.string.items_settings_egg_count_4);

            // If the unit matches, question 13 is used; otherwise question 9. The choice is fixed
            // when the list is first built and is not revisited for a reused group.
            String eggsExpectedQuestion = App.get().getPreferences().getString("pref_unit", "").equalsIgnoreCase(unit)
                    ? TranslationManager.getInstance().getTranslation(R.string.tk_roi_step_two_question_13, R.string.roi_step_two_question_13) : TranslationManager.getInstance().getTranslation(R.string.tk_roi_step_two_question_9, R.string.roi_step_two_question_9);

            Item item9 = new Item();
            item9.setHint(TranslationManager.getInstance().getTranslation(R.string.tk_roi_step_two_placeholder_9, R.string.roi_step_two_placeholder_9));
            item9.setQuestion(eggsExpectedQuestion);
            item9.setViewType(Constants.REPORT_ITEM_TYPE_QUESTION_AND_ANSWER);
            item9.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mItemList.add(item9);

            Item item10 = new Item();
            String title10 = TranslationManager.getInstance().getTranslation(R.string.tk_roi_step_two_placeholder_10, R.string.roi_step_two_placeholder_10);
            String name10 = TranslationManager.getInstance().getTranslation(R.string.tk_roi_step_two_question_10, R.string.roi_step_two_question_10);
            item10.setHint(title10);
            item10.setQuestion(name10);
            item10.setViewType(Constants.REPORT_ITEM_TYPE_QUESTION_AND_ANSWER);
            item10.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mItemList.add(item10);


            Item item11 = new Item();
            String title11 = TranslationManager.getInstance().getTranslation(R.string.tk_roi_step_two_placeholder_11, R.string.roi_step_two_placeholder_11);
            String name11 = TranslationManager.getInstance().getTranslation(R.string.tk_roi_step_two_question_11, R.string.roi_step_two_question_11);
            item11.setHint(title11);
            item11.setQuestion(name11);
            item11.setViewType(Constants.REPORT_ITEM_TYPE_QUESTION_AND_ANSWER);
            item11.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mItemList.add(item11);

            Item item12 = new Item();
            String title12 = TranslationManager.getInstance().getTranslation(R.string.tk_roi_step_two_placeholder_12, R.string.roi_step_two_placeholder_12);
            String name12 = TranslationManager.getInstance().getTranslation(R.string.tk_roi_step_two_question_12, R.string.roi_step_two_question_12);
            item12.setHint(title12);
            item12.setQuestion(name12);
            item12.setViewType(Constants.REPORT_ITEM_TYPE_QUESTION_AND_ANSWER);
            item12.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // Item order is significant: fourteen items at indexes 0 to 13, with indexes 0 and 3
            // read by position in onNextBrnClicked and the last index used by isLastItem.
            mItemList.add(item12);
        }
    }

    private void initialiseRecyclerView()
    {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // Nested scrolling is turned off so the list scrolls together with the rest of the layout
        // instead of scrolling on its own.
        mRecyclerView.setNestedScrollingEnabled(false);

        // The adapter receives the same list instance plus this activity as its listener, so edits
        // made in the rows land in mItemList.
        SurveyAdapter recyclerViewAdapter = new SurveyAdapter(mItemList, this);
        mRecyclerView.setAdapter(recyclerViewAdapter);

        DividerItemDecoration itemDecor = new DividerItemDecoration(mRecyclerView.getContext(),
                DividerItemDecoration.VERTICAL);
        // Replaces the default divider with the app's own vertical divider drawable.
        itemDecor.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_vertical));
        mRecyclerView.addItemDecoration(itemDecor);
    }

    private void initialiseActionBar()
    {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
        {
            String title = TranslationManager.getInstance().getTranslation(R.string.tk_roi_title, R.string.roi_title);
            ((OpenSansCondBoldTextView) toolbar.findViewById(R.id.toolbar_title)).setText(title);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_with_home_icon, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.action_home:
                // The home icon only opens a confirmation dialog; leaving the report is handled
                // there.
                showReturnToHomeDialog();
                break;
            case android.R.id.home:
                // The up arrow logs step one and finishes this activity, returning to the previous
                // step.
                reportPreviousScreen();
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.btn_next)
    public void onNextBrnClicked()
    {
        // Every free-text item must have a numeric first answer; the multiple-answer item is
        // skipped here. The first failure shows an error dialog and stops without moving on.
        for (int i = 0; i < mItemList.size(); i++)
        {
            Item item = mItemList.get(i);

            if(item.getViewType() == Constants.REPORT_ITEM_TYPE_QUESTION_AND_ANSWER)
            {
                String ans = item.getAnswers().get(0);
                if (!AppUtils.isNumeric(ans))
                {
                    showNumericErrorDialog();
                    return;
                }
            }
        }
        // The group is read again from the app state, not from mItemList; it is the group stored
        // in initialiseItems.
        Group secondScreenGroup = App.get().getReportGroups().getSecondScreenGroup();
        // Index 0 holds the hen count and index 3 the average body weight; both passed the numeric
        // check above, so the parsing here does not meet text that isn't a number.
        double numberOfHens = Double.valueOf(secondScreenGroup.getItems().get(0).getAnswers().get(0));
        double averageBodyWeight = Double.valueOf(secondScreenGroup.getItems().get(3).getAnswers().get(0));
        // For example, 20000 hens with an average weight of 1.8 give 20000 * 1.8 * 0.1 / 1000 =
        // 3.6.
        double e_volume_used_per_treatment = (numberOfHens * averageBodyWeight * 0.1) / 1000;
        // The value is narrowed to float before it is stored under the step-four key.
        App.get().getPreferences().putDouble("s4_e_volume_used_per_treatment", (float)e_volume_used_per_treatment);
        Intent survey3ScreenIntent = new Intent(RoiNewReportSecondStepActivity.this, RoiNewReportThirdStepActivity.class);
        // The extra tells the third step that it was opened by moving forward from this one.
        survey3ScreenIntent.putExtra("is_from_previous_step", true);
        startActivity(survey3ScreenIntent);
    }

    @Override
    public void checkNextButtonEnablement()
    {
        for (int i = 0; i < mItemList.size(); i++)
        {
            Item item = mItemList.get(i);

            if(item.getViewType() == Constants.REPORT_ITEM_TYPE_MULTIPLE_ANSWERS)
            {
                // A multiple-answer item counts as missing while its selected answer is an empty
                // string.
                boolean isAnswerEmpty = item.getSelectedAnswer().isEmpty();
                if (isAnswerEmpty)
                {
                    mBtnNext.setEnabled(false);
                    return;
                }
            }
            else
            {
                // A free-text item fails if it has no answers, an empty first answer or a
                // non-numeric first answer; the first test short-circuits, so get(0) is never
                // reached on an empty list.
                if (item.getAnswers().isEmpty()
                        || ( item.getAnswers().size() > 0
                                && item.getAnswers().get(0).isEmpty() )
                        || !AppUtils.isNumeric(item.getAnswers().get(0)) )
                {
                    mBtnNext.setEnabled(false);
                    return;
                }
            }
        }
        mBtnNext.setEnabled(true);
    }

    @Override
    public void isLastItem(int position)
    {
        // With fourteen items the keyboard is hidden once position 13, the final question, is
        // reported.
        if (position == mItemList.size() - 1)
        {
            hideKeyboard();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Hides the keyboard so it does not stay on screen after this activity is gone.
        hideKeyboard();
    }
}
