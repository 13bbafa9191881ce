package nl.galmefen.callback;

import android.support.annotation.MainThread;

import nl.galmefen.model.Culture;
import nl.galmefen.model.DownloadDataError;

/**
 * This interface provides functionality for showing the user the download progress and knowing when the download is done and when an error occurred.
 *
 */
public interface DownloadDataCallback {
    /**
     * Called whenever the download progress has been updated to show the progress to the user.
     *
     * @param progress Value that stands for the download progression.
     */
    @MainThread
    void onProgressUpdate(int progress);

    /**
     * Called whenever the download is done and downloading translations was successful.
     *
     * @param culture The culture that was demanded for the translations.
     */
    @MainThread
    void onSuccess(final Culture culture);

    /**
     * Called whenever the download encountered an error and the translations weren't updated.
     *
     * @param downloadDataErrors The errors that occurred during downloading the data.
     */
    @MainThread
    void onError(final DownloadDataError... downloadDataErrors);
}
