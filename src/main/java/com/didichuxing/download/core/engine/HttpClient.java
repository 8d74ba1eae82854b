/*
 * Opens one HTTP or HTTPS connection for a download, optionally limited to a byte range or sent as
 * a HEAD request, and exposes its status, length and body stream through HttpConnection. Callers
 * set the keep-alive and redirect flags first, then call connect, which builds the connection,
 * sends the request, and stores the status code and body stream. The getters and read work only
 * after connect. HttpFactory is how outside code creates instances, since the constructor is
 * package-private, and close releases both the connection and the stream.
 */
package com.didichuxing.download.core.engine;

import com.didichuxing.download.hundredthirtysixqveafzck.DownloadUtils;
import com.didichuxing.download.hundredthirtysixqveafzck.hundredthirtysixfpxze.HttpConnection;
import com.didichuxing.download.hundredthirtysixqveafzck.hundredthirtysixfpxze.HttpConnection.Factory;
import com.didichuxing.upgrade.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLStreamHandler;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class HttpClient implements HttpConnection {

    private static final String IDENTITY_ENCODING = "identity";

    /**
     * Assigned by connect; getContentLength and close read it, so it is null until connect runs.
     */
    private HttpURLConnection connection;

    private String urlString;

    /**
     * Inclusive byte offsets sent in the Range header; when both are zero the whole resource is
     * requested with no Range header.
     */
    private long start;

    private long end;

    private InputStream inputStream;

    /**
     * Stays 0 until connect reads the status line.
     */
    private int responseCode;

    /**
     * Read only inside connect, so changing this or keepAlive after connect has no effect on the
     * open request.
     */
    private boolean followRedirects = true;

    private boolean keepAlive;

    HttpClient(final String urlString, long start, long end) {
        this.urlString = urlString;
        this.start = start;
        this.end = end;
    }

    @Override
    public int getContentLength() {
        return connection.getContentLength();
    }

    @Override
    public int getResponseCode() {

        return responseCode;
    }

    @Override
    public boolean isSuccessful() {
        int code = getResponseCode();
        // Any 2xx counts, so a 206 partial response is also a success.
        return code >= 200 && code < 300;
    }

    @Override
    public InputStream getInputStream() {
        return inputStream;
    }

    @Override
    public void connect(boolean head) throws IOException {
        Logger.d(LOG_TAG, " start to build https url connection  "
                + System.currentTimeMillis());
        // HTTPS gets its own SSL socket factory; plain HTTP differs only in the handler class it
        // tries.
        if (urlString.startsWith(HTTPS_SCHEME)) {
            URL url;
            try {
                final URLStreamHandler handler;
                // HEAD requests skip the reflective handler and use the default one.
                if (head) {
                    url = new URL(urlString);
                } else {
                    // use the platform's okhttp handler directly, falling back to the default on failure
                    handler = (URLStreamHandler) Class.forName("com.android.okhttp.HttpsHandler").newInstance();
                    url = new URL(null, urlString, handler);
                }
            } catch (Exception e) {
                url = new URL(urlString);
            }
            HttpsURLConnection httpsURLConnection = (HttpsURLConnection) url.openConnection();
            final SSLContext sslContext = createSslContext();
            // A null context means SSLContext creation failed; it becomes an IOException so
            // callers see a single failure type.
            if (null == sslContext) {
                throw new IOException("create ssl context failed.");
            }
            httpsURLConnection.setSSLSocketFactory(sslContext.getSocketFactory());
            connection = httpsURLConnection;
        } else {
            URL url;
            try {
                final URLStreamHandler handler;
                if (head) {
                    url = new URL(urlString);
                } else {
                    handler = (URLStreamHandler) Class.forName("com.android.okhttp.HttpHandler").newInstance();
                    url = new URL(null, urlString, handler);
                }
            } catch (Exception e) {
                url = new URL(urlString);
            }
            connection = (HttpURLConnection) url.openConnection();

        }
        // Asking for identity encoding keeps the body uncompressed, so the content length and
        // Range offsets count the same bytes that read returns.
        connection.setRequestProperty(ACCEPT_ENCODING, IDENTITY_ENCODING);
        connection.setConnectTimeout(30 * 1000);
        connection.setReadTimeout(30 * 1000);
        if (head) {
            connection.setRequestMethod("HEAD");
        }
        connection.setDefaultUseCaches(false);
        connection.setInstanceFollowRedirects(followRedirects);
        connection.setRequestProperty("Connection", keepAlive ? "keep-alive" : "close");
        // For example start 100 and end 199 send bytes=100-199, which asks for 100 bytes because
        // both ends are inclusive.
        if (start != 0 || end != 0) {
            connection.setRequestProperty(RANGE, "bytes=" + start + "-" + end);
        }
        // The status is stored before getInputStream, which throws for 4xx and 5xx replies, so the
        // code is still recorded when connect fails that way.
        responseCode = connection.getResponseCode();
        inputStream = connection.getInputStream();
        Logger.d(LOG_TAG, " build https url connection done "
                + System.currentTimeMillis());
    }

    @Override
    public int read() throws IOException {
        return inputStream.read();
    }

    @Override
    public boolean isRangeSupported() {
        // True only when the server answered 206 and so honored the Range header; a 200 to a
        // ranged request means the full body came back.
        return responseCode == HttpURLConnection.HTTP_PARTIAL;
    }

    @Override
    public void setKeepAlive(boolean createKeepAlive) {
        keepAlive = createKeepAlive;
    }

    @Override
    public void setFollowRedirects(boolean follow) {
        followRedirects = follow;
    }

    @Override
    public void close() {
        // Both null checks allow close before connect or after a connect that failed partway.
        if (null != connection) {
            connection.disconnect();
        }
        if (null != inputStream) {
            DownloadUtils.closeQuietly(inputStream);
        }
    }

    private SSLContext createSslContext() {
        final SSLContext sslContext;
        try {
            sslContext = SSLContext.getInstance("SSL");
            // null trust managers select the platform defaults, which verify the server certificate
            sslContext.init(null, null, new SecureRandom());
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
            return null;
        }
        return sslContext;
    }

    private static final String ACCEPT_ENCODING = "Accept-Encoding";

    private static final String RANGE = "Range";

    /**
     * Builds clients through the Factory interface; createClient returns the concrete HttpClient
     * type.
     */
    public static class HttpFactory implements Factory {

        @Override
        public HttpConnection create(String urlString, long start, long end) {
            return createClient(urlString, start, end);
        }

        public HttpClient createClient(String urlString, long start, long end) {
            return new HttpClient(urlString, start, end);
        }
    }

    private static final String HTTPS_SCHEME = "https";

    private static final String LOG_TAG = "UpgradeSDK_HttpClient";

}
