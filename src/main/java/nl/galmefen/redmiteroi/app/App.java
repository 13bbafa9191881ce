/*
 * Sets up process-wide state when Android creates the application: it publishes itself through a
 * static instance, builds the preferences wrapper, starts the translation manager, sets Realm's
 * default configuration and obtains the analytics singleton. Other code reaches these through
 * App.get(), so everything here is only usable after onCreate has run. Report groups are held in
 * memory only, and are set and read by callers. The analytics tracker is created lazily on the
 * first sendTrackerAction call and then reused for every later event.
 */
package nl.galmefen.redmiteroi.app;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import nl.galmefen.redmiteroi.R;
import nl.galmefen.redmiteroi.model.ReportGroups;
import nl.galmefen.redmiteroi.utilities.AppLogger;
import nl.galmefen.translationservice.translation.TranslationManager;

public class App extends Application {
    private static final String TAG = App.class.getSimpleName();
    /**
     * Assigned in onCreate, so get() returns null if it is called before the Application has been
     * created.
     */
    private static App sInstance;
    private AppPreferences mPreferences;
    /**
     * Kept only in memory, so the value is lost when the process dies; callers must set it again
     * after a restart.
     */
    private ReportGroups mReportGroups;

    public static App get() {
        return sInstance;
    }

    public AppPreferences getPreferences() {
        return mPreferences;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned first so that code reached from the calls below can already use App.get().
        sInstance = this;
        mPreferences = new AppPreferences(this);

        TranslationManager
                .init(this, Constants.ID, Constants.SUBSCRIBER_ID, Constants.LANG_DEFAULT);

        initialiseRealm();

        sAnalytics = GoogleAnalytics.getInstance(this);
    }

    private void initialiseRealm() {
        Realm.init(this);

        // With deleteRealmIfMigrationNeeded, a change in the stored schema deletes the local
        // database instead of migrating it, so all saved Realm data is lost on such an upgrade.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .deleteRealmIfMigrationNeeded()
                .build());
    }

    public ReportGroups getReportGroups() {
        return mReportGroups;
    }

    public void setReportGroups(ReportGroups reportGroups) {
        this.mReportGroups = reportGroups;
    }


    private static GoogleAnalytics sAnalytics;
    private static Tracker sTracker;

    /**
     * Synchronized so that concurrent first calls build only one tracker. It depends on
     * sAnalytics, which is set at the end of onCreate, and every event is sent under the category
     * "Action" with the given text as its action.
     */
    public synchronized void sendTrackerAction(String action) {
        if (sTracker == null) {
            sTracker = sAnalytics.newTracker(R.xml.global_tracker);
        }

        AppLogger.d(TAG, action);

        // Build and send an Event.
        sTracker.send(new HitBuilders.EventBuilder()
                .setCategory("Action")
                .setAction(action)
                .build());
    }
}
