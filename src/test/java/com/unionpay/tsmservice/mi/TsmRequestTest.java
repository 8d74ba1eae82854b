package com.unionpay.tsmservice.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.IBinder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A TSM request built and run by the client: no TSM app is bound, so it ends at the key handshake, not connected; past the handshake the builder's request is sent. */
@RunWith(RobolectricTestRunner.class)
public class TsmRequestTest {
    @Test
    public void requestEndsNotConnectedWithoutAnAnswer() throws Exception {
        List<String> heard = new ArrayList<>();
        ITsmCallback callback = new ITsmCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                heard.add(errorCode);
            }

            @Override
            public void onResult(Bundle bundle) {
                heard.add("result");
            }

            @Override
            public IBinder asBinder() {
                return null;
            }
        };
        ServiceRequest request = RequestBuilder.create()
                .setService(new TsmServiceClient(RuntimeEnvironment.getApplication()))
                .setDefaultServiceType()
                .setRequestJson(new JSONObject().put("cardNo", "6222000000000000"))
                .setCallback(callback)
                .build();

        assertEquals(TsmService.NOT_CONNECTED, request.execute());
        assertTrue(heard.isEmpty());
    }

    @Test
    public void aBuilderRequestReachesTheServiceOnceTheSessionKeyIsAgreed() throws Exception {
        List<JSONObject> sent = new ArrayList<>();
        TsmServiceClient bound = new TsmServiceClient(RuntimeEnvironment.getApplication()) {
            @Override
            public int request(int timeout, String[] out) {
                out[0] = "session";
                return 0;
            }

            @Override
            public int request(String request, String[] out) {
                return 0;
            }

            @Override
            public int request(JSONObject response, JSONObject request, ITsmCallback callback,
                    ITsmProgressCallback progressCallback) {
                sent.add(request);
                return 0;
            }
        };
        JSONObject card = new JSONObject().put("cardNo", "6222000000000000");
        ServiceRequest request = RequestBuilder.create().setService(bound).setDefaultServiceType().setRequestJson(card).build();

        assertEquals(0, request.execute());
        assertEquals(List.of(card), sent);
    }
}
