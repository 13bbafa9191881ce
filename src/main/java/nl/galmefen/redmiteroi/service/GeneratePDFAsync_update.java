/*
 * Renders a list of report items into a single-page PDF on a background thread and reports the
 * outcome to the launching activity. The constructor fixes the output path and registers the
 * activity as listener when it implements PDFUtil.PDFUtilListener. doInBackground builds an
 * offscreen LinearLayout from a banner, one inflated row per supported item type and a disclaimer,
 * then measures it to a fixed width and draws it onto one page sized to the summed heights. It
 * then writes the document to internal storage. A caught exception is kept in mException, and
 * onPostExecute passes either the FileProvider Uri or that exception to the listener on the UI
 * thread.
 */
package nl.galmefen.redmiteroi.service;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

import nl.galmefen.redmiteroi.R;
import nl.galmefen.redmiteroi.app.App;
import nl.galmefen.redmiteroi.app.Constants;
import nl.galmefen.redmiteroi.helper.PDFUtil;
import nl.galmefen.redmiteroi.model.ReportItem;
import nl.galmefen.redmiteroi.utilities.AppLogger;

public class GeneratePDFAsync_update extends AsyncTask<Void, Void, Boolean> {

    private static final String TAG = GeneratePDFAsync_update.class.getSimpleName();
    private final Activity mActivity;
    private final LayoutInflater mInflater;
    private final List<ReportItem> mReportList;
    private final boolean mIsH2OReport;
    /**
     * Stays null when the activity does not implement the listener interface; onPostExecute then
     * returns without reporting anything.
     */
    private PDFUtil.PDFUtilListener mListener = null;
    /**
     * Every path that makes doInBackground return false sets this first, so the failure callback
     * receives the cause.
     */
    private Exception mException;
    private String mFilePath;
    /**
     * Assigned only after the document has been written to the file; it is what the success
     * callback receives.
     */
    private Uri pdfFileUri;

    public GeneratePDFAsync_update(final Activity activity, final List<ReportItem> reportList, final boolean isH2OReport) {

        this.mActivity = activity;
        this.mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Registers listener.
        if (activity instanceof PDFUtil.PDFUtilListener) {
            this.mListener = (PDFUtil.PDFUtilListener) activity;
        }

        this.mReportList = reportList;
        this.mIsH2OReport = isH2OReport;

        // The name depends only on the report type, so each run replaces the previous report of
        // that type; for example, every water report is written to the files directory as
        // RedMiteWaterReport.pdf.
        mFilePath = App.get().getFilesDir().getPath() + File.separator + (isH2OReport ? "RedMiteWaterReport.pdf" : "RedMiteROIReport.pdf");

    }

    @Override
    protected Boolean doInBackground(final Void... params) {
        boolean isSuccess = true;

        try {
            final PdfDocument document = new PdfDocument();

            // A false return means writePDFDocument has already caught and recorded its exception,
            // so the save step is skipped.
            isSuccess = writePDFDocument(document);

            if (!isSuccess) {
                return false;
            }

            // IO and directory errors thrown here are caught below and turn the result into false.
            savePDFDocumentToStorage(document);
        } catch (Exception e) {
            isSuccess = false;
            AppLogger.e(TAG, e.getMessage());
            mException = e;
        }

        return isSuccess;
    }

    @Override
    protected void onPostExecute(final Boolean result) {
        super.onPostExecute(result);

        // Runs on the UI thread after doInBackground; without a registered listener the result is
        // not delivered anywhere.
        if (mListener == null) {
            return;
        }
        // doInBackground always returns a boxed primitive, so unboxing result here cannot meet
        // null.
        if (result) {
            mListener.pdfGenerationSuccess(pdfFileUri);
        } else {
            mListener.pdfGenerationFailure(mException);
        }
    }

    /**
     * Saves the PDF Document to file.
     *
     * @param document
     * @throws IOException
     */
    private void savePDFDocumentToStorage(final PdfDocument document) throws IOException {
        FileOutputStream fOut = null;



        try {
            fOut = App.get().openFileOutput(mFilePath, Context.MODE_PRIVATE);

            Log.e("Saved File", "File saved successfully!");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            FileInputStream fin = App.get().openFileInput(mFilePath);
            InputStreamReader isr = new InputStreamReader(fin);
            char[] inputBuffer = new char[100];
            String data = "";
            int charRead;

            while ((charRead = isr.read(inputBuffer)) > 0) {
                // CONVERT CHAR TO STRING.
                String readString = String.copyValueOf(inputBuffer, 0, charRead);
                data += readString;
            }

            isr.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The target is built as a java.io.File from the full path, and its parent directory is
        // created when it does not exist yet.
        final File path = new File(mFilePath);
        // Internal sorage
        final File directory = path.getParentFile();

        // mkdirs returning false is treated as fatal only when the directory still does not exist,
        // which covers a directory created concurrently.
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IllegalStateException("Couldn't create directory: " + directory);
        }

        // An earlier report at this path is deleted first; if the delete fails, exists stays true
        // and the stream below overwrites the old file instead of creating a new one.
        boolean exists = path.exists();

        if (exists) {
            exists = !path.delete();
        }

        try {
            if (!exists) {
                exists = path.createNewFile();
            }

            // Only when the file is present is the document written, closed and given a content
            // Uri; getUriForFile throws IllegalArgumentException when no FileProvider with the
            // package-name authority covers the path, which doInBackground reports as failure.
            if (exists) {
                fOut = new FileOutputStream(path);
                document.writeTo(fOut);
                fOut.close();

                // Closing releases the document, so writeTo cannot be called on it again after
                // this point.
                document.close();
                pdfFileUri = FileProvider.getUriForFile(App.get(), App.get().getApplicationContext().getPackageName(), path);
            }
        } catch (final IOException exception) {
            AppLogger.d(TAG, exception.toString());

            // The stream is closed before rethrowing so a failed write does not leave the file
            // open; doInBackground then records the exception.
            if (fOut != null) {
                fOut.close();
            }

            throw exception;
        }
    }

