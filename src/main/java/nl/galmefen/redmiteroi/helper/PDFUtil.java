/*
 * Starts PDF generation from report items through a lazily created shared instance. On API 19
 * (KitKat) and above, it passes the activity, items and flag to GeneratePDFAsync_update. Below
 * that, it logs an error and, if the activity implements PDFUtilListener, reports an
 * APINotSupportedException through pdfGenerationFailure.
 */
package nl.galmefen.redmiteroi.helper;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import java.util.List;

import nl.galmefen.redmiteroi.model.ReportItem;
import nl.galmefen.redmiteroi.service.GeneratePDFAsync_update;

public class PDFUtil {

    private static final String TAG = "PDFUtil";

    private static PDFUtil sInstance;

    /**
     * Creates the instance on the first call and returns that same one on every later call.
     */
    public static  PDFUtil getInstance(){
        if(sInstance == null){
            sInstance = new PDFUtil();
        }
        return sInstance;
    }

    /**
     * Generates a pdf from the report items; reports a failure to the activity on unsupported API levels.
     */
    public final void generatePDF(Activity activity, List<ReportItem> items, boolean isH2OReport) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            new GeneratePDFAsync_update(activity, items, isH2OReport).execute();
        } else {
            Log.e(TAG, "Generate PDF is not available for your android version.");
            // instanceof is false for null, so an activity that does not implement the listener
            // gets only the log entry.
            if(activity != null && activity instanceof PDFUtilListener){
                PDFUtilListener listener = (PDFUtilListener)activity;
                listener.pdfGenerationFailure(new APINotSupportedException(
                        "Generate PDF is not available for your android version."));
            }
        }
    }

    // Exceptions
    private static class APINotSupportedException extends Exception{

        private String mErrorMessage;

        public APINotSupportedException(String errorMessage){
            mErrorMessage = errorMessage;
        }

        /**
         * The message is kept in its own field and shows up only through this toString.
         */
        @Override
        public String toString() {
            return  "APINotSupportedException{mErrorMessage='" + mErrorMessage + '\'' + '}';
        }
    }

    public interface PDFUtilListener{
        void pdfGenerationSuccess(Uri pdfUri);
        void pdfGenerationFailure(Exception exception);
    }
}
