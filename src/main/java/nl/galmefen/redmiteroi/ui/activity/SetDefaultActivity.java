/*
 * Lets the user pick a default country, which brings its currency symbol and code, and a
 * measurement unit, then stores all four in the app preferences and opens MainActivity. The
 * "set_default" preference splits two modes: on first run the stored values are cleared, the
 * country falls back to the device locale and the legal links are hidden; afterwards the spinners
 * show the stored choices and the button reads as an update. onCreate builds the action bar, loads
 * the country list, then fills the country and unit spinners, and each spinner's listener keeps
 * the highlighted row and the currency fields in step until the save button writes them out.
 */
package nl.galmefen.redmiteroi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import nl.galmefen.redmiteroi.R;
import nl.galmefen.redmiteroi.app.App;
import nl.galmefen.redmiteroi.helper.CountryStorage;
import nl.galmefen.redmiteroi.model.Country;
import nl.galmefen.redmiteroi.ui.widget.HighlightedArrayAdapter;
import nl.galmefen.redmiteroi.ui.widget.OpenSansCondBoldTextView;
import nl.galmefen.redmiteroi.utilities.AppLogger;
import nl.galmefen.redmiteroi.utilities.AppUtils;
import nl.galmefen.translationservice.translation.TranslationManager;

public class SetDefaultActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar                  toolbar;
    @BindView(R.id.ll_country)
    public View                     ll_country;
    @BindView(R.id.ll_units)
    public View                     llUnits;
    @BindView(R.id.btn_save_changes)
    public Button                   mBtnSave;
    @BindView(R.id.tv_privacy_policy)
    public TextView                 tvPrivacyPolicy;
    @BindView(R.id.tv_terms_of_use)
    public TextView                 tvTermsOfUse;
    /**
     * Country entries in the same order as the country spinner's labels, so a spinner position
     * indexes this list directly.
     */
    private   ArrayList<Country>    defaultCountryList;
    private   Spinner               mUnitsSpinner;
    private   Spinner               mCountrySpinner;
    /**
     * Device locale's country name, filled only on first run; selectCountry matches it as a
     * substring of the labels, and while it stays empty the first label matches, since every
     * string contains the empty string.
     */
    private   String                localeCountryName = "";
    /**
     * Symbol and code of the country last chosen, set by selectCountry or the spinner listener and
     * written to preferences only on save.
     */
    private   String                currencySymbol = "";
    private   String                currencyCode = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_default);
        ButterKnife.bind(this);
        initialiseActionBar();
        defaultCountryList = CountryStorage.loadDefaultData();

        // On first run the four stored choices are reset to empty strings, so selectCountry and
        // selectUnit fall back to the locale and the first unit rather than to any leftover value.
        boolean setDefault = App.get().getPreferences().getBoolean("set_default", false);
        if (!setDefault) {
            App.get().getPreferences().putString("pref_unit", "");
            App.get().getPreferences().putString("pref_currency", "" );
            App.get().getPreferences().putString("pref_country", "");
            App.get().getPreferences().putString("pref_currency_code", "");

            localeCountryName = Locale.getDefault().getDisplayCountry();
            Log.d("TAG", "Country: " + localeCountryName);
            // The legal links are hidden only in first-run mode; in update mode they stay as laid
            // out.
            tvTermsOfUse.setVisibility(View.GONE);
            tvPrivacyPolicy.setVisibility(View.GONE);
        }else {
            String save = TranslationManager.getInstance().getTranslation(R.string.tk_update, R.string.update);
            mBtnSave.setText(save);
        }
        // Order matters: defaultCountryList and localeCountryName must be set before the country
        // spinner is filled, because selectCountry reads both.
        initialiseCountrySpinner();
        initialiseUnitsSpinner();
    }

    private void initialiseCountrySpinner(){
        List<String> countryNames = new ArrayList<>();
        // Labels are taken in list order, which keeps spinner positions aligned with
        // defaultCountryList.
        for (int i = 0; i < defaultCountryList.size(); i++){
            countryNames.add(defaultCountryList.get(i).getCountryCurrency());
        }
        mCountrySpinner = ll_country.findViewById(R.id.spinner);
        final HighlightedArrayAdapter adapter = new HighlightedArrayAdapter(this, android.R.layout.simple_spinner_item, countryNames);
        adapter.setDropDownViewResource(R.layout.simple_spinner_drop_down_black_text);
        mCountrySpinner.setAdapter(adapter);
        TextView tvName = ll_country.findViewById(R.id.labl_text);
        String label = TranslationManager.getInstance().getTranslation(R.string.tk_default_country, R.string.default_country);
        tvName.setText(label);

        // Preselection is applied before the listener is set and fills the currency fields itself.
        selectCountry(adapter, countryNames);
        setCountrySpinnerItemSelector(adapter);
    }

    private void selectCountry(HighlightedArrayAdapter adapter, List<String> countryNames){
        // A stored country is matched by exact equality with a label; the stored value is the
        // label text saved earlier, so it matches only while the labels read the same.
        final String country = App.get().getPreferences().getString("pref_country", "");
        if (!country.isEmpty()) {
            for (int i = 0; i < countryNames.size(); i++) {
                if (countryNames.get(i).equals(country)) {
                    adapter.setSelection(i);
                    mCountrySpinner.setSelection(i);
                    currencySymbol = defaultCountryList.get(i).getCurrencySymbol();
                    currencyCode = defaultCountryList.get(i).getCurrencyCode();
                    break;
                }
            }
        } else {
            // Without a stored country the first label containing the locale name wins, for
            // example a locale name "Netherlands" picks the first label with that text in it. Each
            // non-matching row before it resets the adapter highlight to 0, so with no match the
            // highlight ends on the first row and the currency fields keep their current values.
            for (int i = 0; i < countryNames.size(); i++) {
                if (countryNames.get(i).contains(localeCountryName)) {
                    adapter.setSelection(i);
                    mCountrySpinner.setSelection(i);
                    currencySymbol = defaultCountryList.get(i).getCurrencySymbol();
                    currencyCode = defaultCountryList.get(i).getCurrencyCode();
                    break;
                }else {
                    adapter.setSelection(0);
                }
            }
        }

    }

    private void setCountrySpinnerItemSelector(final HighlightedArrayAdapter adapter){
        mCountrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Both the adapter's highlighted row and the spinner's selection are updated, so
                // the dropdown marks the row now shown.
                adapter.setSelection(position);
                mCountrySpinner.setSelection(position);
                // position addresses defaultCountryList directly, so the adapter must hold exactly
                // that list's labels in the same order.
                currencySymbol = defaultCountryList.get(position).getCurrencySymbol();
                currencyCode = defaultCountryList.get(position).getCurrencyCode();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // An empty selection leaves the currency fields at their previous values.
                AppLogger.d("", "Nothing");
            }
        });
    }

    private void initialiseUnitsSpinner(){
        // The four unit labels are translated when the spinner is built, and their order defines
        // the positions selectUnit matches against.
        List<String> unitsNames = Arrays.asList(
                TranslationManager.getInstance().getTranslation(R.string.tk_items_settings_egg_count_1, R.string.items_settings_egg_count_1),
                TranslationManager.getInstance().getTranslation(R.string.tk_items_settings_egg_count_2, R.string.items_settings_egg_count_2),
                TranslationManager.getInstance().getTranslation(R.string.tk_items_settings_egg_count_3, R.string.items_settings_egg_count_3),
                TranslationManager.getInstance().getTranslation(R.string.tk_items_settings_egg_count_4, R.string.items_settings_egg_count_4));

        mUnitsSpinner = llUnits.findViewById(R.id.spinner);
        final HighlightedArrayAdapter adapter = new HighlightedArrayAdapter(this, android.R.layout.simple_spinner_item, unitsNames);
        adapter.setDropDownViewResource(R.layout.simple_spinner_drop_down_black_text);
        mUnitsSpinner.setAdapter(adapter);
        // The units layout's title view has a different id from the country row's.
        TextView tvName = llUnits.findViewById(R.id.tv_name);
        String label = TranslationManager.getInstance().getTranslation(R.string.tk_settings_measurement_units, R.string.settings_measurement_units);
        tvName.setText(label);

        selectUnit(adapter, unitsNames);
        setUnitsSpinnerItemSelector(adapter);
    }

    private void selectUnit(HighlightedArrayAdapter adapter, List<String> unitsNames){
        // The stored unit is the translated label saved earlier, so it matches only under the same
        // translation; with no stored unit the highlight goes to row 0, and with no match neither
        // the highlight nor the spinner is moved.
        final String unit = App.get().getPreferences().getString("pref_unit", "");
        if (!unit.isEmpty()) {
            for (int i = 0; i < unitsNames.size(); i++) {
                if (unitsNames.get(i).equals(unit)) {
                    adapter.setSelection(i);
                    mUnitsSpinner.setSelection(i);
                    break;
                }
            }
        } else {
            adapter.setSelection(0);
        }
    }

    private void setUnitsSpinnerItemSelector(final HighlightedArrayAdapter adapter){
        mUnitsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Unlike the country listener, nothing else depends on the unit choice until save
                // reads the spinner.
                adapter.setSelection(position);
                mUnitsSpinner.setSelection(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                AppLogger.d("", "Nothing");
            }
        });
    }

    private void initialiseActionBar() {
        setSupportActionBar(toolbar);
        // Both modes hide the built-in title and write the translated title into the toolbar's own
        // text view; first-run mode hides the up arrow, update mode shows it.
        if (getSupportActionBar() != null) {
            boolean setDefault = App.get().getPreferences().getBoolean("set_default", false);
            if (!setDefault) {
                String title = TranslationManager.getInstance().getTranslation(R.string.tk_default_settings,
                        R.string.default_settings);
                ((OpenSansCondBoldTextView)toolbar.findViewById(R.id.toolbar_title)).setText(title);
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                getSupportActionBar().setHomeButtonEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            } else {
                String title = TranslationManager.getInstance().getTranslation(R.string.tk_main_settings,
                        R.string.main_settings);
                ((OpenSansCondBoldTextView)toolbar.findViewById(R.id.toolbar_title)).setText(title);
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, the home button included, closes the screen; the superclass call still
        // runs afterwards.
        switch (item.getItemId()) {
            case android.R.id.home:
                // finish current activity
                finish();
                break;
            default:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.tv_privacy_policy)
    void onPrivacyPolicyClick() {
        AppUtils.goToWebPage(this, "http://www.policy-site.example/privacy");
    }


    @OnClick(R.id.tv_terms_of_use)
    void onTermsClick() {
        startActivity(new Intent(this,TermsOfUseActivity.class));
    }

    @OnClick(R.id.btn_save_changes)
    public void onBtnSaveChangesClick() {
        // Both spinners must hold an item here, as getSelectedItem().toString() is called
        // directly; setting "set_default" to true puts later launches and this screen into update
        // mode.
        String units = mUnitsSpinner.getSelectedItem().toString();
        String country = mCountrySpinner.getSelectedItem().toString();
        App.get().getPreferences().putString("pref_unit", units);
        App.get().getPreferences().putString("pref_currency", currencySymbol);
        App.get().getPreferences().putString("pref_country", country);
        App.get().getPreferences().putString("pref_currency_code", currencyCode);
        App.get().getPreferences().putBoolean("set_default", true);
        // MainActivity is started and this screen finished, so back does not return here.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
