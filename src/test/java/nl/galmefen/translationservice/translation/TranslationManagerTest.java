/*
 * Checks TranslationManager against TranslationServiceServer, which serves a JSON data file kept
 * in a temporary folder. serve writes that file, starts the server and sets the
 * translationservice.url property, and write changes the file between syncs. sync starts a sync
 * with a fresh callback and runs the main looper until it answers. The tests cover culture choice,
 * taking only newer rows, escape decoding, fallbacks, test mode and binary downloads. They also
 * check how each failure is reported while the current culture and texts are kept.
 */
package nl.galmefen.translationservice.translation;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.widget.TextView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import host.Host;
import nl.galmefen.callback.DownloadDataCallback;
import nl.galmefen.model.Culture;
import nl.galmefen.model.DownloadDataError;
import nl.galmefen.redmiteroi.AppTest;
import nl.galmefen.redmiteroi.R;
import nl.galmefen.redmiteroi.app.App;
import nl.galmefen.redmiteroi.app.Constants;
import stubs.translationservice.TranslationServiceServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class TranslationManagerTest extends AppTest {

    /**
     * Rows stamped NEW count as newer than rows stamped OLD: in the later-sync test only NEW rows
     * replace stored ones.
     */
    private static final String OLD = "01/05/2026 10:00:00 AM";
    private static final String NEW = "02/05/2026 10:00:00 AM";

    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    private File mDataFile;
    private TranslationServiceServer mServer;
    /** DataUpdateCallback holds the callback weakly. */
    private DownloadDataCallback mCallback;

    @After
    public void stopServer() {
        if (mServer != null) {
            mServer.stop();
        }
    }

    @Test
    @Config(qualifiers = "nl-rNL")
    public void firstSyncOnDutchDeviceShowsDutchScreen() {
        // Host.start runs the splash screen and follows it to the next screen. With the nl-NL
        // qualifier, the matching culture is chosen and used for the title.
        Activity screen = Host.start();

        assertEquals("Standaardinstellingen", ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("nl-NL", tm().getCulture().getId());
        assertEquals(2, tm().getCultures().size());
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    public void withoutDeviceCultureTakesDefaultElseFirst() throws IOException {
        // The device locale fr-FR matches no served culture, and the sync picks en-US although
        // de-DE is listed first.
        serve(data(culture("de-DE") + "," + culture("en-US"), "", ""));

        assertEquals(Collections.emptyList(), sync());
        assertEquals("en-US", tm().getCulture().getId());

        // Clearing the private singleton field lets init build a new manager. Without a sync, that
        // manager picks de-DE, the first culture listed.
        ReflectionHelpers.setStaticField(TranslationManager.class, "sInstance", null);
        TranslationManager.init(App.get(), Constants.ID, Constants.SUBSCRIBER_ID);
        assertEquals("de-DE", tm().getCulture().getId());
    }

    @Test
    public void laterSyncTakesOnlyNewerRowsByIdAndDecodesEscapes() throws IOException {
        serve(data(culture("en-US"), tr("roi_title", "ROI", OLD) + "," + tr("alert_cancel", "Cancel", OLD), ""));
        assertEquals(Collections.emptyList(), sync());
        assertEquals("ROI", tm().getTranslation(R.string.tk_roi_title, R.string.roi_title));

        write(data(culture("en-US"), tr("roi_title", "Line\\\\nCaf\\\\u00e9", NEW) + ","
                + tr("alert_okay", "Okay\\\\uZZZZ", NEW) + ","
                + tr("alert_cancel", "Stale", OLD) + "," + tr("alert_delete", "Remove", NEW), ""));
        assertEquals(Collections.emptyList(), sync());

        assertEquals("Line\nCaf\u00e9", tm().getTranslation(R.string.tk_roi_title, R.string.roi_title));
        assertEquals("OkayuZZZZ", tm().getTranslation(R.string.tk_alert_okay, R.string.alert_okay));
        // alert_cancel came again with another value but the OLD stamp, so the stored Cancel is
        // kept. alert_delete is a new key and is taken.
        assertEquals("Cancel", tm().getTranslation(R.string.tk_alert_cancel, R.string.alert_cancel));
        assertEquals("Remove", tm().getTranslation(R.string.tk_alert_delete, R.string.alert_delete));
    }

    @Test
    public void lookupsFallBackTestModeNamesCulturesAndSetCultureSwitches() throws IOException {
        serve(data(culture("en-US") + "," + culture("nl-NL") + "," + culture("de-DE"),
                tr("nl-NL", "roi_title", "ROI-calculator", OLD) + "," + tr("nl-NL", "en-US", "Engels", OLD), ""));
        assertEquals(Collections.emptyList(), sync());
        // With en-US current and no en-US row for roi_title, the lookup falls back to the given
        // default string resource.
        assertEquals("ROI Calculator", tm().getTranslation(R.string.tk_roi_title, R.string.roi_title));

        // setCulture switches lookups to nl-NL and stores its id in the default shared preferences
        // under keyCultureId.
        tm().setCulture(culture("nl-NL", tm().getCultures()));
        assertEquals("ROI-calculator", tm().getTranslation(R.string.tk_roi_title, R.string.roi_title));
        // A culture's name is looked up as a translation keyed by the culture id, here en-US in
        // nl-NL. de-DE has no such row but still yields a name.
        assertEquals("Engels", tm().getCultureTranslation(culture("en-US", tm().getCultures())));
        assertEquals("Duits", tm().getCultureTranslation(culture("de-DE", tm().getCultures())));
        assertEquals("nl-NL", PreferenceManager.getDefaultSharedPreferences(App.get()).getString("keyCultureId", null));

        tm().setInTestingMode(true);
        // In testing mode a lookup returns the key and the culture id joined by a dot, not the
        // text.
        assertEquals("roi_title.nl-NL", tm().getTranslation(R.string.tk_roi_title, R.string.roi_title));
    }

    @Test
    public void syncDownloadsNamedBinariesIntoCultureFolder() throws IOException {
        Files.write(mFolder.newFile("file.bin").toPath(), "binary".getBytes(StandardCharsets.UTF_8));
        serve(data(culture("en-US"), tr("bin_logo", "logo.png", OLD) + "," + tr("bin_out", "../out.png", OLD),
                bin("logo.png") + "," + bin("settings_terms_of_use") + "," + bin("../out.png")));
        // Translation keys starting with bin_ hold binary file names. The listed resource id names
        // a binary fetched under its own key. Both are stored in a folder named after the culture
        // under getFilesDir.
        tm().setBinaryFilesPrefix("bin_");
        tm().setBinaryFilesResourceIds(R.string.tk_settings_terms_of_use);

        assertEquals(Collections.emptyList(), sync());

        File folder = new File(App.get().getFilesDir(), "en-US");
        assertEquals(new File(folder, "logo.png"), tm().getBinaryFile("bin_logo"));
        assertEquals("binary", new String(Files.readAllBytes(tm().getBinaryFile("bin_logo").toPath()), StandardCharsets.UTF_8));
        assertEquals(new File(folder, "settings_terms_of_use").getPath(), tm().getBinaryFileLocation(R.string.tk_settings_terms_of_use));
        assertEquals(new File(folder, "settings_terms_of_use"), tm().getBinaryFile(R.string.tk_settings_terms_of_use));
        // The ../out.png name leaves no file one level up, in getFilesDir itself.
        assertFalse(new File(App.get().getFilesDir(), "out.png").exists());
    }

    @Test
    public void errorsReachCallbackAsCodesAndKeepCultureAndTexts() throws IOException {
        serve(data(culture("en-US"), tr("roi_title", "ROI", OLD), ""));
        assertEquals(Collections.emptyList(), sync());

        // a failed binary: the newer text is stored but not shown
        write(data(culture("en-US"), tr("roi_title", "Newer", NEW), ""));
        // No binary is served for settings_terms_of_use, so this sync ends in an error carrying
        // that key.
        tm().setBinaryFilesResourceIds(R.string.tk_settings_terms_of_use);
        assertEquals(Arrays.asList("BINARY_FILE_DOWNLOAD_ERROR settings_terms_of_use"), sync());
        // malformed JSON
        write(data(culture("en-US"), "{'Culture':'en-US','Key':{},'Value':'x','Timestamp':'03/05/2026 10:00:00 AM'}", ""));
        assertEquals(Arrays.asList("TRANSLATIONS_DOWNLOAD_ERROR null"), sync());
        // an error status (the replacement answers 500 to a data file it cannot parse)
        write("not json");
        assertEquals(Arrays.asList("CULTURE_DOWNLOAD_ERROR null"), sync());
        try {
            // Calling Server directly shows the status code behind the culture error.
            new Server(App.get(), Constants.ID, Constants.SUBSCRIBER_ID).getCultures(null);
            fail();
        } catch (Server.ServerException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("Got error from server. Status code: 500."));
        }
        // the service down
        mServer.stop();
        // Cleared so that stopServer skips it; the next sync finds nothing listening.
        mServer = null;
        assertEquals(Arrays.asList("CULTURE_DOWNLOAD_ERROR null"), sync());

        // None of the four failures changed the culture or the shown text, not even the stored
        // Newer.
        assertEquals("en-US", tm().getCulture().getId());
        assertEquals("ROI", tm().getTranslation(R.string.tk_roi_title, R.string.roi_title));
    }

    // helpers

    private static TranslationManager tm() {
        return TranslationManager.getInstance();
    }

    /** Syncs and waits for the callback: no codes on success, else "code additionalData" per error. */
    private List<String> sync() {
        final List<String> result = new ArrayList<>();
        // A one-element array, because the anonymous callback can only capture effectively final
        // locals yet must set the flag.
        final boolean[] done = new boolean[1];
        // Kept in a field so the callback stays reachable until the sync answers.
        mCallback = new DownloadDataCallback() {
            @Override
            public void onProgressUpdate(int progress) {
            }

            @Override
            public void onSuccess(Culture culture) {
                done[0] = true;
            }

            @Override
            public void onError(DownloadDataError... errors) {
                for (DownloadDataError error : errors) {
                    result.add(error.getErrorCode() + " " + error.getAdditionalData());
                }
                done[0] = true;
            }
        };
        tm().sync(false, mCallback);
        // Fails after 20 seconds if neither onSuccess nor onError has fired. onProgressUpdate does
        // not end the wait.
        Host.runUntil(() -> done[0]);
        return result;
    }

    private void serve(String json) throws IOException {
        // TemporaryFolder.newFile throws if data.json already exists, so serve can run only once
        // per test; later data goes through write.
        mDataFile = mFolder.newFile("data.json");
        write(json);
        mServer = new TranslationServiceServer(mDataFile, 0);
        mServer.start();
        System.setProperty("translationservice.url", mServer.getUrl());
    }

    /** The replacement reads the data file again on every request. */
    private void write(String json) throws IOException {
        Files.write(mDataFile.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    private static String data(String cultures, String translations, String binaries) {
        // Quoted with single quotes for readability and then turned into double quotes, so no
        // value may contain a single quote.
        return ("{'cultures':[" + cultures + "],'translations':[" + translations + "],'binaries':[" + binaries + "]}")
                .replace('\'', '"');
    }

    private static String culture(String id) {
        return "{'Culture':'" + id + "','Timestamp':'" + OLD + "'}";
    }

    private static Culture culture(String id, List<Culture> cultures) {
        for (Culture culture : cultures) {
            if (culture.getId().equals(id)) {
                return culture;
            }
        }
        throw new AssertionError("no culture " + id);
    }

    private static String tr(String key, String value, String timestamp) {
        return tr("en-US", key, value, timestamp);
    }

    private static String tr(String culture, String key, String value, String timestamp) {
        return "{'Culture':'" + culture + "','Key':'" + key + "','Value':'" + value + "','Timestamp':'" + timestamp + "'}";
    }

    /** An en-US binary under the given server key, served from file.bin. */
    private static String bin(String key) {
        return "{'Culture':'en-US','Key':'" + key + "','File':'file.bin'}";
    }
}
