/*
 * The HTTP client kit: another name for the
 * client that NetManager is; it also signs a text for a request body.
 */
package com.didi.sdk.foundation.net;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class NetClient {
    private static final NetClient INSTANCE = new NetClient();

    public static NetClient getInstance() {
        return INSTANCE;
    }

    public Object send(NetParam request, NetRequestCallback<?> callback) {
        return NetManager.getInstance().send(request, callback);
    }

    public Object sendRequest(NetParam request, NetRequestCallback<?> callback) {
        return NetManager.getInstance().send(request, callback);
    }

    public Object request(NetParam request, NetRequestCallback<?> callback) {
        return NetManager.getInstance().send(request, callback);
    }

    public Object execute(NetParam request, NetRequestCallback<?> callback) {
        return NetManager.getInstance().send(request, callback);
    }

    public void cancel(Object handle) {
        NetManager.getInstance().cancel(handle);
    }

    /** The hex SHA-256 digest of the text; empty for null. */
    public static String sign(String source) {
        if (source == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(source.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
