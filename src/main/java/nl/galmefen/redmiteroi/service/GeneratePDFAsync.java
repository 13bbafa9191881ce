/*
 * Builds a single-page PDF from a list of report rows on a background thread, saves it to external
 * storage and reports the outcome to the starting activity. doInBackground first lays out a
 * banner, one inflated view per row and a disclaimer, all at a fixed width, and draws them onto
 * one page sized to their combined height. It then writes the document to a fixed file name and
 * turns that file into a FileProvider content Uri. Failures from either step are stored in a
 * shared exception field that onPostExecute hands to the listener on the main thread, together
 * with the Uri on success.
 */
package nl.galmefen.redmiteroi.service;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import nl.galmefen.redmiteroi.R;
import nl.galmefen.redmiteroi.app.App;
import nl.galmefen.redmiteroi.app.Constants;
import nl.galmefen.redmiteroi.helper.PDFUtil;
import nl.galmefen.redmiteroi.model.ReportItem;
import nl.galmefen.redmiteroi.utilities.AppLogger;

/**
 * This class generates PDF of calculations.
 */

public class GeneratePDFAsync extends AsyncTask<Void, Void, Boolean> {
    private static final String TAG = "GeneratePDFAsync";
    private final Activity mActivity;
    private final List<ReportItem> mReportList;
    private final boolean mIsH2OReport;
    private final LayoutInflater mInflater;
    /**
     * Fixed at the external storage root, so each run replaces the previous report of the same
     * kind; the water and ROI reports use separate file names.
     */
    private String mFilePath;
    /**
     * Set only after the file has been written; it stays null when writing fails.
     */
    private Uri pdfFileUri;
    /**
     * Stays null when the activity does not implement the listener interface, and onPostExecute
     * then drops the result without notice.
     */
    private PDFUtil.PDFUtilListener mListener = null;
    /**
     * Written on the background thread by whichever step fails, and passed to pdfGenerationFailure
     * afterwards.
     */
    private Exception mException;

