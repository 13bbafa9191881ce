/*
 * Downloads the culture list and translations, then the binary files for one culture, on a
 * background thread, and reports progress from 10 to 100 and any errors to a DownloadDataCallback.
 * doInBackground downloads cultures first, which also picks mCulture from the device locale when
 * none was given, and then translations, unless only binaries were requested and a culture is
 * known. It then reads that culture's translations from mDatabase into a key-to-value map, chooses
 * binary keys by prefix and by string resource ids, and downloads each one into a folder named
 * after the culture id. A failure in the culture or translation step stops the task with one
 * error, while binary failures are collected per file. onPostExecute calls onSuccess when there
 * are no errors and onError otherwise.
 */
package nl.galmefen.task;

import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nl.galmefen.callback.DownloadDataCallback;
import nl.galmefen.model.Culture;
import nl.galmefen.model.DownloadDataError;
import nl.galmefen.model.Translation;
import nl.galmefen.translationservice.translation.Database;
import nl.galmefen.translationservice.translation.Server;
import nl.galmefen.translationservice.translation.TranslationManager;
import nl.galmefen.translationservice.translation.TranslationManagerDataDownload;
import nl.galmefen.translationservice.translation.Utils;

public class GetTranslationsTask extends AsyncTask<Void, Integer, DownloadDataError[]> {

    /**
     * Progress value published once cultures succeed; the remaining 90 points are shared out among
     * the binary steps in downloadBinaryFilesIfNeeded.
     */
    private static final int STEP_CULTURES_DOWNLOAD = 10;
    private static final String TAG = "GetTranslationsTask";

    @NonNull
    private final Database mDatabase;
    @NonNull
    private final TranslationManagerDataDownload mTranslationManagerDataDownload;
    /**
     * When true and a culture is known, doInBackground skips the culture and translation downloads
     * and goes straight to the binaries.
     */
    private final boolean mUpdateOnlyBinaries;
    @NonNull
    private Context mContext;
    /**
     * Not final because downloadCultures fills it in when the caller passed null; the value handed
     * to onSuccess.
     */
    @Nullable
    private Culture mCulture;
    /**
     * String resource ids whose resolved texts are the translation keys of binaries to download,
     * in addition to the keys matched by prefix.
     */
    @Nullable
    private final int[] mBinaryResourceIds;
    /**
     * Compared case-insensitively with the start of each translation key; a null or empty prefix
     * turns prefix matching off.
     */
    @Nullable
    private final String mBinaryFilePrefix;
    /**
     * Fallback passed to Utils.determineCultureByDeviceLocale when no culture was given.
     */
    @Nullable
    private String mDefaultLocale;
    @NonNull
    private final DownloadDataCallback mCallback;

    public GetTranslationsTask(@NonNull Context aContext, @NonNull String aAppId, @NonNull String aAppToken, @NonNull boolean anUpdateOnlyBinaries, @Nullable Culture aCulture, @Nullable String aDefaultLocale, @NonNull DownloadDataCallback aCallback,
                               @Nullable String aBinaryFilePrefix, @StringRes @Nullable int... aBinaryResourceIds) {
        mContext = aContext;
        mUpdateOnlyBinaries = anUpdateOnlyBinaries;
        mCulture = aCulture;
        mDefaultLocale = aDefaultLocale;
        mBinaryFilePrefix = aBinaryFilePrefix;
        mBinaryResourceIds = aBinaryResourceIds;
        // The database is built on the application context, while mContext keeps the context as
        // passed in.
        mDatabase = new Database(aContext.getApplicationContext());
        mTranslationManagerDataDownload = new TranslationManagerDataDownload(aContext, aAppId, aAppToken, mDatabase);
        mCallback = aCallback;
    }

    @Override
    protected DownloadDataError[] doInBackground(Void... voids) {
        // A null culture forces the culture download even in binaries-only mode, because
        // downloadCultures is the only step that can determine one.
        if (!mUpdateOnlyBinaries || mCulture == null) {
            try {
                downloadCultures();
                // Published only after cultures succeed; the translation step publishes no
                // progress of its own.
                publishProgress(STEP_CULTURES_DOWNLOAD);
            } catch (Server.ServerException e) {
                Log.e(TAG, e.getMessage(), e);
                // Returning here skips translations and binaries; the one-element array makes
                // onPostExecute call onError.
                return new DownloadDataError[]{new DownloadDataError(DownloadDataError.ErrorCode.CULTURE_DOWNLOAD)};
            }


            try {
                downloadTranslations();
            } catch (Server.ServerException e) {
                Log.e(TAG, e.getMessage(), e);
                return new DownloadDataError[]{new DownloadDataError(DownloadDataError.ErrorCode.TRANSLATIONS_DOWNLOAD)};
            }
        }

        // Reached after both downloads succeed or when they were skipped; binary keys come from
        // the translations stored in mDatabase.
        return downloadBinaryFiles();
    }

    private Culture[] downloadCultures() throws Server.ServerException {
        Culture[] cultures = mTranslationManagerDataDownload.downloadCultures();
        //set the current culture
        if (mCulture == null) {
            // Only runs when the caller gave no culture; downloadBinaryFiles still checks for null
            // afterwards.
            mCulture = Utils.determineCultureByDeviceLocale(cultures, mDefaultLocale);
        }
        return cultures;
    }

    private void downloadTranslations() throws Server.ServerException {
        mTranslationManagerDataDownload.downloadTranslations();
    }

