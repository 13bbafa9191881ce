/*
 * Home screen that opens settings, terms of use and the ROI and H2O calculators, and shows a
 * disclaimer until the user accepts it. onCreate sets the layout, binds the click handlers with
 * ButterKnife, then checks the "is_disclaimer_accepted" preference to decide whether to show the
 * dialog. Every onCreate also resets the "isSubmitted" preference to false.
 */
package nl.galmefen.redmiteroi.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.OnClick;

import nl.galmefen.redmiteroi.R;
import nl.galmefen.redmiteroi.app.App;
import nl.galmefen.redmiteroi.ui.activity.h2o_calculator.H2OCalculatorActivity;
import nl.galmefen.redmiteroi.ui.activity.roi_calculator.RoiCalculatorActivity;

public class MainActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    // Binding must follow setContentView because the clickable views are looked up in the inflated
    // layout.
    ButterKnife.bind(this);

    // Defaults to false, so on a fresh install the dialog appears; once the agree button stores
    // true it is skipped on later launches.
    if (!App.get().getPreferences().getBoolean("is_disclaimer_accepted", false)) {
      showDisclaimerDialog();
    }

    // Runs on every onCreate, including recreation after a configuration change.
    App.get().getPreferences().putBoolean("isSubmitted", false);
  }

  @OnClick(R.id.tv_settings)
  public void settingsClicked() {
    startActivity(new Intent(MainActivity.this, SetDefaultActivity.class));
  }

  @OnClick(R.id.tv_terms_of_use)
  public void onTermsClick() {
    startActivity(new Intent(MainActivity.this, TermsOfUseActivity.class));
  }

  @OnClick(R.id.btn_roi_calculator)
  public void roiCalculatorClicked() {
    startActivity(new Intent(MainActivity.this, RoiCalculatorActivity.class));
  }

  @OnClick(R.id.btn_h2o_calculator)
  public void h2oCalculatorClicked() {
    startActivity(new Intent(MainActivity.this, H2OCalculatorActivity.class));
  }

  /**
   * Builds a title-less modal dialog from the disclaimer layout and wires its agree button to
   * record acceptance.
   */
  public void showDisclaimerDialog(){

    final Dialog dialog= new Dialog(this);

    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

    // Back presses and outside taps do not close it, so the dialog stays up until code dismisses
    // it.
    dialog.setCancelable(false);

    dialog.setContentView(R.layout.dialog_disclaimer);

    Button btnAgree = dialog.findViewById (R.id.btn_agree);
    btnAgree.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // Persisting the flag is what stops onCreate from showing this dialog again.
        App.get().getPreferences().putBoolean("is_disclaimer_accepted", true);
        dialog.dismiss();
      }
    });
    dialog.show();
  }
}