    /**
     * Instantiates a new Generate pdf async.
     *
     * @param activity    the activity
     * @param list        the list
     * @param isH2OReport whether the water report is generated
     */
    public GeneratePDFAsync(Activity activity, List<ReportItem> list, boolean isH2OReport) {
        mActivity = activity;
        // Inflating every row through the activity's inflater keeps the activity's theme, so
        // colours and styles in the row layouts resolve as they do on screen.
        mInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (activity instanceof PDFUtil.PDFUtilListener) {
            mListener = (PDFUtil.PDFUtilListener) activity;
        }
        mReportList = list;
        mIsH2OReport = isH2OReport;
        mFilePath = Environment.getExternalStorageDirectory().getPath()
                + File.separator
                + (mIsH2OReport ? "RedMiteWaterReport.pdf" : "RedMiteROIReport.pdf");
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            final PdfDocument document = new PdfDocument();

            if (!writePDFDocument(document)) {
                return false;
            }

            savePDFDocumentToStorage(document);

            return true;
        } catch (Exception e) {
            AppLogger.e(TAG, e.getMessage());
            mException = e;
        }
        return false;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);

        if (mListener == null) {
            return;
        }
        if (result) {
            mListener.pdfGenerationSuccess(pdfFileUri);
        } else {
            mListener.pdfGenerationFailure(mException);
        }
    }

    /**
     * Save any PdfDocument to storage
     *
     * @param document the PdfDocument to save
     */
    private void savePDFDocumentToStorage(PdfDocument document) throws IOException {
        final File file = new File(mFilePath);
        final File parent = file.getParentFile();

        // Creates any missing parent directories and fails the whole task with an exception if
        // that is not possible.
        if (!parent.exists() && !parent.mkdirs()) {
            throw new IllegalStateException("Couldn't create directory: " + parent);
        }

        // an existing file that could not be deleted is written over
        boolean successful = file.exists() && !file.delete();
        // Runs when no file existed or the old one was removed. If createNewFile returns false,
        // nothing is written and no Uri is set.
        if (!successful) {
            successful = file.createNewFile();
        }

        if (successful) {
            FileOutputStream fos = null;

            try {
                fos = new FileOutputStream(file);
                document.writeTo(fos);
                fos.close();
                fos.flush();
                // The document is closed only after its bytes are written; closing it earlier
                // would lose the finished page.
                document.close();

                // The authority passed here is the app's package name, so the FileProvider
                // declared in the manifest must use that same authority, or this call throws.
                pdfFileUri = FileProvider.getUriForFile(App.get(),
                        App.get().getApplicationContext().getPackageName(), file);

            } catch (IOException e) {
                // Closes the stream before rethrowing, so a failed write does not leave the file
                // handle open; the exception then reaches doInBackground's catch.
                AppLogger.d(TAG, e.toString());
                if (fos != null) {
                    fos.close();
                }
                throw e;
            }
        }
    }

    /**
     * Writes data to the pdf document.
     *
     * @param document the PdfDocument to create
     * @return True, if successful.
     */
    private boolean writePDFDocument(PdfDocument document) {
        // Lays every view out at the fixed page width, passing 0 (UNSPECIFIED) as the height spec
        // so each one takes its natural height, and adds those heights up. For example, a 200
        // banner, three 50 rows and a 120 disclaimer give totalHeight 470, and the page becomes
        // 470 plus the vertical margin tall. Everything therefore fits on one page, however many
        // rows there are.
        try {
            int totalHeight = 0;
            final int width = Constants.PDF_PAGE_WIDTH;
            LinearLayout rootLayout = new LinearLayout(mActivity);
            rootLayout.setOrientation(LinearLayout.VERTICAL);
            View banner = getBannerView(mIsH2OReport);
            banner.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), 0);
            totalHeight += banner.getMeasuredHeight();
            rootLayout.addView(banner);

            for (ReportItem item : mReportList) {
                View view = null;
                // A row whose type matches none of these cases leaves view null and is left out of
                // the PDF.
                switch (item.getType()) {
                    case ReportItem.TYPE_HEADER_WITH_RESULT_VALUE:
                        view = getHeaderWithValueView(item);
                        break;

                    case ReportItem.TYPE_NORMAL:
                        view = getNormalView(item);
                        break;

                    case ReportItem.TYPE_HEADER:
                        view = getHeaderView(item);
                        break;

                    case ReportItem.TYPE_INPUT_OUTPUT_VALUE_HEADER:
                        view = getHeaderInputOutputView(item);
                        break;
                }

                if (view != null) {
                    int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
                    view.measure(widthMeasureSpec, 0);
                    // Each row is laid out here so its children are positioned before drawing; the
                    // root layout below then places the rows one after another.
                    view.layout(0, 0, width, view.getMeasuredHeight());
                    totalHeight += view.getMeasuredHeight();
                    rootLayout.addView(view);
                }
            }

            final int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
            //Adding Disclaimer
            View view = getDiscliamerView();
            view.measure(widthMeasureSpec, 0);
            totalHeight += view.getMeasuredHeight();
            rootLayout.addView(view);

            rootLayout.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), 0);
            // Laying out the root with the summed height gives the vertical layout room for every
            // row, so none is clipped when drawn.
            rootLayout.layout(0, 0, width, totalHeight);

            // create the page description, with room around the content
            int pageWidth = width + Constants.PDF_PAGE_HORIZONTAL_MARGIN;
            int pageHeight = totalHeight + Constants.PDF_PAGE_VERTICAL_MARGIN;

            final PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(pageWidth, pageHeight, 0)
                    .create();
            // Zero is the page number for this one page, and finishPage must be called before the
            // document is written.
            final PdfDocument.Page page = document.startPage(pageInfo);

            final Canvas canvas = page.getCanvas();
            // Moves the origin 100 units right and down, so the content is drawn with a gap on the
            // top and left of the page.
            canvas.translate(100, 100);
            rootLayout.draw(canvas);
            document.finishPage(page);
            return true;
        } catch (Exception e) {
            mException = e;
            AppLogger.e(TAG, e.getMessage());

            return false;
        }
    }

    private View getBannerView(boolean isH2OReport) {
        View rowView = mInflater.inflate(R.layout.li_report_banner, null);
        ImageView bannerIV = rowView.findViewById(R.id.iv_banner);
        if (isH2OReport) {
            bannerIV.setImageResource(R.drawable.pdf_banner_h2o);
        } else {
            bannerIV.setImageResource(R.drawable.pdf_banner_roi);
        }

        return rowView;
    }

    private View getHeaderView(ReportItem item) {
        View rowView = mInflater.inflate(R.layout.li_report_header, null);

        TextView headerTitleTV = rowView.findViewById(R.id.tv_header_title);
        headerTitleTV.setText(item.getHeaderTitle());

        return rowView;
    }

    private View getHeaderInputOutputView(ReportItem item) {
        View rowView = mInflater.inflate(R.layout.li_report_input_out_header, null);

        TextView headerTitleTV = rowView.findViewById(R.id.tv_header_title);
        headerTitleTV.setText(item.getHeaderTitle());

        return rowView;
    }

    private View getNormalView(ReportItem item) {
        // Re-reads the preference each time a row is built.
        boolean isDosingSystem = App.get().getPreferences().getBoolean("is_dosing_system", false);
        View rowView = mInflater.inflate(R.layout.li_report_normal, null);

        final TextView keyTextView = rowView.findViewById(R.id.tv_report_key);
        final TextView reportValueTextView = rowView.findViewById(R.id.tv_report_value);
        ConstraintLayout constraintLayout = rowView.findViewById(R.id.item_layout);
        View divider = rowView.findViewById(R.id.divider);
        // A case-sensitive substring test, so any key that contains these two letters anywhere is
        // styled this way.
        if (item.getReportKey().contains("ml")) {
            divider.setVisibility(View.GONE);
            // Only an opening bold tag is prepended and both strings are passed through
            // Html.fromHtml, so any markup inside the key or value is interpreted too.
            String keyString = "<b>" + item.getReportKey();
            String valString = "<b>" + item.getReportValue();
            reportValueTextView.setText(Html.fromHtml(valString), TextView.BufferType.SPANNABLE);
            keyTextView.setText(Html.fromHtml(keyString), TextView.BufferType.SPANNABLE);
            constraintLayout.setBackgroundColor(ContextCompat.getColor(mActivity.getApplicationContext(), R.color.colorPrimary));
        } else {
            reportValueTextView.setText(item.getReportValue());
            keyTextView.setText(item.getReportKey());
        }

        // Applies to both branches; getValueColor is used as a colour resource id, so it has to
        // name a defined colour.
        reportValueTextView.setTextColor(ContextCompat.getColor(rowView.getContext(), item.getValueColor()));
        return rowView;
    }

    private View getDiscliamerView() {
        return mInflater.inflate(R.layout.disclamer, null);
    }

    private View getHeaderWithValueView(ReportItem item) {
        // Decides how a row whose key contains "ml" is shown: without the dosing-system flag, its
        // key and value are parsed as HTML on the primary-colour background; with the flag, they
        // are shown as plain text.
        boolean isDosingSystem = App.get().getPreferences().getBoolean("is_dosing_system", false);
        View rowView = mInflater.inflate(R.layout.li_report_header_value, null);

        final TextView keyTextView = rowView.findViewById(R.id.tv_report_key);
        final TextView reportValueTextView = rowView.findViewById(R.id.tv_report_value);
        View divider = rowView.findViewById(R.id.divider);
        RelativeLayout relativeLayout = rowView.findViewById(R.id.item_layout);
        if (item.getReportKey().contains("ml")) {
            // The divider is hidden for such rows whatever the dosing-system flag is set to.
            divider.setVisibility(View.GONE);
            if (!isDosingSystem) {
                String keyString = item.getReportKey();
                String valString = item.getReportValue();
                reportValueTextView.setText(Html.fromHtml(valString), TextView.BufferType.SPANNABLE);
                keyTextView.setText(Html.fromHtml(keyString), TextView.BufferType.SPANNABLE);
                relativeLayout.setBackgroundColor(ContextCompat.getColor(mActivity.getApplicationContext(), R.color.colorPrimary));
            } else {
                reportValueTextView.setText(item.getReportValue());
                keyTextView.setText(item.getReportKey());
            }
        } else {
            reportValueTextView.setText(item.getReportValue());
            keyTextView.setText(item.getReportKey());
        }

        return rowView;
    }

}
