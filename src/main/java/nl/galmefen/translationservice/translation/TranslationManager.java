package nl.galmefen.translationservice.translation;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.Log;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import nl.galmefen.callback.DownloadDataCallback;
import nl.galmefen.model.Culture;
import nl.galmefen.model.DownloadDataError;
import nl.galmefen.model.Translation;
import nl.galmefen.task.GetTranslationsTask;

/**
 * The central interface for using translations
 * <p>
 * It's recommended to use {@link #init(Context, String, String)} method in your Application to initiate underlying singleton quickly
 * <p>
 * See also {@link #getTranslation(int)} and {@link #getTranslation(String, String)} methods for working with translations in your application
 * <p>
 * {@link #getTranslation(int, int)} is used for solving issues with missing translations by using a default value
 * It displays a message in a log window if nothing is found
 */
public class TranslationManager {
  private static final String KEY_CULTURE_ID = "keyCultureId";

  private static final String TAG = TranslationManager.class.getCanonicalName();

  private static volatile TranslationManager sInstance;

  private final Context mContext;
  private final Database mDatabase;
  private final String mAppId;
  private final String mSubscriber;


  private final Object mLock = new Object(); //shared object to lock access to map
  private final Map<String, String> mMap = new HashMap<>(); //translation model with key as is in data base

  private Culture mCulture;

  private boolean mIsInTestingMode; //set to true to see identifiers of the marked strings in places where they get printed instead of translations visible/used

  private String mBinaryFilesPrefix;

  private
  @StringRes
  int[] mBinaryFilesResourceIds;

  private String mDefaultLocale;

  /**
   * @param context       User's context
   * @param appId         or url where to download translation/cultures data from
   * @param subscriber    user's identifier for the server
   * @param defaultLocale Identifier of the default culture i.e. en-GB. If null no default culture sync will be achieved.
   */
  private TranslationManager(Context context, String appId, String subscriber, String defaultLocale) {
    mContext = context.getApplicationContext(); //to avoid memory leaks
    mDatabase = new Database(context.getApplicationContext());
    this.mAppId = appId;
    mSubscriber = subscriber;
    mDefaultLocale = defaultLocale;

    // Loads the last downloaded cultures and their translations from the database, so lookups work
    // before any sync. setCulture also persists the chosen id.
    List<Culture> cultures = mDatabase.getCultures();
    Culture culture = Utils.determineCultureByDeviceLocale(cultures.toArray(new Culture[cultures.size()]), mDefaultLocale);
    setCulture(culture);
  }

  /**
   * Return the singleton. You need to init it before by using {@link #init(Context, String, String)} method.
   *
   * @return The singleton
   */
  public static TranslationManager getInstance() {
    // getInstance never creates the instance, so init must run first.
    if (sInstance == null) //NOPMD
    {
      throw new IllegalStateException("You need first to call init");
    }

    return sInstance;
  }


  /**
   * Initialize translation manager before using it
   *
   * @param context    User's context
   * @param appId      or url where to download translation/cultures data from
   * @param subscriber user's names
   */
  public static void init(Context context, String appId, String subscriber) {
    init(context, appId, subscriber, null);
  }

  /**
   * Initialize translation manager before using it
   *
   * @param context       User's context
   * @param appId         or url where to download translation/cultures data from
   * @param subscriber    user's names
   * @param defaultLocale Identifier of the default culture i.e. en-GB. If null no default culture sync will be achieved.
   */
  public static void init(Context context, String appId, String subscriber, String defaultLocale) {
    // Only the first call creates the instance. Later calls with other arguments are ignored.
    if (sInstance == null) //NOPMD
    {
      synchronized (TranslationManager.class) {
        if (sInstance == null) //NOPMD
        {
          sInstance = new TranslationManager(context, appId, subscriber, defaultLocale);
        }
      }
    }
  }

  /**
   * Use this method to enable testing mode into the application
   * In this mode for each key in the code of the application will be returned the keys itself + culture id
   *
   * @param isInTestingMode
   */
  public void setInTestingMode(boolean isInTestingMode) {
    mIsInTestingMode = isInTestingMode;
  }

