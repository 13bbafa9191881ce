/*
 * Holds a row with one complementary-treatment button, found by id at construction; bind only
 * writes a debug log line, reading nothing from the item and setting no click handler.
 */
package nl.galmefen.redmiteroi.ui.adapter.viewholder.survey;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import nl.galmefen.redmiteroi.R;
import nl.galmefen.redmiteroi.model.Item;

public class SurveyComplementaryBtnViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.btn_complementary_treatment)
    Button btnComplementary;

    public SurveyComplementaryBtnViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(Item item) {
        Log.d("", "SurveyComplementaryBtn");
    }
}
