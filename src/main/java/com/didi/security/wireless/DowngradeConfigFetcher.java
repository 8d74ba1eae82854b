/*
 * Fetches a remote downgrade decision through a native synchronous request and hands a single
 * DowngradeResult to the caller's callback. fetch races a worker thread doing the request against
 * a 2-second Timer; whichever reaches markStarted first delivers, and the other is dropped. The
 * callback therefore runs on a background thread, not the main thread, and because the started
 * flag is static, at most one result is delivered per process.
 */
package com.didi.security.wireless;

import android.content.Context;
import android.text.TextUtils;

import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class DowngradeConfigFetcher {
    private static volatile boolean fetchStarted = false;

    public interface DowngradeCallback {
        void onResult(DowngradeResult downgradeResult);
    }

    public static void fetch(final Context context, final DowngradeCallback downgradeCallback) {
        // Fallback: deliver a default result if the request has not answered within 2 seconds.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                if (markStarted()) {
                    downgradeCallback.onResult(new DowngradeResult());
                }
            }
        }, 2 * 1000);
        new Thread() {
            @Override
            public void run() {
                String result = null;
                try {
                    long startTime = System.currentTimeMillis();
                    result = SecurityLib.nativeSyncRequestDowngradeConfig(context);
                    // Timing and outcome reach analytics only when the cached downgrade_log flag
                    // is set; an empty response counts as failure, with code 1 and the native
                    // error text.
                    if (DowngradeCache.isDowngradeLogEnabled()) {
                        boolean success = !TextUtils.isEmpty(result);
                        long costTime = System.currentTimeMillis() - startTime;
                        Map<String, Object> map = new HashMap<>();
                        map.put("code", success ? 0 : 1);
                        map.put("error", success ? "" : SecurityLib.nativeGetDowngradeApiError());
                        map.put("time", costTime);
                        map.put("data", result);
                        OmegaSDK.trackEvent("tech_wsg_downgrade_config", map);
                    }
                } catch (Throwable e) {
                }
                // Example: a response {"data":{"data":"1"}} sets isOne and "0" sets isZero; any
                // other value, a missing key or a parse error leaves both false, the same as the
                // timeout result.
                if (markStarted()) {
                    DowngradeResult downgradeResult = new DowngradeResult();
                    if (!TextUtils.isEmpty(result)) {
                        try {
                            JSONObject jSONObject = new JSONObject(result);
                            if (jSONObject.has("data")) {
                                JSONObject data = jSONObject.getJSONObject("data");
                                if (data != null) {
                                    String name = data.getString("data");
                                    if ("0".equals(name)) {
                                        downgradeResult.isZero = true;
                                    } else if ("1".equals(name)) {
                                        downgradeResult.isOne = true;
                                    }
                                }
                            }
                        } catch (Throwable th) {
                        }
                    }
                    downgradeCallback.onResult(downgradeResult);
                }
            }
        }.start();
    }

    // Returns true only for the first caller, so the callback fires once.
    private static boolean markStarted() {
        // Double-checked: the volatile read skips the lock once the flag is set, and the
        // synchronized recheck stops two racing callers from both winning.
        if (!fetchStarted) {
            synchronized (DowngradeConfigFetcher.class) {
                if (!fetchStarted) {
                    fetchStarted = true;
                    return true;
                }
            }
        }
        return false;
    }
}
