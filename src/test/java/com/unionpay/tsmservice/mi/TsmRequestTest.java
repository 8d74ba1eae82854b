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

/** A TSM request built and run by the client: no TSM app is bound, so it ends at the key handshake, not connected. */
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
}
