/*
 * The safety kit's backend service: the device report upload, a JSON body.
 */
package com.didi.sdk.business.core.safety.net;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AppService {
    @POST("safety/collect/uploadDeviceMsg")
    Call<ApiResult<Void>> uploadDeviceReportMsg(@Body RequestBody body);
}