    /**
     * Writes the PDF Document.
     *
     * @param document
     * @return
     */
    private boolean writePDFDocument(final PdfDocument document) {
        boolean isSuccess = true;

        try {
            // Creates the root linear layout instance.
            final LinearLayout rootLayout = new LinearLayout(mActivity);
            rootLayout.setOrientation(LinearLayout.VERTICAL);

            // Adds banner as header.
            final View bannerView = getBannerView(mIsH2OReport);
            // A height spec of 0 is an UNSPECIFIED spec, so the banner takes its natural height at
            // exactly the page width; totalHeight starts from that height.
            bannerView.measure(View.MeasureSpec.makeMeasureSpec(Constants.PDF_PAGE_WIDTH, View.MeasureSpec.EXACTLY), 0);
            rootLayout.addView(bannerView);

            int totalHeight = bannerView.getMeasuredHeight();


            // Iterates for all the items.
            for (final ReportItem reportItem : mReportList) {
                View itemView = null;
                final int viewType = reportItem.getType();

                switch (viewType) {
                    case ReportItem.TYPE_NORMAL: {
                        itemView = getNormalView(reportItem);
                        break;
                    }

                    case ReportItem.TYPE_HEADER: {
                        itemView = getHeaderView(reportItem);
                        break;
                    }
                    case ReportItem.TYPE_HEADER_WITH_RESULT_VALUE: {
                        itemView = getHeaderWithValueView(reportItem);
                        break;
                    }
                    case ReportItem.TYPE_INPUT_OUTPUT_VALUE_HEADER: {
                        itemView = getHeaderInputOutputView(reportItem);
                        break;
                    }

                    default:
                        break;
                }


                // Each row is measured at the exact page width with free height and laid out at
                // that size, and its height is added to the running total.
                if (itemView != null) {
                    int pageWidth = Constants.PDF_PAGE_WIDTH;

                    itemView.measure(View.MeasureSpec.makeMeasureSpec(pageWidth, View.MeasureSpec.EXACTLY), 0);
                    itemView.layout(0, 0, pageWidth, itemView.getMeasuredHeight());
                    totalHeight += itemView.getMeasuredHeight();

                    rootLayout.addView(itemView);


                }


            }

            int pageWidth = Constants.PDF_PAGE_WIDTH;

            View itemView = getDiscliamerView();
            itemView.measure(View.MeasureSpec.makeMeasureSpec(pageWidth, View.MeasureSpec.EXACTLY), 0);
            // Example: a banner of 300, two rows of 60 and a disclaimer of 200 give totalHeight
            // 620, which is the root layout's height and, plus the vertical margin constant, the
            // page height.
            totalHeight += itemView.getMeasuredHeight();
            rootLayout.addView(itemView);


            // Now measure it.
            int spec = View.MeasureSpec.makeMeasureSpec(pageWidth, View.MeasureSpec.EXACTLY);
            // Views never attached to a window are not measured or laid out by the system, so the
            // root is measured and laid out by hand here; draw would otherwise have no sizes or
            // positions to render.
            rootLayout.measure(spec, 0);
            rootLayout.layout(0, 0, pageWidth, totalHeight);

            // Now creates the page according to the item height.
            final PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(pageWidth + Constants.PDF_PAGE_HORIZONTAL_MARGIN, totalHeight + Constants.PDF_PAGE_VERTICAL_MARGIN, 0).create();
            final PdfDocument.Page page = document.startPage(pageInfo);
            final Canvas pageCanvas = page.getCanvas();
            // Drawing is shifted 100 units right and down; the page was enlarged by the margin
            // constants to leave space around the shifted content.
            pageCanvas.translate(100, 100); // provide some margins.

            // Finally renders the generated layout.
            rootLayout.draw(pageCanvas);

            // Completes the Page
            document.finishPage(page);
        } catch (Exception exception) {
            // Any inflation, measure or draw error ends up here and is reported as false instead
            // of propagating to doInBackground.
            isSuccess = false;
            mException = exception;
            AppLogger.e(TAG, exception.getMessage());
        }

        return isSuccess;
    }

