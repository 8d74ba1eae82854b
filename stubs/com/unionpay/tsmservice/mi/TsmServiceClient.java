/*
 * Stand-in for the UnionPay TSM SDK (a third party's SDK over the phone's secure element and the UnionPay
 * TSM app; no registry serves it): the client of the TSM service, its connection and pending callbacks; no service ever connects, so every request answers that it is not connected.
 */
package com.unionpay.tsmservice.mi;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.unionpay.tsmservice.mi.result.base.BaseResult;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class TsmServiceClient extends TsmService {
    volatile boolean connected;
    volatile ITsmService remoteService;
    final Handler handler = new Handler(Looper.getMainLooper());
    final int[] pendingFlags = new int[32];
    private final Map<Integer, Map<String, Object>> callbackMaps = new HashMap<>();
    private String currentKey = "";

    public TsmServiceClient(Context context) {
        super(context);
    }

    public boolean isSessionValid(String sessionId) {
        return connected && remoteService != null && sessionId != null;
    }

    public int sendRequest(JSONObject header, JSONObject body, BaseResult result, StatusCallback errorCallback) {
        return NOT_CONNECTED;
    }

    static synchronized Map<String, Object> getCallbackMap(TsmServiceClient client, int type) {
        Map<String, Object> map = client.callbackMaps.get(type);
        if (map == null) {
            map = new HashMap<>();
            client.callbackMaps.put(type, map);
        }
        return map;
    }

    static void deliverResult(ITsmCallback callback, Bundle result) {
        if (callback == null) {
            return;
        }
        try {
            callback.onResult(result);
        } catch (RemoteException ignored) {
            // the caller's callback is gone
        }
    }

    /** The service's answer unwrapped from its envelope; without the native library it is as sent. */
    static String unwrapResult(String result) {
        return result;
    }

    static String getCurrentKey(TsmServiceClient client) {
        return client.currentKey;
    }

    static void deliverActivityResult(ITsmActivityCallback callback, String type, String message, int code, Bundle extras) {
        if (callback == null) {
            return;
        }
        try {
            callback.onResult(type, message, code, extras);
        } catch (RemoteException ignored) {
            // the caller's callback is gone
        }
    }

    /** The service connected (it never does here). */
    static void onServiceConnected() {
    }

    /** The service went away. */
    static void onServiceDisconnected() {
    }
}
