/*
 * Applies the custom XML attributes shared by the Font* widgets: a font asset name, plus resource
 * keys for the text, hint and IME action label, which are looked up through TranslationManager.
 * Each attribute is optional. A missing key or an empty translation leaves the value the TextView
 * constructor already took from the standard attributes, so this must run after that constructor.
 */
package custom.widget;

import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import nl.galmefen.translationservice.R;
import nl.galmefen.translationservice.translation.TranslationManager;

class CustomWidgetHelper {
    public static <T extends TextView> void processAttributeSet(T target, AttributeSet attrs) {
        TypedArray a;
        String      fontName;
        int         textKey;

        // Two styleables are read in turn, each from its own TypedArray that is recycled before
        // the next is obtained.
        a = target.getContext().obtainStyledAttributes(attrs, R.styleable.FontWidget);

        fontName = a.getString(R.styleable.FontWidget_font);
        if(!TextUtils.isEmpty(fontName)) {
            setFontName(target, fontName);
        }

        a.recycle();

        a = target.getContext().obtainStyledAttributes(attrs, R.styleable.TranslatableWidget);

        // Zero is the default for a missing attribute, so it means "no key given" for each of the
        // three lookups.
        textKey = a.getResourceId(R.styleable.TranslatableWidget_textKey, 0);
        if(textKey != 0) {
            setTranslatedText(target, textKey);
        }

        textKey = a.getResourceId(R.styleable.TranslatableWidget_hintKey, 0);
        if(textKey != 0) {
            setTranslatedHint(target, textKey);
        }

        textKey = a.getResourceId(R.styleable.TranslatableWidget_imeActionLabelKey, 0);
        if(textKey != 0) {
            setTranslatedActionLabel(target, textKey);
        }

        a.recycle();
    }

    // ##############################################################################
    // helpers
    // ##############################################################################
    private static <T extends TextView> void setTranslatedActionLabel(T target, int key) {
        String value;

        value = TranslationManager.getInstance().getTranslation(key);
        if(TextUtils.isEmpty(value)) {
            return;
        }

        // The label is always tied to IME_ACTION_DONE, whatever action the widget's imeOptions
        // name.
        target.setImeActionLabel(value, EditorInfo.IME_ACTION_DONE);
    }

    private static <T extends TextView> void setFontName(T target, String fontName) {
        Typeface typeface;

        // The name is resolved under the assets "font/" folder; font="Bold.ttf" loads
        // assets/font/Bold.ttf. A new Typeface is created for each widget, with no caching.
        typeface = Typeface.createFromAsset(target.getContext().getAssets(), "font/" + fontName);
        target.setTypeface(typeface);
    }

    private static <T extends TextView> void setTranslatedText(T target, int key) {
        String value;

        value = TranslationManager.getInstance().getTranslation(key);
        if(TextUtils.isEmpty(value)) {
            return;
        }

        target.setText(value);
    }

    private static <T extends TextView> void setTranslatedHint(T target, int key) {
        String value;

        value = TranslationManager.getInstance().getTranslation(key);
        if(TextUtils.isEmpty(value)) {
            return;
        }

        target.setHint(value);
    }
}