    /**
     * Returns the banner view for the report type.
     *
     * @return
     */
    private View getBannerView(final boolean isH2OReport) {
        final View view = mInflater.inflate(R.layout.li_report_banner, null);

        final ImageView ivBanner = view.findViewById(R.id.iv_banner);
        // Only the banner image differs between the two report types; the layout is the same.
        if (isH2OReport) {
            ivBanner.setImageResource(R.drawable.pdf_banner_h2o);
        } else {
            ivBanner.setImageResource(R.drawable.pdf_banner_roi);
        }

        return view;
    }

    /**
     * Returns the header view.
     *
     * @param reportItem
     * @return
     */
    private View getHeaderView(final ReportItem reportItem) {
        final View view = mInflater.inflate(R.layout.li_report_header, null);

        final TextView tvHeaderTitle = view.findViewById(R.id.tv_header_title);
        tvHeaderTitle.setText(reportItem.getHeaderTitle());

        return view;
    }

    /**
     * Returns the inputs/outputs header view.
     *
     * @param reportItem
     * @return
     */
    private View getHeaderInputOutputView(final ReportItem reportItem) {
        final View view = mInflater.inflate(R.layout.li_report_input_out_header, null);

        final TextView tvHeaderTitle = view.findViewById(R.id.tv_header_title);
        tvHeaderTitle.setText(reportItem.getHeaderTitle());

        return view;
    }

    /**
     * Returns the normal view.
     *
     * @param reportItem
     * @return
     */
    private View getNormalView(final ReportItem reportItem) {
        App.get().getPreferences().getBoolean("is_dosing_system", false);
        final View view = mInflater.inflate(R.layout.li_report_normal, null);

        final TextView tvReportKey = view.findViewById(R.id.tv_report_key);
        final TextView tvReportValue = view.findViewById(R.id.tv_report_value);
        ConstraintLayout item_layout = view.findViewById(R.id.item_layout);
        View divider = view.findViewById(R.id.divider);

        // Keys containing the case-sensitive substring "ml" become highlighted rows: no divider,
        // key and value made bold by an opening b tag parsed with Html.fromHtml, and the primary
        // color as background.
        if (reportItem.getReportKey().contains("ml")) {
            divider.setVisibility(View.GONE);
            String processorTxt = "<b>" + reportItem.getReportKey();
            String processorValueTxt = "<b>" + reportItem.getReportValue();
            tvReportValue.setText(Html.fromHtml(processorValueTxt), TextView.BufferType.SPANNABLE);
            tvReportKey.setText(Html.fromHtml(processorTxt), TextView.BufferType.SPANNABLE);
            item_layout.setBackgroundColor(ContextCompat.getColor(mActivity.getApplicationContext(), R.color.colorPrimary));
        } else {

            tvReportValue.setText(reportItem.getReportValue());
            tvReportKey.setText(reportItem.getReportKey());
        }
        // getValueColor is used as a color resource id and resolved against the view's context,
        // for highlighted and plain rows alike.
        tvReportValue.setTextColor(ContextCompat.getColor(view.getContext(), reportItem.getValueColor()));

        return view;
    }

    private View getDiscliamerView() {

        return mInflater.inflate(R.layout.disclamer, null);

    }

    /**
     * Return view for the option with key , value and header.
     *
     * @param reportItem
     * @return
     */
    private View getHeaderWithValueView(final ReportItem reportItem) {
        // The preference reads as false when it has never been stored.
        boolean is_dosingSystem = App.get().getPreferences().getBoolean("is_dosing_system", false);

        final View view = mInflater.inflate(R.layout.li_report_header_value, null);
        final TextView tvReportKey = view.findViewById(R.id.tv_report_key);
        final TextView tvReportValue = view.findViewById(R.id.tv_report_value);
        RelativeLayout item_layout = view.findViewById(R.id.item_layout);
        View divider = view.findViewById(R.id.divider);
        // For "ml" keys the divider is always hidden, but the primary-color background is applied
        // only when the dosing-system preference is false; the key and value text are set the same
        // way on every path.
        if (reportItem.getReportKey().contains("ml")) {
            divider.setVisibility(View.GONE);

            if (is_dosingSystem == false) {
                tvReportValue.setText(reportItem.getReportValue());
                tvReportKey.setText(reportItem.getReportKey());
                item_layout.setBackgroundColor(
                        ContextCompat.getColor(mActivity.getApplicationContext(), R.color.colorPrimary)
                );
            } else {
                tvReportValue.setText(reportItem.getReportValue());
                tvReportKey.setText(reportItem.getReportKey());
            }

        } else {
            tvReportValue.setText(reportItem.getReportValue());
            tvReportKey.setText(reportItem.getReportKey());
        }
        return view;
    }

}
