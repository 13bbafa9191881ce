/*
 * Shows a survey as a list of Item rows, each drawn by one of six holder types chosen by the
 * item's getViewType value. onCreateViewHolder maps the view type to a layout and holder, and
 * onBindViewHolder switches on the same value so each cast matches the holder built for it. The
 * SurveyNextListener from the constructor reaches only three kinds of rows. The next button gets
 * it when created, while answer-only and question-and-answer rows get it on every bind.
 */
package nl.galmefen.redmiteroi.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import nl.galmefen.redmiteroi.R;
import nl.galmefen.redmiteroi.app.Constants;
import nl.galmefen.redmiteroi.callback.SurveyNextListener;
import nl.galmefen.redmiteroi.model.Item;
import nl.galmefen.redmiteroi.ui.adapter.viewholder.survey.SurveyAnswerOnlyViewHolder;
import nl.galmefen.redmiteroi.ui.adapter.viewholder.survey.SurveyComplementaryBtnViewHolder;
import nl.galmefen.redmiteroi.ui.adapter.viewholder.survey.SurveyCountryAnswersOnlyViewHolder;
import nl.galmefen.redmiteroi.ui.adapter.viewholder.survey.SurveyMultipleAnswersViewHolder;
import nl.galmefen.redmiteroi.ui.adapter.viewholder.survey.SurveyNextBtnViewHolder;
import nl.galmefen.redmiteroi.ui.adapter.viewholder.survey.SurveyQuestionAndAnswerViewHolder;

public class SurveyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Item> mData;
    private SurveyNextListener mCallback;

    public SurveyAdapter(List<Item> data, SurveyNextListener activity){
        mData = data;
        mCallback = activity;
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView caches and reuses holders by this value, so a holder is only rebound to
        // items of the type it was built for.
        return mData.get(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the six REPORT_ITEM_TYPE_* constants below produce a holder; any other value
        // reaches the default branch.
        View view = null;
        switch (viewType){
            case Constants.REPORT_ITEM_TYPE_ANSWER_ONLY:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.survey_item_answer_only,parent,false);
                return new SurveyAnswerOnlyViewHolder(view);
            case Constants.REPORT_ITEM_TYPE_MULTIPLE_ANSWERS:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.survey_item_multiple_answers,parent,false);
                return new SurveyMultipleAnswersViewHolder(view);
            case Constants.REPORT_ITEM_TYPE_QUESTION_AND_ANSWER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.survey_item_question_and_answer,parent,false);
                return new SurveyQuestionAndAnswerViewHolder(view);
            case Constants.REPORT_ITEM_TYPE_NEXT_BUTTON:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.survey_item_next_btn,parent,false);
                // The callback is fixed at creation here, unlike the answer rows, which receive it
                // in bind.
                return new SurveyNextBtnViewHolder(view,mCallback);
            case Constants.REPORT_ITEM_TYPE_COMPLEMENTARY_BUTTON:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.survey_item_complementary_btn,parent,false);
                return new SurveyComplementaryBtnViewHolder(view);
            case Constants.REPORT_ITEM_TYPE_COUNTRY_ANSWER_ONLY:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.survey_item_country_answers,parent,false);
                return new SurveyCountryAnswersOnlyViewHolder(view);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Item item = mData.get(position);

        // There is no default branch, so an item with an unlisted type is not bound.
        switch (item.getViewType()){
            // Answer-only and question-and-answer holders get the callback on each bind, so a
            // reused holder receives the listener again together with its new item.
            case Constants.REPORT_ITEM_TYPE_ANSWER_ONLY:
                ((SurveyAnswerOnlyViewHolder)holder).bind(item,mCallback);
                break;
            case Constants.REPORT_ITEM_TYPE_MULTIPLE_ANSWERS:
                ((SurveyMultipleAnswersViewHolder)holder).bind(item);
                break;
            case Constants.REPORT_ITEM_TYPE_QUESTION_AND_ANSWER:
                ((SurveyQuestionAndAnswerViewHolder)holder).bind(item,mCallback);
                break;
            case Constants.REPORT_ITEM_TYPE_NEXT_BUTTON:
                ((SurveyNextBtnViewHolder)holder).bind(item);
                break;
            case Constants.REPORT_ITEM_TYPE_COMPLEMENTARY_BUTTON:
                ((SurveyComplementaryBtnViewHolder)holder).bind(item);
                break;
            case Constants.REPORT_ITEM_TYPE_COUNTRY_ANSWER_ONLY:
                ((SurveyCountryAnswersOnlyViewHolder)holder).bind(item);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no getItemViewType or bind call reads from it.
        return mData == null ? 0 : mData.size();
    }
}
