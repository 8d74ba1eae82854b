package com.didi.safety.onesdk.upload;

import com.didi.safety.onesdk.detect.CameraDetector;
import com.didichuxing.alphaonesdk.databean.DetectResultBean;
import com.didichuxing.dfbasesdk.thread.ThreadHelper;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends camera frames for detecting on the server (when the collection doesn't detect on the
 * device): the frame with its size, rotation, business and token as a multipart form to the
 * upload URL, within the collection's timeout; a served answer is the frame's detection result,
 * handed to the detector. A frame without an upload URL, or whose upload fails, gets no result.
 */
public class FrameUploader {

    private final CameraDetector detector;
    private final Gson gson = new Gson();

    public FrameUploader(CameraDetector detector) {
        this.detector = detector;
    }

    public void upload(final String url, final byte[] frame, final int width, final int height, final String bizType,
                       final String token, final int timeoutSeconds, final int rotation) {
        if (url == null || frame == null) {
            return;
        }
        ThreadHelper.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                OkHttpClient client = new OkHttpClient.Builder()
                        .callTimeout(Math.max(1, timeoutSeconds), TimeUnit.SECONDS)
                        .build();
                RequestBody body = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("width", String.valueOf(width))
                        .addFormDataPart("height", String.valueOf(height))
                        .addFormDataPart("rotation", String.valueOf(rotation))
                        .addFormDataPart("bizType", bizType == null ? "" : bizType)
                        .addFormDataPart("token", token == null ? "" : token)
                        .addFormDataPart("frame", "frame.yuv", RequestBody.create(MediaType.get("application/octet-stream"), frame))
                        .build();
                try (Response response = client.newCall(new Request.Builder().url(url).post(body).build()).execute()) {
                    if (response.isSuccessful() && response.body() != null) {
                        DetectResultBean result = gson.fromJson(response.body().string(), DetectResultBean.class);
                        detector.onResult(frame, result);
                    }
                } catch (IOException | RuntimeException ignored) {
                    // a failed upload gives this frame no result
                }
            }
        });
    }
}