    // region Folders and files

    private DownloadDataError[] downloadBinaryFiles() {
        // Without a culture there is neither a translation set nor a target folder, so the task
        // ends with a GENERAL error.
        if(mCulture == null) {
            Log.e(TAG, "downloadBinaryFiles culture is NULL");
            return new DownloadDataError[]{new DownloadDataError(DownloadDataError.ErrorCode.GENERAL)};
        }
        HashMap<String, String> translations = getTranslationsByCulture(mCulture);
        ArrayList<String> filesForDownload = getBinaryFilesForDownload(translations, mBinaryFilePrefix, mBinaryResourceIds);
        return downloadBinaryFilesIfNeeded(mCulture, translations, filesForDownload);
    }

    /**
     * Returns name of binary files for download.
     *
     * @param aResources      resources
     * @param aFilePrefix     prefix to detect binary files among resources
     * @param aBinaryFileKeys string resource ids holding keys of binaries
     * @return name of binary files for download
     */
    @NonNull
    private ArrayList<String> getBinaryFilesForDownload(HashMap<String, String> aResources, String aFilePrefix, @Nullable int[] aBinaryFileKeys) {
        ArrayList<String> binaryKeys = new ArrayList<String>();

        // Example: prefix "Img_" becomes "img_" and matches keys "img_logo" and "IMG_BG" but not
        // "logo_img".
        if (!TextUtils.isEmpty(aFilePrefix)) {
            String prefix = aFilePrefix.toLowerCase();
            for (String key : aResources.keySet()) {
                if (key.toLowerCase().startsWith(prefix)) {
                    binaryKeys.add(key);
                }
            }
        }

        if (aBinaryFileKeys != null) {
            for (int i = 0; i < aBinaryFileKeys.length; i++) {
                // Resolves each id to its text and adds it whether or not that key exists in
                // aResources.
                binaryKeys.add(mContext.getString(aBinaryFileKeys[i]));
            }
        }

        return binaryKeys;
    }

    @NonNull
    private File getCultureFolder(String currentLanguageCode) {
        File rootDirectory = mContext.getFilesDir();
        File languageFile = new File(rootDirectory, currentLanguageCode);
        // Creates filesDir/<cultureId> if absent; the result of mkdirs is not checked.
        languageFile.mkdirs();
        return languageFile;
    }

    private DownloadDataError[] downloadBinaryFilesIfNeeded(Culture aCulture, HashMap<String, String> aTranslations, ArrayList<String> binaries) {
        ArrayList<DownloadDataError> downloadErrors = new ArrayList<>();

        // Step 1 is the initial publish and each binary adds one step. Example with 3 binaries:
        // totalSteps is 4 and progress runs 1*90/4+10=32? No: 90/4 is 22 in integer maths, so 32;
        // then 55, 77 and 100.
        int currentSteps = 1;
        // With no binaries totalSteps is 1 and the single publish is 1*90/1+10 = 100.
        int totalSteps = binaries.size() + currentSteps;
        int progress = currentSteps * (100 - STEP_CULTURES_DOWNLOAD) / totalSteps + STEP_CULTURES_DOWNLOAD;
        publishProgress(progress);

        if (binaries.size() > 0) {

            String cultureId = aCulture.getId();
            File languageFolder = getCultureFolder(cultureId);

            for (String file : binaries) {
                ++currentSteps;
                // Published before each download starts, so 100 is reported before the last file
                // has been fetched.
                progress = currentSteps * (100 - STEP_CULTURES_DOWNLOAD) / totalSteps + STEP_CULTURES_DOWNLOAD;
                publishProgress(progress);

                try {
                    mTranslationManagerDataDownload.downloadBinaryFile(aCulture, aTranslations, languageFolder, file);
                } catch (Server.ServerException e) {
                    // Logged under the TranslationManager class name, not this task's TAG.
                    Log.e(TranslationManager.class.getSimpleName(), e.getMessage(), e);
                    // The failing key travels with the error and the loop moves on to the next
                    // file.
                    downloadErrors.add(new DownloadDataError(DownloadDataError.ErrorCode.BINARY_FILE_DOWNLOAD, file));
                }
            }
        }
        // An empty array when every download succeeded, which onPostExecute treats as success.
        return downloadErrors.toArray(new DownloadDataError[downloadErrors.size()]);
    }

    // endregion

    private HashMap<String, String> getTranslationsByCulture(Culture aCulture) {
        List<Translation> translations = mDatabase.getTranslations(aCulture);
        return getTranslationsAsHashMap(translations.toArray(new Translation[translations.size()]));
    }

    @NonNull
    private HashMap<String, String> getTranslationsAsHashMap(Translation[] aTranslations) {
        HashMap<String, String> result = new HashMap<String, String>();
        for (Translation translation : aTranslations) {
            // If two translations share a key, the later one in the list overwrites the earlier.
            result.put(translation.getKey(), translation.getValue());
        }
        return result;
    }

    // task

    @Override
    protected void onProgressUpdate(Integer... aProgress) {
        // Each publishProgress call in this task passes exactly one value, so only the first
        // element is forwarded.
        mCallback.onProgressUpdate(aProgress[0]);
    }

    @Override
    protected void onPostExecute(DownloadDataError[] aErrors) {
        // Both a null result and an empty error array count as success.
        if (aErrors == null || aErrors.length == 0) {
            mCallback.onSuccess(mCulture);
        } else {
            mCallback.onError(aErrors);
        }
    }
}
