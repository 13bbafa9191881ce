package nl.galmefen.redmiteroi.ui.adapter.viewholder.survey;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import nl.galmefen.redmiteroi.R;
import nl.galmefen.redmiteroi.callback.SurveyNextListener;
import nl.galmefen.redmiteroi.model.Item;
import nl.galmefen.redmiteroi.utilities.AppLogger;

/**
 * Free-text answer row; whatever is typed is kept as the only entry of the item's answer list.
 */
public class SurveyAnswerOnlyViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.et_text)
    EditText etText;

    @BindView(R.id.labl_text)
    public TextView title;

    private String blockCharacterSet = "1234567890+*?/><:=_-!@#$%^&*()~`|{[]})(÷×¡•€";

    /**
     * The watcher of the item this row was last bound to; a new bind removes it first.
     */
    private TextWatcher mTextWatcher;

    public SurveyAnswerOnlyViewHolder(final View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    public void bind(final Item item, final SurveyNextListener callback) {

        InputFilter noLineBreaksFilter = new InputFilter() {

            // Drops an insert starting with whitespace only when it lands at the very start of
            // the field, so the answer cannot begin with a space or line break; whitespace later in
            // the text or in the insert passes, so a stored "Oak Farm" is pre-filled whole.
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                for (int i = start; i < end; i++) {

                    if (Character.isWhitespace(source.charAt(i))) {

                        if (dstart == 0 && i == start) {

                            return "";
                        }
                    }
                }
                return null;
            }
        };

        InputFilter characterBlockerFilter = new InputFilter() {

            // Drops the insert only when the inserted text as a whole occurs in blockCharacterSet,
            // such as a single typed "5" or "@"; returning null keeps it.
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                if (source != null && blockCharacterSet.contains("" + source)) {

                    return "";
                }
                return null;
            }
        };

        //sets the title of the EditText
        title.setText(item.getQuestion());

        //sets the input type
        etText.setInputType(item.getInputType());
        //sets the answer placeholder
        etText.setHint(item.getHint());

        //setting filters for EditText
        etText.setFilters(new InputFilter[]{noLineBreaksFilter, new InputFilter.LengthFilter(32), characterBlockerFilter});

        // The previous item's watcher goes first, so neither the pre-fill below nor later typing
        // reaches that item's answers.
        etText.removeTextChangedListener(mTextWatcher);

        // Pre-fills from the first stored answer so a revisited or recycled row shows what was
        // typed before; a row without one is emptied.
        if (item.getAnswers() != null) {

            if (item.getAnswers().size() > 0) {

                etText.setText(item.getAnswers().get(0));
            } else {
                etText.setText("");
            }
        }

        mTextWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                AppLogger.d("", s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Clearing before adding keeps at most one answer; an emptied field still leaves
                // one entry in the list.
                if (item.getAnswers().size() > 0) item.getAnswers().clear();

                item.getAnswers().add(s.toString());

                // Runs on every keystroke so the host can re-check whether next may be enabled.
                callback.checkNextButtonEnablement();
            }

            @Override
            public void afterTextChanged(Editable s) {

                // The editor action listener is attached only after the first text change, so
                // pressing next on an untouched field never reaches isLastItem.
                etText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                        if (actionId == EditorInfo.IME_ACTION_NEXT) {

                            callback.isLastItem(getAdapterPosition());
                        }
                        // Returning false keeps the default keyboard handling, such as moving
                        // focus.
                        return false;
                    }
                });
            }
        };
        etText.addTextChangedListener(mTextWatcher);
    }

}
