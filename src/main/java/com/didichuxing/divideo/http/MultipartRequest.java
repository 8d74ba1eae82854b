package com.didichuxing.divideo.http;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

/**
 * A multipart form POST: text values, byte parts and files added in order, sent when the answer
 * is asked for; the answer as text.
 */
class MultipartRequest {

    private static final String LINE = "\r\n";
    private final String boundary = "----" + UUID.randomUUID();
    private final HttpURLConnection connection;
    private final ByteArrayOutputStream body = new ByteArrayOutputStream();

    MultipartRequest(String url) throws IOException {
        connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
    }

    void addParam(String name, String value) throws IOException {
        write("--" + boundary + LINE + "Content-Disposition: form-data; name=\"" + name + "\"" + LINE + LINE);
        write((value == null ? "" : value) + LINE);
    }

    void addBytes(String name, byte[] bytes) throws IOException {
        writePart(name, name, bytes);
    }

    void addFile(String name, File file) throws IOException {
        writePart(name, file.getName(), Files.readAllBytes(file.toPath()));
    }

    String getResponse() throws IOException {
        write("--" + boundary + "--" + LINE);
        try (OutputStream out = connection.getOutputStream()) {
            body.writeTo(out);
        }
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                answer.write(buffer, 0, n);
            }
            return answer.toString("UTF-8");
        }
    }

    void disconnect() {
        connection.disconnect();
    }

    private void writePart(String name, String fileName, byte[] bytes) throws IOException {
        write("--" + boundary + LINE + "Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + fileName + "\""
                + LINE + "Content-Type: application/octet-stream" + LINE + LINE);
        body.write(bytes == null ? new byte[0] : bytes);
        write(LINE);
    }

    private void write(String text) throws IOException {
        body.write(text.getBytes(StandardCharsets.UTF_8));
    }
}