  /**
   * Get a translation by a string resource Id of a marked string in a layout xml.
   * The resource name's string value is used as a key to search for a translation.
   * Use for all translations
   *
   * @param resourceId Id of a string resource
   * @return translation for the given id
   */
  @Nullable
  public String getTranslation(final int resourceId) {
    // The key is the resource's string value, not its resource name.
    final String key = mContext.getString(resourceId);
    String value = null;
    if (TextUtils.isEmpty(key)) {
      Log.e(TAG, "getTranslation NO configuration found for string resource with id:" + resourceId);
      // value is still null here. Outside testing mode this returns null, and in testing mode it
      // returns "ResId: <id>.<cultureId>".
      return getErrorTranslation("ResId: " + String.valueOf(resourceId), value);
    }
    value = getTranslation(key);
    return value;
  }

  /**
   * Gets error translation for the given key or use default value
   *
   * @param missingTranslationKey String of hash key that will be used if no value is founded
   * @param defaultValue          Value used if testing mode is disabled
   * @return Combination of the key and culture id or the default value
   */
  private String getErrorTranslation(final String missingTranslationKey, final String defaultValue) {
    if (mIsInTestingMode) {
      return missingTranslationKey + "." + (mCulture != null ? mCulture.getId() : "NoCulture");
    } else {
      return defaultValue;
    }
  }


  /**
   * @param resId         the resource Id of the string in the XML
   * @param fallbackResId the resource Id of the fall back string in the XML that will be returned if translation is null
   * @return Translation or the string associated with the fallback resource Id
   */

  public String getTranslation(@StringRes final int resId, @StringRes final int fallbackResId) {
    String translation = getTranslation(resId);

    // In testing mode the lookup above only returns null for an empty key, so the fallback is then
    // reached only in that case.
    if (translation == null) {
      String fallbackValue = mContext.getString(fallbackResId);
      Log.w(TAG, String.format("getTranslation No translation found for resourceId: %1$d so returns back fallback value with resource id: %2$d and value %3$s", resId, fallbackResId, fallbackValue));

      // Testing mode returns the missing key plus culture id instead of the fallback text.
      return getErrorTranslation(getMissingTranslationErrorKey(resId), fallbackValue);
    } else {
      return translation;
    }
  }

  /**
   * Returns the key used to report a missing translation: the string resource value for the
   * given resource Id, or "ResId: " followed by the Id if that value is empty.
   *
   * @param resourceId resource Id mapped to a string resource
   * @return Key identifying the missing translation
   */

  private String getMissingTranslationErrorKey(@StringRes int resourceId) {
    String key = mContext.getString(resourceId);

    if (TextUtils.isEmpty(key)) {

      key = "ResId: " + resourceId;
    }
    return key;
  }

  /**
   * Get translation for String key that is a part of a pure string with no link to Android resources or passed string dynamically
   * Use in exceptional cases
   *
   * @param key  String key
   * @param text The second part of the key that identifies text. Used in test versions to identified non existing translations
   * @return translation or text if translation is not found
   */
  public String getTranslation(final String key, String text) {
    String translation = getTranslation(key);

    if (translation == null) {
      Log.w(TAG, String.format("getTranslation NO translation found for key: %1$s; return back default text: %2$s", key, text));
      return getErrorTranslation(key, text);
    } else {
      return translation;
    }
  }

  /**
   * Returns the string value for the key from the stored map
   *
   * @param key in the app resources that identifies text
   * @return translation for the given id
   */
  private String getTranslation(final String key) {
    if (TextUtils.isEmpty(key)) {
      Log.e(TAG, "getTranslation with empty key");
      return null;
    }
    // Testing mode returns "key.cultureId", e.g. "home_title.en-GB", without consulting the map,
    // even when a translation exists.
    if (mIsInTestingMode) {
      return key + "." + (mCulture != null ? mCulture.getId() : "NoCulture");
    } else {
      // setCulture clears and refills the map under this same lock, so a reader never sees a
      // half-filled map.
      synchronized (mLock) {
        final String value = mMap.get(key);
        if (value == null) {
          Log.w(TAG, "getTranslation NO translation is found for key: " + key);
        }
        return value;
      }
    }
  }

