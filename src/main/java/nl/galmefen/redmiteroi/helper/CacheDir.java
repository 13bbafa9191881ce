package nl.galmefen.redmiteroi.helper;

import android.content.Context;

import java.io.File;

public class CacheDir {

    private final Context mContext;

    public CacheDir(final Context context) {
        this.mContext = context;
    }

    /**
     * @return a directory on the external cache dir. If unavailable the local cache dir is used.
     */
    public File dir(String name) {
        // Null only when neither cache dir is available, so callers must check.
        File cacheDir = get();
        if (cacheDir == null)
            return null;

        File dir = new File(cacheDir, name);
        // mkdirs also creates missing parents; an existing dir is returned unchanged.
        if (!dir.exists())
            dir.mkdirs();

        return dir;
    }

    /**
     * @return external cache dir. If unavailable the local cache dir is used.
     */
    public File get() {
        File externalCacheDir = mContext.getExternalCacheDir();
        return externalCacheDir == null ? mContext.getCacheDir() : externalCacheDir;
    }


}
