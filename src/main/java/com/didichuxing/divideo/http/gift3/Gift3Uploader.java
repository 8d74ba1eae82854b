package com.didichuxing.divideo.http.gift3;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;

/**
 * The video kit's storage upload: the file as the request body to a signed storage URL, with the
 * headers given, tried up to the times given; the answer's HTTP code (-1 when no try got one).
 */
public final class Gift3Uploader {

    private Gift3Uploader() {
    }

    public static int upload(String url, RequestMethodEnum method, Map<String, String> headers, File file, int tries) {
        int code = -1;
        for (int i = 0; i < Math.max(1, tries) && code == -1; i++) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod(method.name());
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/octet-stream");
                if (headers != null) {
                    for (Map.Entry<String, String> header : headers.entrySet()) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                }
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(Files.readAllBytes(file.toPath()));
                }
                code = connection.getResponseCode();
            } catch (IOException e) {
                code = -1;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        return code;
    }
}
