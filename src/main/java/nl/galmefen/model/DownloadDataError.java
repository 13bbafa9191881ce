/*
 * Carries one download failure as an error code from the ErrorCode set plus optional extra detail,
 * which the single-argument constructor leaves null.
 */
package nl.galmefen.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DownloadDataError {
    private final String mErrorCode;
    private final String mAdditionalData;

    public DownloadDataError(@ErrorCode final String errorCode) {
        this(errorCode, null);
    }

    public DownloadDataError(@ErrorCode final String errorCode, final String additionalData) {
        this.mErrorCode = errorCode;
        this.mAdditionalData = additionalData;
    }

    public
    @ErrorCode
    String getErrorCode() {
        return mErrorCode;
    }

    public String getAdditionalData() {
        return mAdditionalData;
    }

    /**
     * Kept only in source, so it marks intent without any runtime effect; its constants are plain
     * strings reachable as ErrorCode.GENERAL and the like.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrorCode {
        String GENERAL                = "DOWNLOAD_GENERAL_ERROR";
        String CULTURE_DOWNLOAD       = "CULTURE_DOWNLOAD_ERROR";
        String TRANSLATIONS_DOWNLOAD  = "TRANSLATIONS_DOWNLOAD_ERROR";
        String BINARY_FILE_DOWNLOAD   = "BINARY_FILE_DOWNLOAD_ERROR";
    }
}
