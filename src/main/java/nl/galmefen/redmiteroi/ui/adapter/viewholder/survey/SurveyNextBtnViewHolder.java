/*
 * Shows the survey's next button and passes its clicks to the SurveyNextListener given at
 * construction.
 */
package nl.galmefen.redmiteroi.ui.adapter.viewholder.survey;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import nl.galmefen.redmiteroi.R;
import nl.galmefen.redmiteroi.callback.SurveyNextListener;
import nl.galmefen.redmiteroi.model.Item;

public class SurveyNextBtnViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.btn_next)
    Button btnNext;

    private SurveyNextListener mCallback;

    public SurveyNextBtnViewHolder(View view, SurveyNextListener callback) {
        super(view);

        ButterKnife.bind(this, view);
        
        mCallback = callback;
    }

    public void bind(Item item) {
        // Set on each bind; the item is not read, so the button acts alike in every row.
        btnNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A click only asks the callback to re-check the next button's enablement; the holder
        // keeps no other state.
        mCallback.checkNextButtonEnablement();
    }
}
