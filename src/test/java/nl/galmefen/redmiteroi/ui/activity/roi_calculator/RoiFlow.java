package nl.galmefen.redmiteroi.ui.activity.roi_calculator;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import host.Host;
import nl.galmefen.redmiteroi.R;
import nl.galmefen.redmiteroi.app.App;
import nl.galmefen.redmiteroi.app.AppPreferences;

/**
 * Walks the ROI calculator as a user does: from the app's start through Main, the ROI calculator
 * and New visit, typing the answers into the step screens' own rows and tapping their buttons,
 * up to the report. For tests of AppTest subclasses (the services must be running).
 */
public final class RoiFlow {
    public static final String CONTACT = "Anna Bos";
    public static final String FARM = "Oak Farm";
    public static final String COMPANY = "Hen Co";
    /** The default country saved in the settings (pref_country). */
    public static final String COUNTRY = "Netherlands, EUR (€)";
    /**
     * Step 2 by row: hens, age, depletion age, body weight, housing (drop-down), first- and
     * second-quality egg value, labour, feed price, downgrade reduction %, eggs per hen,
     * persistency %, weeks of benefit, change in feed intake.
     */
    public static final String[] FLOCK = {"10000", "30", "80", "2", "Barn", "1.5", "0.5", "20",
            "300", "5", "300", "2", "10", "1"};
    /** Step 3: treatment name, product cost, amount per treatment, man-hours, treatments a year. */
    public static final String[] TREATMENT = {"Spray", "40", "3", "8", "6"};
    /** Step 4: cost per litre, the volume (filled in by the app), man-hours, applications a year. */
    public static final String[] PROGRAMME = {"50", null, "4", "2"};

    private RoiFlow() {
    }

    /**
     * Starts the app with defaults saved (Netherlands, euro, eggs by the dozen, disclaimer
     * accepted) and opens the ROI calculator from Main.
     */
    public static RoiCalculatorActivity openRoiCalculator() {
        AppPreferences preferences = App.get().getPreferences();
        preferences.putBoolean("set_default", true);
        preferences.putBoolean("is_disclaimer_accepted", true);
        preferences.putString("pref_country", COUNTRY);
        preferences.putString("pref_currency", "€");
        preferences.putString("pref_currency_code", "EUR");
        preferences.putString("pref_unit", "Dozen");
        Activity main = Host.start();
        main.findViewById(R.id.btn_roi_calculator).performClick();
        return (RoiCalculatorActivity) Host.followStartedActivity(main);
    }

    /** From the app's start to the report of the standard answers; testMode flips step 1's switch. */
    public static RoiReportActivity reachReport(boolean testMode) {
        return newReport(openRoiCalculator(), CONTACT, FARM, COMPANY, testMode);
    }

    /** New visit on the ROI calculator screen with these names and the standard figures. */
    public static RoiReportActivity newReport(RoiCalculatorActivity calculator, String contact,
            String farm, String company, boolean testMode) {
        Activity step1 = newVisit(calculator);
        fill(step1, contact, farm, company);
        if (testMode) {
            step1.findViewById(R.id.toggleSwitch).performClick();
        }
        Activity step2 = next(step1);
        fill(step2, FLOCK);
        Activity step3 = next(step2);
        fill(step3, TREATMENT);
        Activity step4 = next(step3);
        fill(step4, PROGRAMME);
        return (RoiReportActivity) next(step4);
    }

    /** Taps New visit and returns step 1. */
    public static Activity newVisit(RoiCalculatorActivity calculator) {
        calculator.findViewById(R.id.btn_new_visit).performClick();
        return Host.followStartedActivity(calculator);
    }

    /**
     * Answers the step's rows in order: text rows are typed, drop-downs choose the given entry;
     * null leaves a row as it is.
     */
    public static void fill(Activity step, String... answers) {
        for (int i = 0; i < answers.length; i++) {
            if (answers[i] == null) {
                continue;
            }
            View row = row(step, i);
            Spinner spinner = row.findViewById(R.id.spinner);
            if (spinner == null) {
                type(row.findViewById(R.id.et_text), answers[i]);
                continue;
            }
            for (int k = 0; k < spinner.getCount(); k++) {
                if (spinner.getItemAtPosition(k).toString().equals(answers[i])) {
                    spinner.setSelection(k);
                }
            }
            // The spinner tells its row of the choice at its next layout.
            Host.runUntil(() -> !spinner.isLayoutRequested());
        }
    }

    /** The step's row at the given position of its list. */
    public static View row(Activity step, int position) {
        RecyclerView rows = step.findViewById(R.id.rv_items);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Replaces the field's text one key at a time, as a keyboard does. */
    public static void type(EditText field, String text) {
        field.getText().clear();
        for (char key : text.toCharArray()) {
            field.append(String.valueOf(key));
        }
    }

    /** Taps Next and returns the screen it opened. */
    public static Activity next(Activity step) {
        step.findViewById(R.id.btn_next).performClick();
        return Host.followStartedActivity(step);
    }

    /**
     * The rows of a report screen, scrolled into view one by one: "key: value", a header's title,
     * or the button row's shown buttons as "[Submit][Send]".
     */
    public static List<String> reportRows(Activity report) {
        RecyclerView list = report.findViewById(R.id.rv_reports);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            final int position = i;
            list.scrollToPosition(position);
            Host.runUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
            View row = list.findViewHolderForAdapterPosition(position).itemView;
            TextView key = row.findViewById(R.id.tv_report_key);
            TextView title = row.findViewById(R.id.tv_header_title);
            if (key != null) {
                rows.add(key.getText() + ": "
                        + ((TextView) row.findViewById(R.id.tv_report_value)).getText());
            } else if (title != null) {
                rows.add(title.getText().toString());
            } else {
                String buttons = "";
                for (int id : new int[]{R.id.btn_submit_report, R.id.btn_send_report}) {
                    Button button = row.findViewById(id);
                    buttons += button.getVisibility() == View.VISIBLE ? "[" + button.getText() + "]" : "";
                }
                rows.add(buttons);
            }
        }
        return rows;
    }
}
