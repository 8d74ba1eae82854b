package com.didichuxing.tracklib.component.http;

import com.didichuxing.tracklib.cache.store.RequestCacheManager;
import com.didichuxing.tracklib.common.NetConfig;
import com.didichuxing.tracklib.component.http.kop.KOPBuilder;
import com.didichuxing.tracklib.component.http.model.UploadFile;
import com.didichuxing.tracklib.component.http.model.request.BaseRequest;
import com.didichuxing.tracklib.util.BackgroundExecutor;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The track kit: calls of the track gateway (NetConfig's url, KOP-signed query), the body as JSON or multipart with files, sent on the background executor;
 * a resend (retry) that succeeds deletes its cached row.
 */
public class HttpService {
    private static final Set<Integer> IN_QUEUE = Collections.newSetFromMap(new ConcurrentHashMap<Integer, Boolean>());
    private static final Gson GSON = new Gson();
    private static final String BOUNDARY = "----track-boundary";

    public static boolean isRequestInQueue(int requestId) {
        return IN_QUEUE.contains(requestId);
    }

    public static <T> void request(BaseRequest request, HttpCallback.Listener<T> listener, boolean retry) {
        requestWithFiles(request, null, listener, retry);
    }

    public static <T> void requestWithFiles(final BaseRequest request, final Map<String, UploadFile> files,
                                            final HttpCallback.Listener<T> listener, final boolean retry) {
        IN_QUEUE.add(request.getRequestId());
        BackgroundExecutor.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String body = send(request, files);
                    if (retry) {
                        RequestCacheManager.getInstance().deleteRequest(request);
                    }
                    if (listener != null) {
                        listener.onSuccess((T) body);
                    }
                } catch (HttpError e) {
                    if (listener != null) {
                        listener.onFailure(new ErrorBean(e.code, e.getMessage()));
                    }
                } catch (Exception e) {
                    if (listener != null) {
                        listener.onFailure(new ErrorBean(-1, String.valueOf(e)));
                    }
                } finally {
                    IN_QUEUE.remove(request.getRequestId());
                }
            }
        });
    }

    private static String send(BaseRequest request, Map<String, UploadFile> files) throws Exception {
        KOPBuilder kop = new KOPBuilder();
        kop.put(KOPBuilder.KEY_API, request.getApi());
        kop.put(KOPBuilder.KEY_APP_KEY, NetConfig.getAppKey());
        kop.put(KOPBuilder.KEY_API_VERSION, "1.0.0");
        kop.put(KOPBuilder.KEY_TIMESTAMP, String.valueOf(System.currentTimeMillis()));
        kop.putBody(request);
        HttpURLConnection connection = (HttpURLConnection) new URL(NetConfig.getGatewayUrl() + kop.build()).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        if (NetConfig.getKopHeaders() != null) {
            for (Map.Entry<String, String> header : NetConfig.getKopHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        byte[] json = GSON.toJson(request).getBytes(StandardCharsets.UTF_8);
        OutputStream out = null;
        InputStream in = null;
        int code;
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        try {
        if (files == null || files.isEmpty()) {
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            out = connection.getOutputStream();
            out.write(json);
        } else {
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            out = connection.getOutputStream();
            part(out, "Content-Disposition: form-data; name=\"data\"\r\nContent-Type: application/json", json, json.length);
            for (Map.Entry<String, UploadFile> file : files.entrySet()) {
                UploadFile f = file.getValue();
                part(out, "Content-Disposition: form-data; name=\"" + file.getKey() + "\"; filename=\"" + f.getFileName()
                        + "\"\r\nContent-Type: application/octet-stream", f.getData(), f.getLength());
            }
            out.write(("--" + BOUNDARY + "--\r\n").getBytes(StandardCharsets.UTF_8));
        }
        out.close();
        code = connection.getResponseCode();
        in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
        if (in != null) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                answer.write(buffer, 0, n);
            }
            in.close();
        }
        } finally {
            closeQuietly(out);
            closeQuietly(in);
            connection.disconnect();
        }
        String text = answer.toString("UTF-8");
        if (code != 200) {
            throw new HttpError(code, text);
        }
        return text;
    }

    private static void part(OutputStream out, String headers, byte[] data, int length) throws Exception {
        out.write(("--" + BOUNDARY + "\r\n" + headers + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.write(data, 0, length);
        out.write("\r\n".getBytes(StandardCharsets.UTF_8));
    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignored) {
            }
        }
    }

    private static class HttpError extends Exception {
        final int code;

        HttpError(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
