package nl.galmefen.translationservice.translation;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import nl.galmefen.model.Culture;
import nl.galmefen.model.Translation;

/**
 * Helper class for communication with the server and storing the received data in the Database
 * <p/>
 * General procedure:
 * 1 Download Culture
 * 2 Download ALL
 * 2.1 Save extra translations that have binary files
 * 3 Download only missing in the locale storage store files.
 */

public class TranslationManagerDataDownload {
  private final Database mDatabase;
  private final Server mServer;

  public TranslationManagerDataDownload(@NonNull Context context, @NonNull String appId, @NonNull String subscriber, @NonNull Database database) {
    mServer = new Server(context, appId, subscriber);

    this.mDatabase = database;
  }

  public Culture[] downloadCultures() throws Server.ServerException {
    // Asks only for cultures newer than the stored timestamp, then saves each one. An empty result
    // changes nothing.
    Culture[] cultures = mServer.getCultures(mDatabase.getLastCulturesTimestamp());
    for (Culture culture : cultures) {
      mDatabase.saveCulture(culture);
    }
    return cultures;
  }

  public void downloadTranslations() throws Server.ServerException {
    // Incremental like downloadCultures: only translations newer than the stored timestamp are
    // fetched.
    Translation[] translations = mServer.getTranslations(mDatabase.getLastTranslationsTimestamp());

    for (Translation t : translations) {
      t.combineId();
      //replace key with one that will not have type in it
      String value = t.getValue();
      // Null or empty values are saved unchanged, without unescaping.
      if (!TextUtils.isEmpty(value)) {
        value = unescapeJavaString(value);
      }

      t.setValue(value);
      mDatabase.saveTranslation(t);
    }
  }

  /**
   * Method takes a java string with escaped characters in it,
   * and returns a string with those characters unescaped.
   *
   * @param inputString a java string with escaped character
   * @return a string with unescaped characters
   */
  private String unescapeJavaString(String inputString) {

    StringBuilder out = new StringBuilder(inputString.length());
    for (int i = 0; i < inputString.length(); i++) {
      char c = inputString.charAt(i);
      if (c == '\\') {
        // A lone trailing backslash is treated as an escaped backslash and kept as one backslash.
        char nextChar = (i == inputString.length() - 1) ? '\\' : inputString
            .charAt(i + 1);
        // Octal escape?
        if (nextChar >= '0' && nextChar <= '7') {
          // Reads up to three octal digits, e.g. "\101" gives 65 and "\1234" gives 83 followed by
          // a literal '4'. The continue skips the i++ below, because i already points at the last
          // digit.
          String code = "" + nextChar;
          i++;
          if ((i < inputString.length() - 1) && inputString.charAt(i + 1) >= '0'
              && inputString.charAt(i + 1) <= '7') {
            code += inputString.charAt(i + 1);
            i++;
            if ((i < inputString.length() - 1) && inputString.charAt(i + 1) >= '0'
                && inputString.charAt(i + 1) <= '7') {
              code += inputString.charAt(i + 1);
              i++;
            }
          }
          out.append((char) Integer.parseInt(code, 8));
          continue;
        }
        switch (nextChar) {
          case '\\':
            c = '\\';
            break;
          case 'b':
            c = '\b';
            break;
          case 'f':
            c = '\f';
            break;
          case 'n':
            c = '\n';
            break;
          case 'r':
            c = '\r';
            break;
          case 't':
            c = '\t';
            break;
          case '\"':
            c = '\"';
            break;
          case '\'':
            c = '\'';
            break;
          // Hex Unicode: u????
          case 'u':
            // Needs four characters after the 'u'. A shorter tail outputs a literal 'u', drops the
            // backslash, and leaves the remaining characters as plain text.
            if (i >= inputString.length() - 5) {
              c = 'u';
              break;
            }
            int code;
            try {
              code = Integer.parseInt(
                  "" + inputString.charAt(i + 2) + inputString.charAt(i + 3)
                      + inputString.charAt(i + 4) + inputString.charAt(i + 5), 16);
            } catch (NumberFormatException e) {
              // Four characters that are not all hex digits are kept as text, as a short tail is.
              c = 'u';
              break;
            }
            out.append(Character.toChars(code));
            // The continue skips the shared i++, so i += 5 plus the loop increment consume all six
            // characters of backslash, 'u' and four hex digits.
            i += 5;
            continue;
          default:
            // Any other escaped character is kept, without its backslash.
            c = nextChar;
            break;
        }
        // Consumes the escaped character, so only its replacement c is appended.
        i++;
      }
      out.append(c);
    }
    return out.toString();
  }

  /**
   * Downloads the binary file for the given key into the directory and stores its location as a translation
   *
   * @param culture      Culture the file belongs to
   * @param existentKeys Map of the known translations, updated with the file location
   * @param directory    Directory the file is saved in
   * @param binaryKey    Key of the binary file
   * @throws Server.ServerException
   */
  public void downloadBinaryFile(Culture culture, HashMap<String, String> existentKeys, File directory, String binaryKey) throws Server.ServerException {
    //check the translation value is already path to the file from the .apk path:
    if (TextUtils.isEmpty(binaryKey)) {
      return;
    }

    String value = existentKeys.get(binaryKey);

    if (value != null && value.startsWith("/data/")) { //it is a file from the bin path
      //skip this file - it does not need to be downloaded
      return;
    }

    String key = binaryKey;
    //if the value exists it is the key that the server-side requires for the file
    //if not use key directly
    if (!TextUtils.isEmpty(value)) {
      key = value;
    }

    // The server key becomes the file name inside the directory.
    File destination = new File(directory, key);
    if (!isInsideDirectory(directory, destination)) {
      return;
    }
    // The translation is saved only after getBinary returns without throwing. A failed download
    // therefore leaves the stored value unchanged.
    mServer.getBinary(culture.getId(), key, destination);
    //save the link to the downloaded file
    Translation binaryTranslation = new Translation(culture.getId(), binaryKey, destination.getAbsolutePath());
    mDatabase.saveTranslation(binaryTranslation);

    //put binary to the map; in case we need to save further locations for other files
    existentKeys.put(binaryKey, binaryTranslation.getValue());

  }

  private static boolean isInsideDirectory(File directory, File file) {
    try {
      // A null directory resolves against the process working directory.
      String base = (directory != null ? directory : new File("")).getCanonicalPath();
      // Without the trailing separator, base "/a/dir" would accept "/a/dir2/x". Canonical paths
      // resolve "..", so a key like "../x" is rejected.
      if (!base.endsWith(File.separator)) {
        base += File.separator;
      }
      return file.getCanonicalPath().startsWith(base);
    } catch (IOException e) {
      return false;
    }
  }
}
