/*
 * Callbacks that report a clicked report row or a delete request, each by position.
 */
package nl.galmefen.redmiteroi.callback;

public interface ReportListener {

    void onReportClicked(int rowPosition);
    void onDeleteClicked(int itemPosition);
}
