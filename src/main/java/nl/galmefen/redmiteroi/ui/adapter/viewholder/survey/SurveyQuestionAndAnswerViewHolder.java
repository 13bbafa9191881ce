/*
 * Shows a survey question above a short numeric text field and keeps the item's answer list in
 * step with what is typed. The constructor binds the views and sets input filters once; bind, run
 * for each item shown, sets text, keyboard and pre-fill, then attaches a new watcher and
 * editor-action listener. Each edit rewrites the answers and asks the SurveyNextListener to
 * re-check the next button, and the keyboard's next action passes the row's adapter position to
 * isLastItem.
 */
package nl.galmefen.redmiteroi.ui.adapter.viewholder.survey;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import nl.galmefen.redmiteroi.R;
import nl.galmefen.redmiteroi.callback.SurveyNextListener;
import nl.galmefen.redmiteroi.model.Item;
import nl.galmefen.redmiteroi.utilities.AppLogger;

public class SurveyQuestionAndAnswerViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_description)
    TextView tvDescription;

    @BindView(R.id.et_text)
    EditText etText;

    /**
     * The watcher of the item this row was last bound to; a new bind removes it first.
     */
    private TextWatcher mTextWatcher;

    public SurveyQuestionAndAnswerViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);

        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence charSequence, int start, int end, Spanned dest, int dStart, int dEnd) {
                char[] stringChars = new char[]{
                        '0', '1', '2', '3', '4', '5',
                        '6', '7', '8', '9', '.'
                };
                final List<Character> allowedChars = new ArrayList<>();
                for (int i = 0; i < stringChars.length; i++) {
                    allowedChars.add(stringChars[i]);
                }

                // Verify if it is digit or dot and nothing else
                if (charSequence.length() > 0 &&
                        charSequence != null &&
                        !allowedChars.contains(charSequence.charAt(0))) {
                    return "";
                } else {
                    return null;
                }
            }
        };
        etText.setFilters(new InputFilter[]{filter});
        // Caps the field at 5 characters, which also trims pre-filled text: a stored "123.456"
        // shows as "123.4".
        etText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
    }

    public void bind(final Item item, final SurveyNextListener callback) {

        tvDescription.setText(item.getQuestion());

        etText.setInputType(item.getInputType());

        etText.setHint(item.getHint());

        // Limits typed keys to digits, a leading minus sign and one decimal point.
        etText.setKeyListener(DigitsKeyListener.getInstance(true, true));

        // The previous item's watcher goes first, so neither the pre-fill below nor later typing
        // reaches that item's answers.
        etText.removeTextChangedListener(mTextWatcher);

        // Pre-fills from the first stored answer; the watcher is attached only afterwards, so this
        // setText neither rewrites the answers nor triggers the next-button check.
        if (item.getAnswers() != null) {

            if (item.getAnswers().size() > 0) {

                etText.setText(item.getAnswers().get(0));

                // A field whose item has input type TYPE_NULL shows its answer but cannot take
                // focus.
                if (item.getInputType() != InputType.TYPE_NULL) {

                    etText.setFocusable(true);

                } else {
                    etText.setFocusable(false);
                }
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

                // Replaces rather than appends, so answers holds at most the current text: typing
                // "4" then "2" leaves ["42"].
                if (item.getAnswers().size() > 0) item.getAnswers().clear();

                // An emptied field leaves the list empty rather than holding an empty string.
                if (s.length() > 0) {

                    item.getAnswers().add(s.toString());
                }

                // Runs on every keystroke so the next button follows the current answer.
                callback.checkNextButtonEnablement();
            }

            @Override
            public void afterTextChanged(Editable s) {

                AppLogger.d("", s.toString());
            }
        };
        etText.addTextChangedListener(mTextWatcher);

        //listens if the next button on the keyboard is pressed
        etText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_NEXT) {

                    callback.isLastItem(getAdapterPosition());
                }
                // Returning false lets the keyboard's default next action still run after the
                // callback.
                return false;
            }
        });
    }
}
