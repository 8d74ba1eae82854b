/*
 * Small working replacement for the speech synthesizer kit's HTTP client (outside code that no
 * registry serves): sends Apache HttpClient requests through the platform's HttpURLConnection.
 * The statistics server can't be had: a setting (setServer) sends every request to another scheme,
 * host and port, such as a server on this machine.
 */
package com.didi.speechsynthesizer.network;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;

import org.apache.http.Header;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHttpResponse;

public class HttpHelper {

    private static volatile URI server;

    private HttpURLConnection connection;

    public HttpHelper(Context context) {
    }

    /** Where requests go instead of the host they name; null sends them where they name. */
    public static void setServer(URI target) {
        server = target;
    }

    public HttpResponse execute(HttpRequestBase request) throws IOException {
        URI uri = request.getURI();
        URI target = server;
        if (target != null) {
            uri = URI.create(target.getScheme() + "://" + target.getRawAuthority() + uri.getRawPath()
                    + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery()));
        }
        connection = (HttpURLConnection) uri.toURL().openConnection();
        connection.setRequestMethod(request.getMethod());
        for (Header header : request.getAllHeaders()) {
            connection.setRequestProperty(header.getName(), header.getValue());
        }
        if (request instanceof HttpEntityEnclosingRequest && ((HttpEntityEnclosingRequest) request).getEntity() != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                ((HttpEntityEnclosingRequest) request).getEntity().writeTo(out);
            }
        }
        int code = connection.getResponseCode();
        BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, code, connection.getResponseMessage());
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream()) {
            if (in != null) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
        }
        response.setEntity(new ByteArrayEntity(body.toByteArray()));
        return response;
    }

    public void close() {
        if (connection != null) {
            connection.disconnect();
        }
    }
}
