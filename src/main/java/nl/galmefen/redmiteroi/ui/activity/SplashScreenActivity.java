package nl.galmefen.redmiteroi.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import nl.galmefen.callback.DownloadDataCallback;
import nl.galmefen.model.Culture;
import nl.galmefen.model.DownloadDataError;
import nl.galmefen.redmiteroi.R;
import nl.galmefen.redmiteroi.app.App;
import nl.galmefen.redmiteroi.app.Constants;
import nl.galmefen.redmiteroi.utilities.AppLogger;
import nl.galmefen.translationservice.translation.TranslationManager;

/**
 * Starts the translation sync. Once it succeeds, moves to the setup or main screen, but never
 * sooner than 3 seconds after creation.
 */
public class SplashScreenActivity extends BaseActivity {

    private static final String TAG = "SplashScreenActivity";

    private Handler mHandler;
    private long mStartTime;

    private DownloadDataCallback mTranslationServiceUpdateCallback = new DownloadDataCallback() {
        @Override
        public void onSuccess(Culture currentCulture) {
            AppLogger.d(TAG, "Culture timestamp: " + currentCulture.getTimestamp());
            startNextActivityWithDelay();
        }

        @Override
        public void onError(DownloadDataError... errors) {
            // Codes not listed here are not logged, but every error on the open screen still
            // leads to the dialog below.
            for (DownloadDataError error : errors) {
                switch (error.getErrorCode()) {
                    case "CULTURE_DOWNLOAD_ERROR":
                        AppLogger.e(TAG, "CULTURE_DOWNLOAD");
                        break;
                    case "TRANSLATIONS_DOWNLOAD_ERROR":
                        AppLogger.e(TAG, "TRANSLATIONS_DOWNLOAD");
                        break;
                    case "BINARY_FILE_DOWNLOAD_ERROR":
                        AppLogger.e(TAG, "BINARY_FILE_DOWNLOAD");
                        break;
                    case "DOWNLOAD_GENERAL_ERROR":
                        AppLogger.e(TAG, "GENERAL");
                        break;
                }
            }
            // A retry's error on this already closed screen shows no dialog, as its window is gone.
            if (isFinishing()) {
                return;
            }

            showError("Error occurred during getting translations, please try again!", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Retries the sync with the same callback while moving on to MainActivity at
                    // once, whatever "set_default" holds. Without the handler, the retry's success
                    // opens no second screen.
                    mHandler = null;
                    TranslationManager.getInstance().sync(false, mTranslationServiceUpdateCallback);

                    Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
        }

        @Override
        public void onProgressUpdate(int progress) {
            Log.d(TAG, "" + progress);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        // The handler and start time are set before the sync starts, because its callback reads
        // both.
        mHandler = new Handler();
        mStartTime = System.currentTimeMillis();

        // sync translations
        TranslationManager.getInstance().sync(false, mTranslationServiceUpdateCallback);

        // Track application start
        App.get().sendTrackerAction("Application opened");
    }

    /**
     * Transition to the next activity, at least 3 seconds after this activity was created
     */
    public void startNextActivityWithDelay() {
        long now = System.currentTimeMillis();
        long elapsed = now - mStartTime;
        // For example, 1200 ms elapsed gives an 1800 ms delay, and 3500 ms elapsed gives 0, so
        // there is no wait.
        long delay = Constants.SPLASH_SCREEN_DELAY > elapsed ? Constants.SPLASH_SCREEN_DELAY - elapsed : 0;

        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Read when the delay runs out, not when the sync finishes.
                    boolean setDefault = App.get().getPreferences().getBoolean("set_default", false);
                    if (!setDefault) {
                        Intent intent = new Intent(SplashScreenActivity.this, SetDefaultActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }, delay);
        } else {
            AppLogger.d(TAG, "Ignore transition to next activity");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A transition still waiting for its delay is dropped with the screen.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
