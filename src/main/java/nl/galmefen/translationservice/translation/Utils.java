package nl.galmefen.translationservice.translation;

import android.util.Log;

import java.util.Locale;

import nl.galmefen.model.Culture;

public class Utils {

  private static final String TAG = Utils.class.getCanonicalName();

  /**
   * Determines default Culture based on device's locale International string ID (2-letters + - + 2-letters) or the default ID or the first in the
   * cultures list
   * All parameters should be clear from nulls
   *
   * @param cultures      Cultures list
   * @param defaultLocale Default locale to compare if needed
   * @return Default culture based on described above abilities
   */
  public static Culture determineCultureByDeviceLocale(Culture[] cultures, String defaultLocale) {

    // Turns Locale.toString() into a culture id, e.g. "en_GB" becomes "en-GB". A locale with a
    // variant or script, such as "sr_RS_#Latn", will not equal a plain culture id.
    String currentLocale = Locale.getDefault().toString().replace('_', '-');

    // Falls back to the first culture. The result is null only for an empty array; cultures must
    // not be null.
    Culture resultCulture = cultures.length == 0 ? null : cultures[0];

    for (Culture culture : cultures) {
      // An exact match with the device locale returns at once. A match with defaultLocale is only
      // remembered, so a later device match still wins. When several cultures match defaultLocale,
      // the last one is kept.
      if (currentLocale.equalsIgnoreCase(culture.getId())) {

        return culture;
      }

      // A null defaultLocale never matches, because equalsIgnoreCase(null) is false, so the first
      // culture is used.
      if (culture.getId().equalsIgnoreCase(defaultLocale)) {
        resultCulture = culture;

      }
    }

    if (resultCulture == null) {
      Log.w(TAG, "Could not retrieve the users preference, no cultures available at all");
    } else {
      if (resultCulture.getId().equals(defaultLocale)) {
        Log.w(TAG, "Could not retrieve the users preference, use default locale: " + defaultLocale);
      } else {
        Log.w(TAG, String.format("Could not retrieve the users preference. " +
            "Default locale: %1$s is not found so will use the first one: %2$s", defaultLocale, resultCulture.getId()));
      }
    }

    return resultCulture;
  }
}
