/*
 * Holds helpers that the app's activities inherit: typed view lookup, access to the app
 * preferences, short toasts, error and confirmation dialogs, hiding the soft keyboard and a single
 * loading dialog. The report and validation prompts take their texts from TranslationManager, each
 * looked up with a tk_ string resource together with a local string resource.
 */
package nl.galmefen.redmiteroi.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.IdRes;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import nl.galmefen.redmiteroi.R;
import nl.galmefen.redmiteroi.app.App;
import nl.galmefen.redmiteroi.app.AppPreferences;
import nl.galmefen.translationservice.translation.TranslationManager;

public class BaseActivity extends AppCompatActivity {

    /**
     * Holds the last dialog created by showLoadingDialog so hideLoadingDialog can dismiss that
     * same instance.
     */
    private ProgressDialog mLoadingDialog;

    /**
     * The cast is unchecked: T is inferred from the caller's assignment, and a mismatched view
     * type fails with ClassCastException there, not inside this method.
     */
    protected <T> T findViewByIdAndsCast(@IdRes final int pResId) {
        return (T) findViewById(pResId);
    }

    protected AppPreferences getPreferences() {
        return App.get().getPreferences();
    }

    protected void showDebug(final CharSequence pMessage) {
        Toast.makeText(
                this,
                pMessage,
                Toast.LENGTH_SHORT)
                .show();
    }

    /**
     * Shows the exception's message as the dialog text; an exception without a message yields a
     * dialog with no message.
     */
    public void showError(final Exception pException) {
        showError(pException.getMessage(), null);
    }

    public void showError(final CharSequence pMessage) {
        showError(pMessage, null);
    }

    /**
     * With a null listener the OK button just closes the dialog, since AlertDialog buttons dismiss
     * it after any click handler runs.
     */
    public void showError(final CharSequence pMessage, final DialogInterface.OnClickListener pOnClickListener) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.dg_error_title)
                .setMessage(pMessage)
                .setPositiveButton(R.string.dg_button_positive_ok, pOnClickListener)
                .show();
    }

    protected void hideKeyboard() {
        // Checks if no view has focus.
        final InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The soft keyboard is hidden through the focused view's window token, so with nothing
        // focused there is no token to use and the method does nothing.
        final View focus = getCurrentFocus();

        if (focus == null) {
            return;
        }

        inputManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    /**
     * Shows the loading popup.
     */
    public void showLoadingDialog() {
        // Repeated calls while a dialog is still visible are ignored, so they never stack several
        // loading dialogs.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            return;
        }

        // Shows the dialog
        mLoadingDialog = ProgressDialog.show(
                this,
                "",
                TranslationManager.getInstance().getTranslation(R.string.tk_loading, R.string.loading));
    }

    /**
     * Hides the loading popup if any shown.
     */
    public void hideLoadingDialog() {
        // Does nothing when no dialog has been created yet or it has already been dismissed.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Shows the return to home page dialog.
     */
    public void showReturnToHomeDialog() {
        final String title = TranslationManager.getInstance().getTranslation(R.string.tk_end_report_title, R.string.end_report_title);
        final String message = TranslationManager.getInstance().getTranslation(R.string.tk_end_report_text, R.string.end_report_text);
        final String yesText = TranslationManager.getInstance().getTranslation(R.string.tk_alert_continue, R.string.alert_continue);
        final String noText = TranslationManager.getInstance().getTranslation(R.string.tk_alert_cancel, R.string.alert_cancel);

        // Not cancelable, so the back key or an outside tap cannot close it; the user must pick
        // continue or cancel.
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(yesText, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        // Clears previous reports if any.
                        App.get().setReportGroups(null);

                        // Launches main activity again.
                        final Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        // Report groups held by App are cleared first, and CLEAR_TOP finishes the
                        // activities above an existing MainActivity in the task before it is shown
                        // again.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                })
                .setNegativeButton(noText, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Shows the alert for invalid error.
     */
    public void showNumericErrorDialog() {
        // Non-cancelable as well; its single okay button only closes the dialog.
        final String title = TranslationManager.getInstance().getTranslation(R.string.tk_alert_invalid_entry_title, R.string.alert_invalid_entry_title);
        final String message = TranslationManager.getInstance().getTranslation(R.string.tk_alert_invalid_entry_message, R.string.alert_invalid_entry_message);
        final String okText = TranslationManager.getInstance().getTranslation(R.string.tk_alert_okay, R.string.alert_okay);

        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(okText, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
