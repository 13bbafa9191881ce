/*
 * Builds the Retrofit implementation of WebserviceCallback over an OkHttp client with 60-second
 * timeouts, converting bodies with Gson. The base address comes from the reportsservice.url system
 * property, else BASE_URL, and the relative endpoint paths resolve against it.
 */
package nl.galmefen.redmiteroi.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class WebServiceFactory {

    private static final String BASE_URL             = "https://services.example/api/v1/";

    public static WebserviceCallback webService;

    public static WebserviceCallback getInstance()
    {
        // Clearing the field first makes the null check below always pass, so every call builds a
        // new client and service and overwrites the shared field.
        webService = null;

        OkHttpClient.Builder httpClient = null;
        new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);

        // Timeouts of one minute for reading, writing and connecting
        httpClient = new OkHttpClient.Builder();
        httpClient.readTimeout(1 * 60, TimeUnit.SECONDS);
        httpClient.writeTimeout(1 * 60, TimeUnit.SECONDS);
        httpClient.connectTimeout(1 * 60, TimeUnit.SECONDS);

        if (webService == null)
        {
            //Create Retrofit object
            webService = new Retrofit.Builder()
                    .baseUrl(System.getProperty("reportsservice.url", BASE_URL))
                    .client(httpClient.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(WebserviceCallback.class);
        }

        return webService;
    }
}
