/*
 * Checks the app's font widgets: the font attribute picks a file under assets/font for text views,
 * buttons, edit texts, checked text views and radio buttons, and the key attributes replace text,
 * hint and IME label with the current culture's translation.
 */
package custom.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import host.Host;
import nl.galmefen.redmiteroi.AppTest;
import nl.galmefen.redmiteroi.R;
import nl.galmefen.redmiteroi.app.App;
import nl.galmefen.redmiteroi.ui.activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FontWidgetsTest extends AppTest {

    @Test
    public void fontAttributeLoadsTheNamedFileFromAssetsFont() {
        Context context = new ContextThemeWrapper(App.get(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Each widget's typeface must equal one loaded here from the same asset path.
        Typeface bold = Typeface.createFromAsset(context.getAssets(), "font/OpenSans-Bold.ttf");
        Typeface regular = Typeface.createFromAsset(context.getAssets(), "font/OpenSans-Regular.ttf");

        // The views are inflated from the app's own layouts with no parent and under the app
        // theme, so the checks cover the attributes exactly as those layouts set them.
        FontTextView farmHeader = inflater.inflate(R.layout.activity_farm_reports, null).findViewById(R.id.tv_farm_data);
        assertEquals(bold, farmHeader.getTypeface());
        TextView button = inflater.inflate(R.layout.activity_main, null).findViewById(R.id.btn_roi_calculator);
        assertTrue(button instanceof FontButton);
        assertEquals(bold, button.getTypeface());
        TextView answer = inflater.inflate(R.layout.survey_item_answer_only, null).findViewById(R.id.et_text);
        assertTrue(answer instanceof FontEditText);
        assertEquals(regular, answer.getTypeface());
        TextView dropDownRow = (TextView) inflater.inflate(R.layout.simple_spinner_drop_down_black_text, null);
        assertTrue(dropDownRow instanceof FontCheckedTextView);
        assertEquals(regular, dropDownRow.getTypeface());
        // No layout of the app has a radio button.
        FontRadioButton radio = new FontRadioButton(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.font, "@string/font_bold").build());
        // The radio button gets its font attribute as a string resource reference rather than a
        // file name; font_bold must resolve to the bold file.
        assertEquals(bold, radio.getTypeface());
    }

    @Test
    @Config(qualifiers = "nl-rNL")
    public void translationKeysGiveTheCulturesTextHintAndDoneLabel() {
        // The flag set_default is stored as true before Host.start, which must then return a
        // MainActivity.
        App.get().getPreferences().putBoolean("set_default", true);
        Activity main = Host.start();
        assertTrue(main instanceof MainActivity);

        // The layout's own text is the English one; textKey replaces it with the Dutch translation.
        assertEquals("ROI-calculator", ((TextView) main.findViewById(R.id.btn_roi_calculator)).getText().toString());
        assertEquals("Instellingen", ((TextView) main.findViewById(R.id.tv_settings)).getText().toString());

        // No layout of the app takes its hint or IME label from a key (the survey rows set hints by code).
        FontEditText field = new FontEditText(main, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.hintKey, "@string/tk_medication_tank_placeholder_0")
                .addAttribute(R.attr.imeActionLabelKey, "@string/tk_alert_continue").build());
        // Both keys resolve under the nl-rNL qualifier to their Dutch texts.
        assertEquals("Liter", field.getHint().toString());
        assertEquals("Doorgaan", field.getImeActionLabel().toString());
        // A field built with an IME label key reports IME_ACTION_DONE as its action id.
        assertEquals(EditorInfo.IME_ACTION_DONE, field.getImeActionId());
    }
}
