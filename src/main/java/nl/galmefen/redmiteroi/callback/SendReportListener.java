/*
 * Callbacks for send-report and submit-report actions, neither taking arguments.
 */
package nl.galmefen.redmiteroi.callback;

public interface SendReportListener {

    void onSendReportClicked();
    void onSubmitReportClicked();
}
