package nl.galmefen.redmiteroi.ui.adapter.viewholder.survey;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import nl.galmefen.redmiteroi.R;
import nl.galmefen.redmiteroi.model.Item;
import nl.galmefen.redmiteroi.ui.widget.HighlightedArrayAdapter;
import nl.galmefen.redmiteroi.utilities.AppLogger;

/**
 * Spinner row like the country row, but with no stored choice it keeps the spinner's default
 * position instead of reading preferences.
 */
public class SurveyMultipleAnswersViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.spinner)
    Spinner spinner;

    @BindView(R.id.tv_name)
    TextView tvName;

    private Context mContext;

    public SurveyMultipleAnswersViewHolder(View view) {
        super(view);

        ButterKnife.bind(this, view);

        mContext = view.getContext();
    }

    public void bind(Item item) {

        tvName.setText(item.getQuestion());

        //Create the adapter and adds it to the spinner
        initialiseSpinnerItems(item);
    }

    private void initialiseSpinnerItems(final Item item) {

        //creates an ArrayAdapter using the String array and a default spinner layout
        final HighlightedArrayAdapter adapter = new HighlightedArrayAdapter(mContext, android.R.layout.simple_spinner_item, item.getAnswers());
        //specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(R.layout.simple_spinner_drop_down_black_text);
        //apply the adapter to the spinner
        spinner.setAdapter(adapter);

        //disables spinner auto change selection when screen orientation changes
        spinner.setSaveEnabled(false);

        //check if item has an answer selected
        selectPreviousAnswer(adapter, item);
        //setting new selection
        setSpinnerItemSelector(adapter, item);
    }

    /**
     * Restores the previous choice only when both a selected answer and an answer list exist.
     */
    private void selectPreviousAnswer(HighlightedArrayAdapter adapter, Item item) {

        if (item.getSelectedAnswer() != null && item.getAnswers() != null) {

            // indexOf compares with equals, so the stored text must match an answer exactly.
            int position = item.getAnswers().indexOf(item.getSelectedAnswer());

            if (position >= 0 && position < item.getAnswers().size()) {

                spinner.setSelection(position);
                adapter.setSelection(position);
            }
        }
    }

    /**
     * Each selection updates adapter highlight, spinner and item together so they stay in step.
     */
    private void setSpinnerItemSelector(final HighlightedArrayAdapter adapter, final Item item) {

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                adapter.setSelection(position);

                spinner.setSelection(position);

                // Stored as the entry's toString(), the same form selectPreviousAnswer looks up.
                item.setSelectedAnswer(parent.getItemAtPosition(position).toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

                AppLogger.d("", "Nothing");
            }
        });
    }

}
