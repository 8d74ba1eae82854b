/*
 * Sends listen-mode requests to the server: submit posts a mode record with an enable flag, and
 * fetch asks for the current settings. Each public entry point hands its work to
 * Schedulers.execute. The private method it defers to builds a NetRequest with the city id and the
 * latitude and longitude from TrackApi, then passes it to NetClient with the caller's callback.
 * The ThreadType chosen at construction fixes the thread on which NetClient delivers that
 * callback.
 */
package com.didi.sdk.business.core.modesettings.api;

import android.text.TextUtils;

import com.didi.sdk.business.api.TrackApi;
import com.didi.sdk.business.core.modesettings.ListenModeApi;
import com.didi.sdk.business.core.modesettings.ListenModeParams;
import com.didi.sdk.business.core.modesettings.ListenModeReporter;
import com.didi.sdk.business.core.modesettings.model.ListenModeResponse;
import com.didi.sdk.foundation.net.NetCallback;
import com.didi.sdk.foundation.net.NetClient;
import com.didi.sdk.foundation.net.NetRequest;
import com.didi.sdk.foundation.passport.PassportInfo;
import com.didi.sdk.tools.utils.Schedulers;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import org.json.JSONException;
import org.json.JSONObject;

public class ListenModeRequest {
    /**
     * Passed to setCallbackThread on every request, so all callbacks from one instance arrive on
     * the same kind of thread.
     */
    private final ThreadType threadType;

    public ListenModeRequest() {
        this(ThreadType.MAIN);
    }

    /**
     * Package-private so code in this package can pick another callback thread; the public
     * constructor fixes it to MAIN.
     */
    ListenModeRequest(ThreadType threadToUse) {
        this.threadType = threadToUse;
    }

    /**
     * Copies the arguments into final locals so the anonymous Runnable can capture them; nothing
     * is sent until Schedulers runs it.
     */
    public void submit(ListenModeResponse response, boolean z, final NetCallback<ListenModeResponse> callback) {
        final ListenModeResponse listenModeResponse = response;
        final boolean z2 = z;
        final NetCallback<ListenModeResponse> netCallback = callback;
        Schedulers.execute(new Runnable() {
            public void run() {
                ListenModeRequest.this.doSubmit(listenModeResponse, z2, netCallback);
            }
        });
    }

    private void doSubmit(ListenModeResponse listenModeMsg, boolean enable, NetCallback<ListenModeResponse> callback) {
        // The same mode record and flag are turned into parameters twice, once for
        // ListenModeReporter and once for the request body.
        ListenModeReporter.report(ListenModeParams.build(listenModeMsg, enable));
        NetRequest.Builder param = new NetRequest.Builder();
        param.setUrl(ListenModeApi.getBaseUrl())
                .setApi(ListenModeApi.getSubmitApi())
                .addParam("city_id", TrackApi.getInstance().getCityId())
                .addParam("lat", Double.valueOf(TrackApi.getInstance().getLatitude()))
                .addParam("lng", Double.valueOf(TrackApi.getInstance().getLongitude()))
                .addParams(ListenModeParams.build(listenModeMsg, enable))
                .setCallbackThread(this.threadType);
        // The current dispatch id, when present, is sent along as extra params.
        String finishOrderId = PassportInfo.getInstance().getDispatchId();
        if (finishOrderId != null && !TextUtils.isEmpty(finishOrderId)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("dispatch_id", PassportInfo.getInstance().getDispatchId());
            } catch (JSONException e) {
                // A put failure is only printed; the object, possibly empty, is still attached as
                // extra_params.
                e.printStackTrace();
            }
            param.addParam("extra_params", jsonObject);
        }
        NetClient.getInstance().send(param.build(), callback);
    }

    public void fetch(final NetCallback<ListenModeResponse> callback) {
        Schedulers.execute(new Runnable() {
            public void run() {
                ListenModeRequest.this.doFetch(callback);
            }
        });
    }

    private void doFetch(NetCallback<ListenModeResponse> callback) {
        // Unlike doSubmit, sends only the city and location with the fetch API, with no mode
        // parameters and no extra_params.
        NetClient.getInstance().send(new NetRequest.Builder()
                .setUrl(ListenModeApi.getBaseUrl())
                .addParam("city_id", TrackApi.getInstance().getCityId())
                .addParam("lat", Double.valueOf(TrackApi.getInstance().getLatitude()))
                .addParam("lng", Double.valueOf(TrackApi.getInstance().getLongitude()))
                .setApi(ListenModeApi.getFetchApi())
                .setCallbackThread(this.threadType)
                .build(), callback);
    }
}