  /**
   * @param culture Culture object of the language translation.
   * @return The translation of the language e.g. Engels or English depending on the current shown language
   */
  @NonNull
  public String getCultureTranslation(@NonNull Culture culture) {
    Preconditions.checkNotNull(culture);
    // The culture id itself is the translation key, e.g. "nl-NL". An empty translation counts as
    // missing.
    String translation = getTranslation(culture.getId());

    if (!Strings.isNullOrEmpty(translation)) {
      return translation;
    }
    if (mCulture == null) {
      return culture.getId();
    }
    Locale locale = createLocaleByCulture(mCulture);
    if (locale == null) {
      return culture.getId();
    }
    Locale otherLocale = createLocaleByCulture(culture);
    if (otherLocale == null) {
      return culture.getId();
    }
    // Names the other culture's language in the current culture's language, e.g. "Engels" for
    // en-GB while nl-NL is selected.
    return otherLocale.getDisplayLanguage(locale);

  }

  /**
   * Set the prefix that will be used to determine if we should download the translation or it is a default internal binary file
   * It will be checked by:
   * String.StartsWith
   *
   * @param prefix
   */
  public void setBinaryFilesPrefix(String prefix) {

    this.mBinaryFilesPrefix = prefix;
  }

  /**
   * * Set the integers being the keys to string resources containing link to the binary files to download them from the server as
   * passed ids are used to get full key to get dressed translation from the server system ie: flag_eng
   *
   * @param binaryFilesResourceIds
   */
  public void setBinaryFilesResourceIds(@StringRes int... binaryFilesResourceIds) {
    this.mBinaryFilesResourceIds = binaryFilesResourceIds;
  }

  /**
   * Creates Locale out of the passed Culture. Culture stores locale as a string for the language code and string for the country code.
   * They are separated by '-'.
   * Example: "en-GB"
   *
   * @param culture
   * @return Newly created locale or null is something went wrong
   */

  @Nullable
  private Locale createLocaleByCulture(@NonNull Culture culture) {
    // "en-GB" gives ["en","GB"] and "en" gives ["en"]. An id of only dashes gives an empty array.
    // Parts after the second are ignored.
    final String[] locales = culture.getId().split("-");

    if (locales.length == 0) {
      return null;
    }
    //culture id without a country code
    if (locales.length == 1) {
      return new Locale(locales[0]);
    }

    return new Locale(locales[0], locales[1]);
  }

  /**
   * Update the stored data by downloading the from the server
   *
   * @param updateOnlyBinaries
   * @param callback              Callback that will be called on different steps of the downloading process
   */

  public void sync(final boolean updateOnlyBinaries, @Nullable DownloadDataCallback callback) {
    // The culture, prefix and resource ids are read now. Changing them later does not affect a
    // running task.
    GetTranslationsTask task = new GetTranslationsTask(
        mContext, mAppId, mSubscriber,
        updateOnlyBinaries, mCulture,
        mDefaultLocale,
        new DataUpdateCallback(callback),
        mBinaryFilesPrefix, mBinaryFilesResourceIds);
    task.execute();
  }

  /**
   * Returns resource File for the key from the resource and locale for the set Culture.
   * Example:
   * For "en_GB" Culture and the given resource key and returns the file located in "app_path/locale_en-GB/resourceKey.extensionName"
   *
   * @param resourceId Resource Id of the file name
   * @return File object in the storage of the application
   */

  public File getBinaryFile(@StringRes int resourceId) {
    String path = getBinaryFileLocation(resourceId);
    if (TextUtils.isEmpty(path)) {
      Log.w(TAG, "getBinaryFile No file found for resource Id: " + resourceId);
      return null;
    }
    return new File(path);
  }

