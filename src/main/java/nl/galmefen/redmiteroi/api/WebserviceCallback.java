/*
 * Declares three form-encoded POST endpoints, one per report kind, each sending the report as a
 * JsonData form field with the X-App-Token header and returning the raw response body unparsed;
 * WebServiceFactory supplies the implementation.
 */
package nl.galmefen.redmiteroi.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface WebserviceCallback {

    @Headers({"X-App-Token: YOUR_APP_TOKEN"})
    @POST("Reports/AddDosingPumpSystemReport")
    @FormUrlEncoded
    Call<ResponseBody> SendDataDosingPump(@Field("JsonData") String jsonData);

    @Headers({"X-App-Token: YOUR_APP_TOKEN"})
    @POST("Reports/AddROIReport")
    @FormUrlEncoded
    Call<ResponseBody> SendDataROI(@Field("JsonData") String jsonData);

    @Headers({"X-App-Token: YOUR_APP_TOKEN"})
    @POST("Reports/AddMedicationTankReport")
    @FormUrlEncoded
    Call<ResponseBody> SendDataMedication(@Field("JsonData") String jsonData);
}
