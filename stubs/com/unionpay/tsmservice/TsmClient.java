/*
 * Stand-in for the UnionPay TSM SDK (a third party's SDK over the phone's secure element and the UnionPay
 * TSM app; no registry serves it): the TSM service's connection and pending callbacks; no service ever connects, so every request answers that it is not connected.
 */
package com.unionpay.tsmservice;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.unionpay.tsmservice.result.base.RecordResult;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class TsmClient {
    /** No UnionPay TSM app is here to bind: the service is never connected. */
    public static final int NOT_CONNECTED = -8;

    volatile boolean serviceConnected;
    volatile ITsmService service;
    final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Integer, Map<String, Object>> callbacks = new HashMap<>();
    private String currentKey = "";

    public boolean isServiceConnected() {
        return serviceConnected && service != null;
    }

    public int sendRequest(JSONObject header, JSONObject body, RecordResult callback, ITsmProgressCallback progress) {
        return NOT_CONNECTED;
    }

    static synchronized Map<String, Object> getCallbacks(TsmClient client, int type) {
        Map<String, Object> map = client.callbacks.get(type);
        if (map == null) {
            map = new HashMap<>();
            client.callbacks.put(type, map);
        }
        return map;
    }

    static String getCurrentKey(TsmClient client) {
        return client.currentKey;
    }

    static boolean isRequestValid(TsmClient client, String requestId) {
        return requestId != null && client.isServiceConnected();
    }

    static void dispatchActivityResult(ITsmActivityCallback callback, String first, String second, int resultCode, Bundle data) {
        if (callback == null) {
            return;
        }
        try {
            callback.onResult(first, second, resultCode, data);
        } catch (RemoteException ignored) {
            // the caller's callback is gone
        }
    }
}
