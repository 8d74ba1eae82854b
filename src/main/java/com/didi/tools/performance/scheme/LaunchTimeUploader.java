/*
 * Sends one launch-time record to a fixed HTTP endpoint, but only when a stored flag allows it.
 * The singleton's Context must be set before upload is called, because upload builds the
 * preferences store from it. SchemeHandler writes the job id, version strings and enable flag into
 * that store under the same keys read here. upload checks the flag, then doUpload builds a JSON
 * body from the job id, the model and the version. It posts that body asynchronously with OkHttp
 * and only logs the outcome.
 */
package com.didi.tools.performance.scheme;

import android.content.Context;

import com.didi.tools.performance.scheme.model.StartUploadModel;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class LaunchTimeUploader {

    /**
     * Content type of the JSON request body sent by doUpload.
     */
    private final MediaType mediaType = MediaType.parse("application/json; charset=utf-8");

    private com.didi.tools.performance.scheme.util.SchemeSp sp;

    private Context context;

    /**
     * SchemeHandler reads this too and skips writing its settings while it is null.
     */
    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    private LaunchTimeUploader() {
    }

    public static LaunchTimeUploader getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Holder class idiom: INSTANCE is created lazily and thread-safely when getInstance first
     * touches Holder.
     */
    private static class Holder {
        private static final LaunchTimeUploader INSTANCE = new LaunchTimeUploader();
    }


    public void upload(final StartUploadModel model) {
        sp = com.didi.tools.performance.scheme.util.SchemeSp.getInstance(context);
        // The default of false means nothing is sent until a scheme call has stored flag "1".
        boolean flag = sp.getBoolean("enable_upload_flag", false);
        if (flag) {
            doUpload(model);
        }
    }

    private void doUpload(final StartUploadModel model) {

        final com.didi.tools.performance.scheme.util.Logger log = com.didi.tools.performance.scheme.util.Logger.getInstance();
        log.info(UploadConstants.TAG, "[doUpload] execute");
        // A new client is built for every upload.
        OkHttpClient client = new OkHttpClient.Builder().build();
        String json = null;

        Map<String, Object> params = new HashMap<>();
        String build_info = sp.getString("job_id", "0");
        // Example: app_version "5.2.0" and build_version "120" give "5.2.0(120)". If neither is
        // stored, the result is "()".
        String version = sp.getString("app_version", "") + "(" + sp.getString("build_version", "") + ")";
        params.put("job_id", build_info);
        params.put("data", model);
        params.put("version", version);
        json = com.didi.tools.performance.scheme.util.JsonUtil.toJson(params);

        log.info(UploadConstants.TAG, "params [job_id] = " + build_info);
        log.info(UploadConstants.TAG, "upload data" + json);

        RequestBody body = null;
        body = RequestBody.create(mediaType, json);
        Request request = new Request.Builder()
                .url(UploadConstants.UPLOAD_URL)
                .post(body)
                .build();
        Call call = client.newCall(request);
        // enqueue returns at once; the callbacks run later on OkHttp's dispatcher threads, not on
        // the caller's thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 上传失败
                log.error(UploadConstants.TAG, "upload fail ---> " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 上传成功
                try {
                    log.info(UploadConstants.TAG, "upload success ---> boot_info = " + model.toString());
                } finally {
                    // The response body is never read, but it is closed so the connection is
                    // released.
                    response.close();
                }
            }
        });
    }
}
