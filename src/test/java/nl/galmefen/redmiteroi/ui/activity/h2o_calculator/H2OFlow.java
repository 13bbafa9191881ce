package nl.galmefen.redmiteroi.ui.activity.h2o_calculator;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import host.Host;
import nl.galmefen.redmiteroi.R;
import nl.galmefen.redmiteroi.app.App;

/**
 * Drives the H2O calculator as a user does: from the start of the app (defaults saved) through
 * MainActivity and H2OCalculatorActivity to the medication tank or dosing pump inputs, typing into
 * their rows and tapping Next to reach H2OReportActivity.
 */
public final class H2OFlow {
    public static final String NAME = "Jan";
    public static final String FARM = "Hoeve";
    public static final String COMPANY = "Galm";
    public static final String COUNTRY = "Netherlands, EUR (€)";
    /** Medication tank figures: water (L), number of birds, body weight (kg). */
    public static final String[] TANK = {"250", "4000", "1.5"};
    /** Dosing pump figures: water (L), number of hens, body weight (kg), injection rate (%). */
    public static final String[] PUMP = {"300", "2000", "1.6", "2"};

    private H2OFlow() {
    }

    /** App start with defaults saved, disclaimer agreed, Main -> H2O calculator. */
    public static H2OCalculatorActivity openCalculator() {
        App.get().getPreferences().putBoolean("set_default", true);
        Activity main = Host.start();
        Dialog disclaimer = ShadowDialog.getLatestDialog();
        if (disclaimer != null && disclaimer.isShowing()) {
            disclaimer.findViewById(R.id.btn_agree).performClick();
            ShadowLooper.idleMainLooper();
        }
        main.findViewById(R.id.btn_h2o_calculator).performClick();
        return (H2OCalculatorActivity) Host.followStartedActivity(main);
    }

    public static MedicationTankActivity openMedicationTank() {
        H2OCalculatorActivity calculator = openCalculator();
        calculator.findViewById(R.id.btn_medication_tank).performClick();
        return (MedicationTankActivity) Host.followStartedActivity(calculator);
    }

    public static DosingPumpSystemActivity openDosingPump() {
        H2OCalculatorActivity calculator = openCalculator();
        calculator.findViewById(R.id.btn_dosing_pump_system).performClick();
        return (DosingPumpSystemActivity) Host.followStartedActivity(calculator);
    }

    /** The row at the given position of an input screen's list. */
    public static View row(Activity screen, int position) {
        ShadowLooper.idleMainLooper();
        RecyclerView list = screen.findViewById(R.id.rv_items);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Types the text into the row's field, replacing what it held. */
    public static void type(Activity screen, int position, String text) {
        EditText field = row(screen, position).findViewById(R.id.et_text);
        field.setText(text);
        ShadowLooper.idleMainLooper();
    }

    /** Picks the country / currency entry with the given label in the country row (row 3). */
    public static void selectCountry(Activity screen, String label) {
        Spinner spinner = row(screen, 3).findViewById(R.id.spinner);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (label.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no country " + label);
    }

    /** Name, farm, company, country, then the figures in the rows after the country. */
    public static void fill(Activity screen, String... figures) {
        type(screen, 0, NAME);
        type(screen, 1, FARM);
        type(screen, 2, COMPANY);
        selectCountry(screen, COUNTRY);
        for (int i = 0; i < figures.length; i++) {
            type(screen, 4 + i, figures[i]);
        }
    }

    public static void setTestMode(Activity screen, boolean testMode) {
        CompoundButton toggle = screen.findViewById(R.id.toggleSwitch);
        if (toggle.isChecked() != testMode) {
            toggle.performClick();
        }
    }

    /** Taps Next and returns the screen it opened. */
    public static Activity next(Activity screen) {
        screen.findViewById(R.id.btn_next).performClick();
        ShadowLooper.idleMainLooper();
        return Host.followStartedActivity(screen);
    }

    public static H2OReportActivity reachMedicationTankReport(boolean testMode) {
        MedicationTankActivity tank = openMedicationTank();
        setTestMode(tank, testMode);
        fill(tank, TANK);
        return (H2OReportActivity) next(tank);
    }

    public static H2OReportActivity reachDosingPumpReport(boolean testMode) {
        DosingPumpSystemActivity pump = openDosingPump();
        setTestMode(pump, testMode);
        fill(pump, PUMP);
        return (H2OReportActivity) next(pump);
    }

    /**
     * The report's rows as shown, one string each ("key = value", a header's title, or
     * "[buttons]"), scrolling the list to each row in turn.
     */
    public static List<String> reportRows(H2OReportActivity report) {
        RecyclerView list = report.findViewById(R.id.rv_reports);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            int position = i;
            list.scrollToPosition(position);
            Host.runUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
            rows.add(describeRow(list.findViewHolderForAdapterPosition(position).itemView));
        }
        return rows;
    }

    /** The report JSON that Submit would post as JsonData. */
    public static JsonObject json(H2OReportActivity report) {
        return JsonParser.parseString(ReflectionHelpers.<String>getField(report, "jsonData")).getAsJsonObject();
    }

    private static String describeRow(View row) {
        TextView key = row.findViewById(R.id.tv_report_key);
        TextView value = row.findViewById(R.id.tv_report_value);
        if (key != null && value != null) {
            return key.getText() + " = " + value.getText();
        }
        if (row.findViewById(R.id.btn_submit_report) != null) {
            return "[buttons]";
        }
        TextView title = row.findViewById(R.id.tv_header_title);
        return title != null ? title.getText().toString() : row.toString();
    }
}
