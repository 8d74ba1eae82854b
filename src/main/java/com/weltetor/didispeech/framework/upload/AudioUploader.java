package com.weltetor.didispeech.framework.upload;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts recorded audio segments, one request each, to the upload address set by the app.
 */
public final class AudioUploader {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static volatile String url;

    private AudioUploader() {
    }

    public static void setUrl(String uploadUrl) {
        url = uploadUrl;
    }

    /** Sends a copy of the segment; the callback gets the response body or the failure. */
    public static void upload(byte[] segment, final UploadCallback callback) {
        final byte[] data = segment.clone();
        final String target = url;
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (target == null) {
                        throw new IOException("no upload address");
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
                    connection.setDoOutput(true);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Content-Type", "audio/pcm");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(data);
                    }
                    int code = connection.getResponseCode();
                    if (code != HttpURLConnection.HTTP_OK) {
                        connection.disconnect();
                        throw new IOException("upload failed: " + code);
                    }
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    try (InputStream in = connection.getInputStream()) {
                        byte[] buffer = new byte[1024];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            body.write(buffer, 0, n);
                        }
                    }
                    callback.onResult(body.toString("UTF-8"));
                } catch (IOException e) {
                    callback.onError(e);
                }
            }
        });
    }
}
