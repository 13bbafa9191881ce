/*
 * Checks the ROI report screen's submit and send buttons against a reports service served by Host.
 * A report must be submitted before it can be shared. Submit asks for confirmation, posts the
 * report as JSON and then disables itself. Send asks for storage access, writes a PDF into the
 * app's files and offers it through a share intent. Other tests cover a stored report opened for
 * review, a server error and a lost network; the helpers scroll to the report's last row, which
 * holds both buttons, and idle the main looper after each tap.
 */
package nl.galmefen.redmiteroi.ui.activity.roi_calculator;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import host.Host;
import nl.galmefen.redmiteroi.AppTest;
import nl.galmefen.redmiteroi.R;
import nl.galmefen.redmiteroi.app.App;
import nl.galmefen.redmiteroi.ui.activity.MainActivity;
import stubs.reportsservice.ReportsServiceServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RoiReportShareSubmitTest extends AppTest {
    /**
     * Toast shown when send is tapped on a report not yet submitted.
     */
    private static final String SHARING_TEXT = "Please submit the report before sharing it.";
    /**
     * The one permission send asks for, matched against the request and granted on the shadow app.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void submitSendsTheReportAndCountsItAsSubmitted() {
        RoiReportActivity report = RoiFlow.reachReport(false);
        tap(report, R.id.btn_send_report);
        // Before submitting, send only warns.
        assertEquals(SHARING_TEXT, ShadowToast.getTextOfLatestToast());

        submit(report);
        assertEquals("Report submitted successfully", ShadowToast.getTextOfLatestToast());
        // The server keeps each report it receives; the first is this one, posted to the ROI path
        // with its data as JSON text.
        ReportsServiceServer.Report sent = Host.reportsService.getReports().get(0);
        assertEquals("/Reports/AddROIReport", sent.getPath());
        JsonObject json = JsonParser.parseString(sent.getJsonData()).getAsJsonObject();
        assertEquals("ROI", json.get("ReportType").getAsString());
        assertEquals(RoiFlow.FARM, json.get("FarmName").getAsString());
        assertEquals(10000, json.get("NoOfHens").getAsDouble(), 0);
        // Once submitted, the report cannot be submitted again.
        assertFalse(buttonRow(report).findViewById(R.id.btn_submit_report).isEnabled());

        // Back after submitting opens Main with CLEAR_TOP, which removes the screens above it, and
        // App's report groups are cleared.
        report.onBackPressed();
        Intent main = shadowOf(report).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertNull(App.get().getReportGroups());
    }

    @Test
    public void sendAfterSubmitAsksForStorageThenSharesThePdf() throws Exception {
        RoiReportActivity report = RoiFlow.reachReport(false);
        submit(report);

        // Storage is not yet granted, so send first starts the system's permission request.
        tap(report, R.id.btn_send_report);
        answerStorageRequest(report, PackageManager.PERMISSION_DENIED);
        assertEquals("Please allow access to storage to share the report.",
                ((TextView) report.findViewById(R.id.snackbar_text)).getText().toString());
        // When access is denied, a snackbar explains and nothing is shared.
        assertNull(shadowOf(report).getNextStartedActivity());

        tap(report, R.id.btn_send_report);
        answerStorageRequest(report, PackageManager.PERMISSION_GRANTED);
        // The share intent comes some time after the tap, so the test waits for it.
        Host.runUntil(() -> shadowOf(report).peekNextStartedActivity() != null);

        Intent share = shadowOf(report).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("application/pdf", share.getType());
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The PDF is offered through a content URI, with read permission granted to the receiver.
        assertEquals("content://nl.galmefen.redmiteroi/files/RedMiteROIReport.pdf",
                share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        // The PDF header and the page entries are ASCII, so reading the file as US-ASCII is enough
        // for these text checks.
        String pdf = new String(Files.readAllBytes(
                new File(App.get().getFilesDir(), "RedMiteROIReport.pdf").toPath()), StandardCharsets.US_ASCII);
        assertTrue(pdf.startsWith("%PDF-"));
        // The whole report fits on one page.
        assertTrue(pdf.contains("/Count 1"));
        // 1196 + 200 wide; high enough for the banner (180: 796 x 120 scaled to 1196), every row
        // and the disclaimer, plus 400
        assertTrue(pdf.contains("/MediaBox [0 0 1396 3803]"));
    }

    @Test
    public void storedReportOpenedForReviewSharesWithoutSubmit() {
        RoiCalculatorActivity calculator = RoiFlow.openRoiCalculator();
        // The report screen just built is left open; the calculator screen below it is used to
        // reach the stored reports.
        RoiFlow.newReport(calculator, RoiFlow.CONTACT, RoiFlow.FARM, RoiFlow.COMPANY, false);

        calculator.findViewById(R.id.btn_previous_reports).performClick();
        Activity previous = Host.followStartedActivity(calculator);
        // The first row of stored reports opens a farm's list, whose first row opens the report
        // itself.
        Activity farm = openFirstRow(previous);
        RoiReportActivity review = (RoiReportActivity) openFirstRow(farm);

        // A stored report shows no submit button, yet send still works.
        assertEquals(View.GONE, buttonRow(review).findViewById(R.id.btn_submit_report).getVisibility());
        // Granting storage beforehand lets send share at once, without the request seen in the
        // previous test.
        shadowOf(App.get()).grantPermissions(STORAGE);
        tap(review, R.id.btn_send_report);
        Host.runUntil(() -> shadowOf(review).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_SEND, shadowOf(review).getNextStartedActivity().getAction());
    }

    @Test
    public void serverErrorLeavesTheReportUnsubmitted() {
        // The replacement answers 404 outside its three report paths.
        System.setProperty("reportsservice.url", Host.reportsService.getUrl() + "missing/");
        // The property is set before the report is reached, so the submit goes to the unknown
        // path.
        RoiReportActivity report = RoiFlow.reachReport(false);
        tap(report, R.id.btn_submit_report);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the confirmation's action, which shows the loading dialog and starts the
        // request.
        ShadowLooper.idleMainLooper();
        Dialog loading = ShadowDialog.getLatestDialog();
        // The failing answer comes later, so the test waits for its toast.
        Host.runUntil(() -> "Server error".equals(ShadowToast.getTextOfLatestToast()));

        assertTrue(loading instanceof ProgressDialog);
        // The loading dialog is dismissed on failure too.
        assertFalse(loading.isShowing());
        assertTrue(Host.reportsService.getReports().isEmpty());
        // The report still counts as unsubmitted, so send keeps refusing.
        tap(report, R.id.btn_send_report);
        assertEquals(SHARING_TEXT, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void submitWithoutNetworkShowsTheNoNetworkDialog() {
        RoiReportActivity report = RoiFlow.reachReport(false);
        ConnectivityManager connectivity = (ConnectivityManager) App.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is reported as a disconnected Wi-Fi connection.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));

        // Tapping submit is enough to bring up the dialog carrying the could-not-connect message.
        tap(report, R.id.btn_submit_report);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(App.get().getString(R.string.er_server_could_not_connect),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    /** Answers the storage request the way the system's permission screen does. */
    private static void answerStorageRequest(Activity report, int result) {
        // The shadow records the system's permission request as a started intent with
        // ACTION_REQUEST_PERMISSIONS.
        Intent request = shadowOf(report).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        assertArrayEquals(STORAGE, request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));
        if (result == PackageManager.PERMISSION_GRANTED) {
            // A grant is also recorded on the shadow app so that later permission checks pass; a
            // denial leaves storage ungranted.
            shadowOf(App.get()).grantPermissions(STORAGE);
        }
        // The result comes back with the names and results extras, as the system's screen returns
        // it, and idling lets the activity handle it.
        shadowOf(report).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, STORAGE)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result}));
        ShadowLooper.idleMainLooper();
    }

    /** Submit, Continue on the confirmation, and wait for the answer's toast. */
    private static void submit(RoiReportActivity report) {
        tap(report, R.id.btn_submit_report);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the Continue button's action before the wait.
        ShadowLooper.idleMainLooper();
        // The server's answer comes some time later, so the test waits for the success toast.
        Host.runUntil(() -> "Report submitted successfully".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The button row at the end of the report, scrolled into view. */
    private static View buttonRow(Activity report) {
        RecyclerView list = report.findViewById(R.id.rv_reports);
        // The button row is the list's last position.
        int last = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(last);
        // Waits until scrolling has bound that position to a holder.
        Host.runUntil(() -> list.findViewHolderForAdapterPosition(last) != null);
        return list.findViewHolderForAdapterPosition(last).itemView;
    }

    private static void tap(Activity report, int buttonId) {
        buttonRow(report).findViewById(buttonId).performClick();
        // Idling lets the toasts, dialogs and started screens caused by the click appear before
        // any check.
        ShadowLooper.idleMainLooper();
    }

    /** Taps the first row of a list screen and returns the screen it opened. */
    private static Activity openFirstRow(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.rv_items);
        // The list's rows are bound some time after the screen opens, so the test waits for the
        // first one.
        Host.runUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        return Host.followStartedActivity(screen);
    }
}
