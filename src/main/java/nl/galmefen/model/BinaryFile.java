package nl.galmefen.model;

import java.io.File;

/**
 * This class represents the current need information for binary files downloaded from the server.
 *
 */
public class BinaryFile {
    private String mKey;
    private File   mFile;

    /**
     * Pairs a server key with its downloaded local file. Neither argument is checked for null.
     */
    public BinaryFile(final String key, final File file) {
        this.mKey = key;
        this.mFile = file;
    }

    public String getKey() {
        return mKey;
    }

    public File getFile() {
        return mFile;
    }
}
