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
import nl.galmefen.redmiteroi.app.App;
import nl.galmefen.redmiteroi.model.Item;
import nl.galmefen.redmiteroi.ui.widget.HighlightedArrayAdapter;
import nl.galmefen.redmiteroi.utilities.AppLogger;

/**
 * Spinner row whose choices are the item's answers; the chosen text is stored as the item's
 * selected answer.
 */
public class SurveyCountryAnswersOnlyViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.spinner)
    Spinner spinner;

    @BindView(R.id.labl_text)
    TextView tvName;

    private Context mContext;

    public SurveyCountryAnswersOnlyViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);

        // Context of the item view, kept to build the spinner adapter on each bind.
        mContext = itemView.getContext();
    }

    public void bind(Item item) {

        tvName.setText(item.getQuestion());

        initialiseSpinnerItems(item);//Create the adapter and adds it to the spinner
    }

    /**
     * Builds a new adapter on every bind and restores the selection before the listener is
     * attached.
     */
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
     * Restores the earlier choice, or with none picks the first answer containing the country
     * saved under pref_country.
     */
    private void selectPreviousAnswer(HighlightedArrayAdapter adapter, Item item) {

        if (item.getSelectedAnswer() == null || item.getSelectedAnswer().isEmpty() || item.getAnswers() == null) {

            //no previous answer: select the country saved in the preferences
            for (int i = 0; i < item.getAnswers().size(); i++) {

                String savedCountry = App.get().getPreferences().getString("pref_country", "");

                if(item.getAnswers().get(i).contains(savedCountry)){

                    // Spinner and adapter get the same position so the highlighted row matches the
                    // shown choice.
                    spinner.setSelection(i);
                    adapter.setSelection(i);
                    break;
                }
            }
        } else {

            //else select the the previous answer
            int position = item.getAnswers().indexOf(item.getSelectedAnswer());

            if (position >= 0 && position < item.getAnswers().size()) {

                spinner.setSelection(position);
                adapter.setSelection(position);
            }
        }
    }

    private void setSpinnerItemSelector(final HighlightedArrayAdapter adapter, final Item item) {

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                adapter.setSelection(position);

                spinner.setSelection(position);

                // Stores the entry's text, which selectPreviousAnswer later finds again with
                // indexOf on the next bind.
                item.setSelectedAnswer(parent.getItemAtPosition(position).toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

                AppLogger.d("", "Nothing");
            }
        });
    }
}
