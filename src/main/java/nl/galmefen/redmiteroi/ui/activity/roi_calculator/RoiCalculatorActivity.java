/*
 * Shows the calculator's entry screen, with one button that starts a new report and one that opens
 * the previous reports. The new-report button replaces the ReportGroups held by App and opens the
 * first step. Each path writes a "review" flag into App's preferences before navigating: false for
 * a new report and true for previous reports. onCreate also resets the flag to false. The toolbar
 * shows a translated title in its custom title view, and the built-in title is hidden.
 */
package nl.galmefen.redmiteroi.ui.activity.roi_calculator;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import nl.galmefen.redmiteroi.R;
import nl.galmefen.redmiteroi.app.App;
import nl.galmefen.redmiteroi.model.ReportGroups;
import nl.galmefen.redmiteroi.ui.activity.BaseActivity;
import nl.galmefen.redmiteroi.ui.activity.PreviousReportsActivity;
import nl.galmefen.redmiteroi.ui.widget.OpenSansCondBoldTextView;
import nl.galmefen.translationservice.translation.TranslationManager;

public class RoiCalculatorActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roi_calculator);
        // Binding has to follow setContentView so that the toolbar and buttons exist;
        // initialiseActionBar then uses the bound toolbar.
        ButterKnife.bind(this);
        initialiseActionBar();

        // Resetting on every creation keeps a true value from the previous-reports path from
        // lingering once the user is back on this screen.
        App.get().getPreferences().putBoolean("review",false);
    }

    private void initialiseActionBar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            String title = TranslationManager.getInstance().getTranslation(R.string.tk_roi_title, R.string.roi_title);
            OpenSansCondBoldTextView tv_title = toolbar.findViewById(R.id.toolbar_title);
            tv_title.setText(title);
            // The built-in title is hidden so that only the custom toolbar_title view shows the
            // translated text.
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
        int id = item.getItemId();

        // The up arrow and the home menu item both just close this screen, and the item is still
        // handed to super afterwards.
        switch (id) {
            case (android.R.id.home):
                finish();
                break;
            case R.id.action_home:
                finish();
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.btn_new_visit)
    public void onBtnNewVisitClick() {
        // A new ReportGroups instance means data from an earlier report is not reused; the first
        // step builds its default questions only when this object has no first-screen group.
        App.get().setReportGroups(new ReportGroups());
        App.get().sendTrackerAction("ROI Calculator Start");
        // Test mode is switched off at the start of every new report; the first step can turn it
        // on through its switch.
        App.get().getPreferences().putBoolean("is_test_mode",false);

        App.get().getPreferences().putBoolean("review",false);
        Intent intent = new Intent(this, RoiNewReportFirstStepActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.btn_previous_reports)
    public void onBtnPreviousReportsClick() {
        // A true value marks that the user reached the reports through this button rather than
        // through a new report.
        App.get().getPreferences().putBoolean("review",true);
        Intent intent = new Intent(this, PreviousReportsActivity.class);
        startActivity(intent);
    }


}
