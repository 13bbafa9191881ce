/*
 * Start screen of the water mixing calculator that lets the user choose between the medication
 * tank and the dosing pump system flows. onCreate sets up the layout and toolbar and sets the
 * "review" preference to false; each button sends a tracker action naming its flow and then opens
 * that flow's activity.
 */
package nl.galmefen.redmiteroi.ui.activity.h2o_calculator;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import nl.galmefen.redmiteroi.R;
import nl.galmefen.redmiteroi.app.App;
import nl.galmefen.redmiteroi.ui.widget.OpenSansCondBoldTextView;
import nl.galmefen.translationservice.translation.TranslationManager;

public class H2OCalculatorActivity extends AppCompatActivity {
    //views binding
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //bounding content
        setContentView(R.layout.activity_h2_ocalculator);
        ButterKnife.bind(this);
        // The review flag is reset each time this screen is created, before either flow starts.
        App.get().getPreferences().putBoolean("review", false);
        //initialise action bar
        initialiseActionBar();
    }

    /**
     * Initialise action bar for back button and home button
     */
    private void initialiseActionBar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            String title = TranslationManager.getInstance().getTranslation
                    (R.string.tk_water_mixing_cal, R.string.water_mixing_cal);
            OpenSansCondBoldTextView toolbarText = toolbar.
                    findViewById(R.id.toolbar_title);
            toolbarText.setText(title);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_with_home_icon, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Unlike the dosing pump screen, the home action here closes the screen at once with
            // no dialog, the same as the up arrow.
            case R.id.action_home:
                finish();
                break;
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * On medication tank button clicked
     */
    @OnClick(R.id.btn_medication_tank)
    public void onBtnMedicationTankClick() {
        // The tracker action is sent before the activity starts, marking the start of the
        // medication tank flow.
        App.get().sendTrackerAction("H2O Medication Tank Start");
        Intent intent = new Intent(this, MedicationTankActivity.class);
        startActivity(intent);

    }

    /**
     * On dosing pump system button clicked
     */
    @OnClick(R.id.btn_dosing_pump_system)
    public void onBtnDosingPumpSystemClick() {
        // Pairs with the "H2O Dosing Pump System End" action that DosingPumpSystemActivity sends
        // when the user moves on to the report.
        App.get().sendTrackerAction("H2O Dosing Pump System Start");
        Intent intent = new Intent(this, DosingPumpSystemActivity.class);
        startActivity(intent);
    }
}
