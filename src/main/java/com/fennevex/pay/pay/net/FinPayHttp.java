package com.fennevex.pay.pay.net;

import android.os.Handler;
import android.os.Looper;

import com.fennevex.pay.pay.FinPayTask;
import com.fennevex.pay.pay.model.pay.FinPaySDKPayParams;
import com.fennevex.pay.pay.util.LogUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peltelin.driver.app.AppConfig;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The pay kit's server calls: a form POST to a path on the app's host; the answer
 * {@code {"errno", "errmsg", "data"}} comes back on the main thread (errno -1: no answer).
 */
public final class FinPayHttp {
    public static final int NO_ANSWER = -1;
    private static final FinPayHttp INSTANCE = new FinPayHttp();

    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    public interface Callback {
        void onAnswer(int errno, String errmsg, JsonObject data);
    }

    private FinPayHttp() {
    }

    public static FinPayHttp getInstance() {
        return INSTANCE;
    }

    /** The parameters every call carries: the user's token and the order of the payment. */
    public Map<String, String> params() {
        Map<String, String> params = new LinkedHashMap<>();
        FinPaySDKPayParams pay = FinPayTask.getInstance().getPayParams();
        if (pay != null) {
            put(params, "token", pay.token);
            put(params, "order_id", pay.order_id);
        }
        return params;
    }

    public static void put(Map<String, String> params, String name, String value) {
        if (value != null) {
            params.put(name, value);
        }
    }

    public void post(final String path, final Map<String, String> params, final Callback callback) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                FormBody.Builder body = new FormBody.Builder();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    body.add(entry.getKey(), entry.getValue());
                }
                Request request = new Request.Builder().url(AppConfig.getHost() + path).post(body.build()).build();
                JsonObject answer = null;
                try (Response response = client.newCall(request).execute()) {
                    if (response.isSuccessful() && response.body() != null) {
                        answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    }
                } catch (IOException | RuntimeException e) {
                    LogUtil.e("request " + path + " failed: " + e);
                }
                final JsonObject result = answer;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            callback.onAnswer(NO_ANSWER, "The network is not available", null);
                            return;
                        }
                        JsonElement data = result.get("data");
                        callback.onAnswer(result.has("errno") ? result.get("errno").getAsInt() : NO_ANSWER,
                                result.has("errmsg") ? result.get("errmsg").getAsString() : "",
                                data != null && data.isJsonObject() ? data.getAsJsonObject() : null);
                    }
                });
            }
        });
    }
}
