/*
 * Callbacks taking a position for the last item, or asking to re-check next-button enablement.
 */
package nl.galmefen.redmiteroi.callback;

public interface SurveyNextListener {

    void isLastItem(int position);
    void checkNextButtonEnablement();
}
