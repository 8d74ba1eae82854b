package com.didi.map.sdk.assistant.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.didi.map.sdk.assistant.net.action.ActionParam;
import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.net.bubble.BubbleContent;
import com.didi.map.sdk.assistant.net.listening.ListeningContent;
import com.google.gson.Gson;
import com.peltelin.driver.app.AppConfig;
import com.sdk.poibase.model.ResultCallback;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The voice assistant server's calls: the request as a JSON body posted to a path on the app's host,
 * the JSON answer read into its type. The answer, or the failure, comes back on the main thread.
 */
public final class AssistantNetClient {
    public static final String PATH_ACTION = "/map/assistant/v1/action";
    public static final String PATH_LISTENING = "/map/assistant/v1/listening";
    public static final String PATH_BUBBLE = "/map/assistant/v1/bubble";

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static volatile AssistantNetClient instance;

    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    private AssistantNetClient() {
    }

    public static AssistantNetClient getInstance(Context context) {
        if (instance == null) {
            synchronized (AssistantNetClient.class) {
                if (instance == null) {
                    instance = new AssistantNetClient();
                }
            }
        }
        return instance;
    }

    /** The action for what the driver said. */
    public void requestAction(ActionParam param, ResultCallback<ActionResult> callback) {
        post(PATH_ACTION, param, ActionResult.class, callback);
    }

    /** The hints the page shows while the assistant listens. */
    public void requestListening(CommonParam param, ResultCallback<ListeningContent> callback) {
        post(PATH_LISTENING, param, ListeningContent.class, callback);
    }

    /** The prompt texts of the assistant's bubble. */
    public void requestBubble(CommonParam param, ResultCallback<BubbleContent> callback) {
        post(PATH_BUBBLE, param, BubbleContent.class, callback);
    }

    private <T> void post(final String path, final Object param, final Class<T> type, final ResultCallback<T> callback) {
        final String body = gson.toJson(param);
        worker.execute(new Runnable() {
            @Override
            public void run() {
                Request request = new Request.Builder().url(AppConfig.getHost() + path)
                        .post(RequestBody.create(JSON, body)).build();
                T answer = null;
                IOException failure = null;
                try (Response response = client.newCall(request).execute()) {
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new IOException("HTTP " + response.code() + " for " + path);
                    }
                    answer = gson.fromJson(response.body().string(), type);
                    if (answer == null) {
                        throw new IOException("empty answer for " + path);
                    }
                } catch (IOException e) {
                    failure = e;
                } catch (RuntimeException e) {
                    failure = new IOException("bad answer for " + path, e);
                }
                final T result = answer;
                final IOException error = failure;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        if (error != null) {
                            callback.onFailure(error);
                        } else {
                            callback.onSuccess(result);
                        }
                    }
                });
            }
        });
    }
}
