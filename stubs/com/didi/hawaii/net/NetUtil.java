package com.didi.hawaii.net;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/** Small working replacement for the map kit's HTTP helper: plain GET/POST over HttpURLConnection. */
public final class NetUtil {

    /** A response body; null when the request failed. */
    public static class NetResponse {
        public int code;
        public byte[] bytResponse;
    }

    private NetUtil() {
    }

    public static NetResponse doGet(String url) {
        return request(url, null, null);
    }

    public static NetResponse doPost(String url, byte[] body) {
        return request(url, body == null ? new byte[0] : body, null);
    }

    /** A POST with extra request headers (none when null). */
    public static NetResponse doPost(String url, byte[] body, Map<String, String> headers) {
        return request(url, body == null ? new byte[0] : body, headers);
    }

    private static NetResponse request(String url, byte[] body, Map<String, String> headers) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (body != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body);
                }
            }
            NetResponse response = new NetResponse();
            response.code = conn.getResponseCode();
            try (InputStream in = response.code < 400 ? conn.getInputStream() : conn.getErrorStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[8192];
                int n;
                while (in != null && (n = in.read(b)) > 0) {
                    buf.write(b, 0, n);
                }
                response.bytResponse = buf.toByteArray();
            }
            return response;
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
