/*
 * Part of the app upgrade kit: the update check
 * sent to the upgrade server (UpgradeConfig.host) over HTTP, its JSON answer read with Gson.
 */
package com.didichuxing.upgrade.request;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.didichuxing.upgrade.config.UpgradeConfig;
import com.didichuxing.upgrade.model.UpgradeInfo;
import com.didichuxing.upgrade.model.UpgradeResponse;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/** Asks the upgrade server for an update; the answer comes on the main thread. */
public class UpgradeRequest {
    /** No answer: no server set, or the request failed. */
    public static final int ERROR_NETWORK = -1;
    static final String PATH_CHECK = "/api/upgrade/check";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Map<String, String> params;
    private final Callback callback;

    public UpgradeRequest(Map<String, String> params, Callback callback) {
        this.params = params;
        this.callback = callback;
    }

    /** Sends the check on a worker thread. */
    public void execute() {
        new Thread("UpgradeSDK-request") {
            @Override
            public void run() {
                final UpgradeResponse response = check(params);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(response, callback);
                    }
                });
            }
        }.start();
    }

    /** Sends the check on this thread; null when no answer came. */
    static UpgradeResponse check(Map<String, String> params) {
        try {
            return new Gson().fromJson(get(PATH_CHECK, params), UpgradeResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    static void deliver(UpgradeResponse response, Callback callback) {
        if (response == null) {
            callback.onFailed(ERROR_NETWORK);
        } else if (response.errno != 0) {
            callback.onFailed(response.errno);
        } else {
            callback.onSuccess(response.data);
        }
    }

    /** GET of the path on the upgrade server with the parameters as query; the body as text. */
    static String get(String path, Map<String, String> params) throws IOException {
        if (TextUtils.isEmpty(UpgradeConfig.host)) {
            throw new IOException("no upgrade server set");
        }
        Uri.Builder uri = Uri.parse(UpgradeConfig.host + path).buildUpon();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getValue() != null) {
                    uri.appendQueryParameter(e.getKey(), e.getValue());
                }
            }
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.build().toString()).openConnection();
        // Below one second the field holds the upgrade dialog's width ratio (UpgradeDialog.show
        // keeps it within 0.712 to 0.88), not a timeout, so the default applies.
        int timeout = UpgradeConfig.timeoutSeconds >= 1 ? (int) (UpgradeConfig.timeoutSeconds * 1000) : 15000;
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        if (!TextUtils.isEmpty(UpgradeConfig.userAgent)) {
            connection.setRequestProperty("User-Agent", UpgradeConfig.userAgent);
        }
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    public interface Callback {
        /** The offered update; null when there is none. */
        void onSuccess(UpgradeInfo info);

        void onFailed(int errorCode);
    }
}