  /**
   * Returns resource File for the key from the resource and locale for the set Culture.
   * Example:
   * For "en_GB" Culture and the given resource key and returns the file located in "app_path/locale_en-GB/resourceKey.extensionName"
   *
   * @return File object in the storage of the application
   */
  public File getBinaryFile(String resourceId) {
    // resourceId here is the map key itself, not a string resource id.
    String path;
    synchronized (mLock) {
      path = mMap.get(resourceId);
    }
    if (TextUtils.isEmpty(path)) {
      return null;
    }
    return new File(path);
  }

  /**
   * Returns string of the location where given binary resource should be located in locale folder for the given set Culture
   * Example:
   * For "en_GB" Culture and the given resource key it returns the path "app_path/locale_en-GB/resourceKey.extensionName"
   *
   * @param resourceId Resource Id of the file name
   * @return locale definition for path of the file
   */

  public String getBinaryFileLocation(@StringRes int resourceId) {
    final String key = mContext.getString(resourceId);
    if (TextUtils.isEmpty(key)) {
      Log.e(TAG, "getBinaryFileLocation NO key defined for resource ID: " + resourceId);
      return null;
    }
    // The value is the absolute path stored by downloadBinaryFile for this key.
    String path;
    synchronized (mLock) {
      path = mMap.get(key);
    }
    if (TextUtils.isEmpty(path)) {
      Log.w(TAG, "getBinaryFileLocation no file location is found for key: " + key);
    }
    return path;
  }

  /**
   * @return selected Culture
   */
  @Nullable
  public Culture getCulture() {
    return mCulture;
  }

  /**
   * Set a new Culture and loads translations from the database into a map
   * Save the id of the Culture into SharedPreferences
   *
   * @param culture The Culture with which will be achieved synchronization
   */
  public void setCulture(@Nullable Culture culture) {
    List<Translation> translations = Collections.emptyList();
    if (culture != null) {
      translations = mDatabase.getTranslations(culture);
    }

    synchronized (mLock) {
      // Cleared first so keys missing from the new culture do not keep the old culture's values. A
      // null culture leaves the map empty, so every lookup returns null outside testing mode.
      mMap.clear();
      for (Translation t : translations) {
        mMap.put(t.getKey(), t.getValue());
      }
      mCulture = culture;
      SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
      SharedPreferences.Editor editor = preferences.edit();

      // The stored id always mirrors mCulture, and a null culture removes it. apply() writes to
      // disk asynchronously.
      if (mCulture == null) {
        editor.remove(KEY_CULTURE_ID);
      } else {
        editor.putString(KEY_CULTURE_ID, mCulture.getId());
      }
      editor.apply();
    }

  }

  /**
   * @return The List of cultures from database
   */
  public List<Culture> getCultures() {
    return mDatabase.getCultures();
  }

  /**
   * Custom callback that calls another callback as a way to set a weak reference to the callback
   */

  private class DataUpdateCallback implements DownloadDataCallback {
    /**
     * Held weakly so a running download does not keep the caller, e.g. an Activity, alive. The
     * caller must keep its own strong reference, or notifications may be dropped while the
     * download still runs.
     */
    private final WeakReference<DownloadDataCallback> mCallback;

    private DataUpdateCallback(DownloadDataCallback callback) {
      mCallback = new WeakReference<>(callback);
    }

    @Override
    public void onSuccess(Culture culture) {
      // Runs before notifying, so the callback already sees the new culture's translations. It
      // runs even when the callback has been collected.
      setCulture(culture);
      DownloadDataCallback callback = mCallback.get();
      if (callback != null) {
        callback.onSuccess(culture);
      }
    }

    @Override
    public void onError(DownloadDataError... error) {
      // An error leaves the current culture and map untouched.
      DownloadDataCallback callback = mCallback.get();
      if (callback != null) {
        callback.onError(error);
      }
    }

    @Override
    public void onProgressUpdate(int progress) {

      DownloadDataCallback callback = mCallback.get();
      if (callback != null) {
        callback.onProgressUpdate(progress);
      }
    }
  }
}
