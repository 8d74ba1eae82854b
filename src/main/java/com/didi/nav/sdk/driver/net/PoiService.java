package com.didi.nav.sdk.driver.net;

import android.content.Context;

import com.didi.nav.sdk.driver.data.model.IllegalStopResponse;
import com.didichuxing.foundation.rpc.RpcService;
import com.peltelin.driver.app.AppConfig;

import java.util.Map;

public class PoiService extends BaseRpcService<PoiApi> {
    /**
     * base url of poi, where the app's host setting names none
     */
    private static final String BASE_URL = "https://poi.map.example";

    private static Context appContext;

    /**
     * Get PoiService instance
     *
     * @param ctx
     * @return PoiService
     */
    public static PoiService getInstance(Context ctx) {
        appContext = ctx.getApplicationContext();
        return Holder.INSTANCE;
    }

    private PoiService(Context context) {
        super(context);
    }

    @Override
    protected Class<PoiApi> serviceClass() {
        return PoiApi.class;
    }

    @Override
    protected String baseUrl() {
        return AppConfig.getHost(BASE_URL);
    }

    /**
     * Requests the end park line.
     *
     * @param params      body params
     * @param queryParams query params
     * @param callback    callback function
     */
    public void endParkLine(Map<String, Object> params,
                            Map<String, Object> queryParams,
                            RpcService.Callback<IllegalStopResponse> callback) {
        // Stays null when the instance was built without a context; the request is then dropped
        // and the callback never fires.
        if (service != null) {
            service.endParkLine(params, queryParams, callback);
        }
    }

    /**
     * Lazy holder: the instance is made on the first getInstance, after appContext has been set.
     */
    private static class Holder {

        static final PoiService INSTANCE = new PoiService(appContext);

    }

}
