/*
 * Robolectric tests of submitting and sharing H2O reports against the reports service stub that
 * Host runs. Sharing before a submit is refused with a toast. A submit posts the report JSON to an
 * endpoint chosen by report type: medication tank to AddMedicationTankReport and dosing pump to
 * AddDosingPumpSystemReport. Once storage permission is granted, sharing writes
 * RedMiteWaterReport.pdf to the app's files directory and sends it as a content URI with read
 * permission. When that file cannot be written, the loading dialog is still dismissed and no share
 * starts. The helpers scroll the report list to its final button row before tapping, and submit()
 * answers the confirmation and waits for the success toast.
 */
package nl.galmefen.redmiteroi.ui.activity.h2o_calculator;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import host.Host;
import nl.galmefen.redmiteroi.AppTest;
import nl.galmefen.redmiteroi.R;
import nl.galmefen.redmiteroi.app.App;
import stubs.reportsservice.ReportsServiceServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class H2OReportShareSubmitTest extends AppTest {

    @Test
    public void medicationTankReportIsSubmittedThenSharedAsWaterPdf() throws Exception {
        H2OReportActivity report = H2OFlow.reachMedicationTankReport(false);
        // Sending before a submit only shows a toast.
        tap(report, R.id.btn_send_report);
        assertEquals("Please submit the report before sharing it.", ShadowToast.getTextOfLatestToast());
        submit(report);

        // The stub records each posted report in order; get(0) is the first.
        ReportsServiceServer.Report sent = Host.reportsService.getReports().get(0);
        assertEquals("/Reports/AddMedicationTankReport", sent.getPath());
        JsonObject json = JsonParser.parseString(sent.getJsonData()).getAsJsonObject();
        assertEquals("H2O(MT)", json.get("ReportType").getAsString());
        assertEquals(H2OFlow.FARM, json.get("FarmName").getAsString());
        // NumberOfBirds comes from H2OFlow.TANK's second figure, "4000".
        assertEquals(4000, json.get("NumberOfBirds").getAsDouble(), 0);

        // The share path runs only after this permission is granted.
        shadowOf(App.get()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(report, R.id.btn_send_report);
        // Waits for the share intent instead of expecting it straight after the tap.
        Host.runUntil(() -> shadowOf(report).peekNextStartedActivity() != null);

        Intent share = shadowOf(report).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("application/pdf", share.getType());
        // The read grant lets the receiving app open the content URI.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri pdf = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI names the same file that is read back from the files directory below.
        assertEquals("content://nl.galmefen.redmiteroi/files/RedMiteWaterReport.pdf", pdf.toString());
        String text = new String(Files.readAllBytes(
                new File(App.get().getFilesDir(), "RedMiteWaterReport.pdf").toPath()), StandardCharsets.US_ASCII);
        // Checks the PDF header, a page tree with one page and a page width of 1396 points; the
        // height is left unchecked.
        assertTrue(text.startsWith("%PDF-"));
        assertTrue(text.contains("/Count 1"));
        assertTrue(text.contains("/MediaBox [0 0 1396 "));
    }

    @Test
    public void dosingPumpReportGoesToItsOwnEndpoint() {
        H2OReportActivity report = H2OFlow.reachDosingPumpReport(false);
        submit(report);

        ReportsServiceServer.Report sent = Host.reportsService.getReports().get(0);
        assertEquals("/Reports/AddDosingPumpSystemReport", sent.getPath());
        JsonObject json = JsonParser.parseString(sent.getJsonData()).getAsJsonObject();
        assertEquals("H2O(DPS)", json.get("ReportType").getAsString());
        assertEquals(H2OFlow.NAME, json.get("ContactName").getAsString());
    }

    @Test
    public void failureWhileGeneratingThePdfHidesTheLoadingDialog() {
        H2OReportActivity report = H2OFlow.reachMedicationTankReport(false);
        submit(report);
        // A folder with content where the PDF goes: the file cannot be replaced or written.
        assertTrue(new File(App.get().getFilesDir(), "RedMiteWaterReport.pdf/kept").mkdirs());

        shadowOf(App.get()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The submit-time dialog is kept so the loading dialog can be proven to be a new one.
        Dialog submitting = ShadowDialog.getLatestDialog();
        tap(report, R.id.btn_send_report);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertNotSame(submitting, loading);
        assertTrue(loading instanceof ProgressDialog);
        // Waits until the failed generation dismisses the loading dialog.
        Host.runUntil(() -> shadowOf(loading).hasBeenDismissed());

        // The failed PDF starts no share intent.
        assertNull(shadowOf(report).getNextStartedActivity());
    }

    /** Submit, Continue on the confirmation, and wait for the answer's toast. */
    private static void submit(H2OReportActivity report) {
        tap(report, R.id.btn_submit_report);
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Waits for the toast shown once the stub answers the submit.
        Host.runUntil(() -> "Report submitted successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(confirm.isShowing());
    }

    /** Scrolls to the button row at the end of the report and taps the given button. */
    private static void tap(H2OReportActivity report, int buttonId) {
        RecyclerView list = report.findViewById(R.id.rv_reports);
        // The button row is the report's last adapter position.
        int last = list.getAdapter().getItemCount() - 1;
        // RecyclerView binds only visible rows, so the list scrolls to the row and waits for its
        // view holder before tapping.
        list.scrollToPosition(last);
        Host.runUntil(() -> list.findViewHolderForAdapterPosition(last) != null);
        list.findViewHolderForAdapterPosition(last).itemView.findViewById(buttonId).performClick();
        ShadowLooper.idleMainLooper();
    }
}
