/*
 * Talks to the remote translation service over HTTP GET. Each ServerRequest subclass supplies a
 * method name and query parameters that getUrl joins with the app id and subscriber, and the
 * request runs on an Apache DefaultHttpClient with 60-second timeouts. JSON answers are parsed by
 * Gson into ServerResponse subclasses, while binary answers are streamed straight into a file.
 * Failures map onto the ServerException hierarchy: timeouts become ServerTimeoutException, other
 * I/O ServerIOException, status 503 ServerServiceUnavailable, other non-200 statuses plain
 * ServerException, malformed JSON JsonSyntaxServerException, and a ResultStatus other than
 * "Succeeded" a ServerException carrying that status. Timestamps are sent in one date pattern and
 * parsed from responses in another.
 */
package nl.galmefen.translationservice.translation;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nl.galmefen.helper.LogHelper;
import nl.galmefen.model.Culture;
import nl.galmefen.model.Translation;
import nl.galmefen.translationservice.R;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class Server {

    /**
     * Milliseconds, used for both the connection timeout and the socket read timeout.
     */
    private static final int TIMEOUT = 60000;
    /**
     * Pattern for timestamps sent as query parameters: day-month-year with 24-hour time and no
     * seconds, so sent values are cut to the minute.
     */
    private static final String SERVER_TIMESTAMP_INPUT = "dd-MM-yyyy HH:mm";
    /**
     * Pattern Gson uses to parse Date fields in responses: month/day/year with seconds and an
     * AM/PM marker.
     */
    private static final String SERVER_TIMESTAMP_OUTPUT = "MM/dd/yyyy hh:mm:ss a";
    /**
     * Built with the default locale and time zone and shared by both timestamped request types.
     */
    private static final SimpleDateFormat FORMATTER = new SimpleDateFormat(SERVER_TIMESTAMP_INPUT);

    public static class ServerException extends Exception {

        private static final long serialVersionUID = 5323462119262945370L;

        public ServerException(String detailMessage) {
            super(detailMessage);
        }
    }

    public static class JsonSyntaxServerException extends ServerException {

        private static final long serialVersionUID = 8193433181703696412L;

        public JsonSyntaxServerException(String detailMessage) {
            super(detailMessage);
        }
    }

    public static class ServerIOException extends ServerException {

        private static final long serialVersionUID = -258298430399046762L;

        public ServerIOException(String detailMessage) {
            super(detailMessage);
        }
    }

    public static class ServerServiceUnavailable extends ServerException {

        private static final long serialVersionUID = -4478822664234072458L;

        public ServerServiceUnavailable(String detailMessage) {
            super(detailMessage);
        }
    }

    /**
     * Extends ServerIOException, so a catch of ServerIOException also receives timeouts.
     */
    public static class ServerTimeoutException extends ServerIOException {

        private static final long serialVersionUID = -258298430399046762L;

        public ServerTimeoutException(String detailMessage) {
            super(detailMessage);
        }
    }

    /**
     * Gson fills these fields from the JSON names "Result" and "ResultStatus".
     */
    private abstract class ServerResponse<T> {
        @SerializedName("Result")
        private T mData;
        @SerializedName("ResultStatus")
        private String mResultStatus;

        public T getData() {
            return mData;
        }

        public String getResultStatus() {
            return mResultStatus;
        }

        public boolean isError() {
            // Any status other than exactly "Succeeded" is an error, including a missing status,
            // which leaves the field null.
            return !"Succeeded".equals(mResultStatus);
        }

    }

    private class GetAvailableCulturesResponse extends ServerResponse<Culture[]> {

    }

    private class GetTranslatedItemsResponse extends ServerResponse<Translation[]> {

    }

    private abstract class ServerRequest {

        final String getUrl() {
            // The base URL can be replaced through the system property translationservice.url.
            // Example: a translations request with a timestamp becomes
            // <base>/translationservice/v2/GetTranslatedItems?appID=...&subscriber=...&timestamp=...,
            // with appID and subscriber always placed before the request's own parameters.
            Uri.Builder uri = Uri.parse(System.getProperty("translationservice.url", "https://api.localization.example")).buildUpon()
                    .appendEncodedPath("translationservice/v2").appendPath(getMethodName())
                    .appendQueryParameter("appID", mAppId)
                    .appendQueryParameter("subscriber", mSubscriber);
            for (BasicNameValuePair params : getParams()) {
                uri.appendQueryParameter(params.getName(), params.getValue());
            }
            return uri.build().toString();
        }

        protected List<BasicNameValuePair> getParams() {
            // Returns a new mutable list on every call so that subclasses can add their parameters
            // to it.
            return new ArrayList<BasicNameValuePair>();
        }

        protected abstract String getMethodName();

    }

    private class GetAvailableCulturesRequest extends ServerRequest {

        private Date mTimestamp;

        public GetAvailableCulturesRequest(Date aTimestamp) {
            mTimestamp = aTimestamp;
        }

        @Override
        protected List<BasicNameValuePair> getParams() {
            List<BasicNameValuePair> params = super.getParams();
            // A null timestamp leaves the parameter out of the URL altogether.
            if (mTimestamp != null) {
                params.add(new BasicNameValuePair("timestamp", Server.FORMATTER.format(mTimestamp)));
            }
            return params;
        }

        @Override
        protected String getMethodName() {
            return "GetAvailableCultures";
        }

    }

    private class GetTranslatedItemsRequest extends ServerRequest {

        private Date mTimestamp;

        public GetTranslatedItemsRequest(Date aTimestamp) {
            mTimestamp = aTimestamp;
        }

        @Override
        protected List<BasicNameValuePair> getParams() {
            List<BasicNameValuePair> params = super.getParams();
            if (mTimestamp != null) {
                params.add(new BasicNameValuePair("timestamp", Server.FORMATTER.format(mTimestamp)));
            }
            return params;
        }

        @Override
        protected String getMethodName() {
            return "GetTranslatedItems";
        }
    }

    private class GetBinaryRequest extends ServerRequest {

        private String mCulture;
        private String mKey;

        public GetBinaryRequest(String aCulture, String aKey) {
            mCulture = aCulture;
            mKey = aKey;
        }

        @Override
        protected List<BasicNameValuePair> getParams() {
            List<BasicNameValuePair> params = super.getParams();
            // Culture is always sent, and resourceKey only when a key is given.
            params.add(new BasicNameValuePair("Culture", mCulture));
            if (mKey != null)
                params.add(new BasicNameValuePair("resourceKey", mKey));
            return params;
        }

        @Override
        protected String getMethodName() {
            return "GetBinary";
        }
    }

    private DefaultHttpClient mHttpClient;

    private String mAppId;
    private String mSubscriber;

    private final Context mContext;

    private Gson mGson;

    public Server(Context anApplicationContext, String anAppId, String anAppToken) {
        mAppId = anAppId;
        // The app token is sent as the subscriber query parameter of every request.
        mSubscriber = anAppToken;
        mContext = anApplicationContext.getApplicationContext();
        initializeHttpClient();
        // Dates are parsed with SERVER_TIMESTAMP_OUTPUT: 12-hour clock with an AM/PM marker.
        mGson = new GsonBuilder().setDateFormat(SERVER_TIMESTAMP_OUTPUT).create();
    }

    private HttpGet createHttpGet(ServerRequest aRequest) {
        HttpGet httpGet = new HttpGet(aRequest.getUrl());
        httpGet.setHeader("X-App-token", "YOUR_APP_TOKEN");
        LogHelper.d(getClass(), "Send request :" + httpGet.getURI().toString());
        return httpGet;
    }

    public Translation[] getTranslations(@Nullable Date aTimestamp) throws ServerException {
        // The result can be null when the response has no Result field.
        return createRequest(new GetTranslatedItemsRequest(aTimestamp), GetTranslatedItemsResponse.class).getData();
    }

    public Culture[] getCultures(@Nullable Date aTimestamp) throws ServerException {
        return createRequest(new GetAvailableCulturesRequest(aTimestamp), GetAvailableCulturesResponse.class).getData();
    }

    public File getBinary(@NonNull String aCultureCode, @NonNull String aKey, File file) throws ServerException {
        // The response body is written into the given file, and that same File object is returned.
        return createGetBinaryRequest(new GetBinaryRequest(aCultureCode, aKey), file);
    }

    protected final <T extends ServerResponse<?>> T createRequest(Gson aGson, ServerRequest aRequest, Class<? extends T> aResponseClass) throws ServerException {
        return createRequestImplementation(aGson, aRequest, aResponseClass);
    }

    protected final <T extends ServerResponse<?>> T createRequest(ServerRequest aRequest, Class<? extends T> aResponseClass) throws ServerException {
        return createRequest(mGson, aRequest, aResponseClass);
    }

    protected File createGetBinaryRequest(ServerRequest aRequest, File file) throws ServerException {
        try {
            HttpGet httpGet = createHttpGet(aRequest);
            HttpResponse response = mHttpClient.execute(httpGet);

            int statusCode = response.getStatusLine().getStatusCode();
            if (statusCode == HttpStatus.SC_OK) {
                // Only a 200 response writes the file; every other status throws before anything
                // is written.
                return saveInputStreamAsFile(response.getEntity().getContent(), file);
            } else if (statusCode == HttpStatus.SC_SERVICE_UNAVAILABLE) {
                throw new ServerServiceUnavailable(mContext.getString(R.string.er_server_service_unavailable));
            } else {
                String reasonPhrase = response.getStatusLine().getReasonPhrase();
                String errorMessageDetails = "Got error from server. Status code: " + statusCode + ". Reason: " + reasonPhrase
                        + ".";
                LogHelper.e(Server.class, errorMessageDetails);
                throw new ServerException(errorMessageDetails);
            }
        } catch (ConnectTimeoutException e) {
            LogHelper.e(Server.class, e);
            throw new ServerTimeoutException(mContext.getString(R.string.er_server_timed_out));
        } catch (SocketTimeoutException e) {
            LogHelper.e(Server.class, e);
            throw new ServerTimeoutException(mContext.getString(R.string.er_server_timed_out));
        } catch (IOException e) {
            LogHelper.e(Server.class, e);
            // Also catches failures while writing the file, since saveInputStreamAsFile throws
            // IOException.
            throw new ServerIOException(getString(R.string.er_server_could_not_connect));
        }
    }

    private File saveInputStreamAsFile(InputStream aInputStream, File aFile) throws IOException {
        try {
            final OutputStream output = new FileOutputStream(aFile);
            try {
                final byte[] buffer = new byte[4096];
                int read;

                // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
                while ((read = aInputStream.read(buffer)) != -1)
                    output.write(buffer, 0, read);

                output.flush();
            } finally {
                // The nested finally blocks close the output stream and then the input stream,
                // even when the copy fails.
                output.close();
            }
        } finally {
            aInputStream.close();
        }
        return aFile;
    }

    protected <T extends ServerResponse<?>> T createRequestImplementation(Gson aGson, ServerRequest aRequest,
                                                                          Class<? extends T> aResponseClass) throws ServerException {
        String json = getJsonResponse(aRequest);
        try {
            // A ServerException thrown for a non-success status is not a JsonSyntaxException, so
            // it passes through the catch below unchanged.
            T data = aGson.fromJson(json, aResponseClass);
            if (data.isError()) {
                throw new ServerException(data.getResultStatus());
            }
            return data;
        } catch (JsonSyntaxException e) {
            LogHelper.e(Server.class, e);
            LogHelper.e(Server.class, "Received malformed JSON repsonse. Raw data:" + json);
            throw new JsonSyntaxServerException(mContext.getString(R.string.er_server_json_syntax));
        }
    }

    /**
     * Synchronized on the Server instance, so one JSON request per instance runs at a time; binary
     * downloads are not synchronized.
     */
    synchronized private String getJsonResponse(ServerRequest aRequest) throws ServerException {
        try {
            HttpGet httpGet = createHttpGet(aRequest);
            HttpResponse response = mHttpClient.execute(httpGet);

            int statusCode = response.getStatusLine().getStatusCode();
            if (statusCode == HttpStatus.SC_OK) {
                return EntityUtils.toString(response.getEntity());
            } else if (statusCode == HttpStatus.SC_SERVICE_UNAVAILABLE) {
                throw new ServerServiceUnavailable(mContext.getString(R.string.er_server_service_unavailable));
            } else {
                String reasonPhrase = response.getStatusLine().getReasonPhrase();
                String errorMessageDetails = "Got error from server. Status code: " + statusCode + ". Reason: " + reasonPhrase
                        + ".";
                LogHelper.e(Server.class, errorMessageDetails);
                throw new ServerException(errorMessageDetails);
            }
        } catch (ConnectTimeoutException e) {
            LogHelper.e(Server.class, e);
            throw new ServerTimeoutException(mContext.getString(R.string.er_server_timed_out));
        } catch (SocketTimeoutException e) {
            LogHelper.e(Server.class, e);
            throw new ServerTimeoutException(mContext.getString(R.string.er_server_timed_out));
        } catch (IOException e) {
            LogHelper.e(Server.class, e);
            throw new ServerIOException(getString(R.string.er_server_could_not_connect));
        } catch (ServerException e) {
            // Rethrown as it is so that the status-based exceptions from the try block are not
            // rewrapped by the general Exception catch below.
            throw e;
        } catch (Exception e) {
            LogHelper.e(Server.class, e);
            // Any other failure, such as a runtime exception from the client, is reported as a
            // connection error.
            throw new ServerIOException(getString(R.string.er_server_could_not_connect));
        }
    }

    protected String getString(int aResId, Object... aFormatArgs) {
        return mContext.getString(aResId, aFormatArgs);
    }

    protected String getString(int aResId) {
        return mContext.getString(aResId);
    }

    private void initializeHttpClient() {
        BasicHttpParams basicHttpParams = new BasicHttpParams();
        // The connection timeout limits how long connecting may take, and the socket timeout
        // limits each wait for data while reading.
        HttpConnectionParams.setConnectionTimeout(basicHttpParams, TIMEOUT);
        HttpConnectionParams.setSoTimeout(basicHttpParams, TIMEOUT);
        mHttpClient = new DefaultHttpClient(basicHttpParams);
    }
}
