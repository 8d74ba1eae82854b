/*
 * Runs one HTTP GET probe and checks the MD5 of the body against an expected hash. execute records
 * the status, timing, headers and declared length, reads the body and compares its hash.
 * NetErrorCode turns any Throwable into an error code. In every case the URL's host is then pinged
 * and the result attached before the connection is disconnected.
 */
package com.didichuxing.mas.sdk.quality.collect.netdetect.http;

import com.didichuxing.mas.sdk.quality.collect.netdetect.ping.PingProbe;
import com.didichuxing.mas.sdk.quality.collect.netdetect.ping.PingResult;
import com.didichuxing.mas.sdk.quality.report.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public class HttpProbe {

    /**
     * When non-null, this factory is installed on every HTTPS connection that any instance opens;
     * otherwise the platform default applies.
     */
    private static SSLSocketFactory sslSocketFactory;

    private String url;

    private String expectedHash;

    public HttpProbe(String url, String expectedHash) {
        this.url = url;
        this.expectedHash = expectedHash;
    }

    public HttpProbeResult execute() {
        HttpProbeResult result = new HttpProbeResult(url);
        result.start();
        HttpURLConnection conn = null;
        try {
            conn = openConnection(url);
            // Timing starts after openConnection, which only configures the connection;
            // getResponseCode performs the connect, the request and the header read, so cost
            // covers all three.
            long startTime = System.currentTimeMillis();
            int statusCode = conn.getResponseCode();
            int cost = (int) (System.currentTimeMillis() - startTime);
            // This is the declared Content-Length header, -1 when it is absent, not the number of
            // body bytes read later.
            int readSize = conn.getContentLength();
            // The status is offset by 2000, so 200 is stored as 2200 (errorCustomBase) and 404 as
            // 2404, apart from the 1000–1010 failure codes; a negative clock difference is clamped
            // to 0.
            result.setResponse(statusCode + 2000, cost <= 0 ? 0 : cost, conn.getHeaderFields(), readSize);
            byte[] bytes = readBody(conn);
            checkContent(result, bytes);
        } catch (Throwable e) {
            int errorCode = NetErrorCode.classifyError(e);
            result.setErrorCode(errorCode);
        } finally {
            // This sits in finally so that failed probes are pinged too, e.g. a timeout still gets
            // a ping of the host.
            pingHost(result);
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result;
    }

    void checkContent(
        HttpProbeResult result,
        byte[] bytes
    ) {
        String hash = md5Hex(bytes);
        result.setContentMd5(hash);
        if (hash != null) {
            if (!hash.equals(expectedHash)) {
                result.setErrorCode(NetErrorCode.errorContentMismatch);
            }
        }
    }

    private HttpURLConnection openConnection(String urlStr) throws Throwable {
        URL url = new URL(urlStr);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) url.openConnection();
            if (connection instanceof HttpsURLConnection) {
                HttpsURLConnection httpsConnection = (HttpsURLConnection) connection;
                if (sslSocketFactory != null) {
                    httpsConnection.setSSLSocketFactory(sslSocketFactory);
                }
            }
            connection.setRequestMethod("GET");
            connection.setDoInput(true);
            // These are fixed 30 s limits, independent of NetDetectConfig.timeoutSeconds;
            // exceeding one raises SocketTimeoutException, which classifyError splits by its
            // message.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
        } catch (Exception e) {
            // Setup errors are logged and rethrown, so the caller's catch classifies the
            // real cause.
            LogUtils.logError("setupConnection fail " + e.getCause());
            throw e;
        }

        return connection;
    }

    private void pingHost(HttpProbeResult result) {
        String host = getUrlHost(url);
        PingProbe pingProbe = new PingProbe(host);
        PingResult pingResult = pingProbe.probe();
        result.setPingResult(pingResult);
    }

    String getUrlHost(String urlStr) {
        String host = "";
        try {
            host = new URL(urlStr).getHost();
        } catch(Exception e) {
            LogUtils.logWarn("getUrlHost Error");
        }
        return host;
    }

    private byte[] readBody(HttpURLConnection connection) throws IOException {
        // For error statuses HttpURLConnection throws here, so execute records an error code after
        // the response was already stored.
        InputStream inputStream = connection.getInputStream();
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int bytesRead = -1;
        while ((bytesRead = inputStream.read(buffer)) >= 0) {
            outputStream.write(buffer, 0, bytesRead);
        }
        return outputStream.toByteArray();
    }

    String md5Hex(byte[] bytes) {
        byte[] digest;
        try {
            MessageDigest localMessageDigest = MessageDigest.getInstance("MD5");
            localMessageDigest.update(bytes);
            digest = localMessageDigest.digest();
            String hash = "";
            for (int i = 0, l = digest.length; i < l; i++) {
                // Adding 256 forces three hex digits before the first is dropped, giving a
                // zero-padded pair: byte 0x0A becomes 266, then "10a", then "0a".
                hash += Integer.toString((digest[i] & 0xFF) + 256, 16).substring(1);
            }
            return hash;
        } catch (Exception localException) {
        }
        return "";
    }

}
