/*
 * Reads a raw resource fully into a String, decoding it as UTF-8.
 */
package nl.galmefen.redmiteroi.helper;

import android.content.Context;
import android.support.annotation.RawRes;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

public class RawReader {

    private final Context mContext;

    public RawReader(Context context) {
        this.mContext = context;
    }

    /**
     * Copies 1024 chars at a time until read returns -1. The input stream is closed in finally, so
     * it is closed even when reading throws, and any IOException reaches the caller.
     */
    public String getString(@RawRes int resId) throws IOException {
        InputStream inputStream = mContext.getResources().openRawResource(resId);

        Writer writer = new StringWriter();

        char[] buffer = new char[1024];
        try {
            Reader reader = new BufferedReader(
                    new InputStreamReader(inputStream, "UTF-8"));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
        } finally {
            inputStream.close();
        }

        return writer.toString();
    }
}
