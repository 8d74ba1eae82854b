/*
 * Maps a probe failure to a numeric code in 1000–1010. The instanceof checks test the more
 * specific types first, and socket timeouts are refined by keywords in their message.
 */
package com.didichuxing.mas.sdk.quality.collect.netdetect.http;

import android.text.TextUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * 检测错误类型
 */
public class NetErrorCode {

    /**
     * 文件内容跟预期不一致
     */
    public static final int errorContentMismatch = 1008;

    public static final int errorMalformedUrl = 1009;

    public static final int errorUnknown = 1000;

    public static final int errorUnknownHost = 1001;

    public static final int errorConnectRefused = 1002;

    public static final int errorTimeout = 1003;

    public static final int errorConnectTimeout = 1004;

    public static final int errorSslTimeout = 1005;

    public static final int errorReadTimeout2 = 1006;

    public static final int errorWriteTimeout2 = 1007;

    /**
     * This has the same value, 1007, as errorWriteTimeout2, so both names report identically.
     */
    public static final int errorWriteTimeout = 1007;

    public static final int errorIo2 = 1010;

    /**
     * Equals the value HttpProbe stores for status 200 after its +2000 offset.
     */
    public static final int errorCustomBase = 2200;

    private static final String CONNECT_KEYWORD = "connect";

    private static final String SSL_KEYWORD = "ssl";

    private static final String READ_KEYWORD = "read";

    private static final String WRITE_KEYWORD = "write";

    /**
     * Do error classification
     * @param e Exception
     * @return error code
     */
    public static int classifyError(Throwable e) {
        if (e instanceof MalformedURLException) {
            return errorMalformedUrl;
        } else if (e instanceof UnknownHostException) {
            return errorUnknownHost;
        } else if (e instanceof SocketTimeoutException) {
            int code = errorTimeout;
            // A null or empty message keeps the generic 1003. Keywords are tried in order and the
            // first match wins: "Read timed out" lowercases to "read timed out" and yields 1006.
            if (!TextUtils.isEmpty(e.getMessage())) {
                String msg = e.getMessage().toLowerCase();
                if (msg.contains(CONNECT_KEYWORD)) {
                    code = errorConnectTimeout;
                } else if (msg.contains(SSL_KEYWORD)) {
                    code = errorSslTimeout;
                } else if (msg.contains(READ_KEYWORD)) {
                    code = errorReadTimeout2;
                } else if (msg.contains(WRITE_KEYWORD)) {
                    code = errorWriteTimeout;
                }
            }
            return code;
        } else if (e instanceof ConnectException) {
            return errorConnectRefused;
        } else if (e instanceof IOException) {
            return errorIo2;
        }
        return errorUnknown;
    }

}
