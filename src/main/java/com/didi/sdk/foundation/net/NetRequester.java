/*
 * The HTTP client kit: another name for the
 * client that NetManager is.
 */
package com.didi.sdk.foundation.net;

public class NetRequester {
    private static final NetRequester INSTANCE = new NetRequester();

    public static NetRequester getInstance() {
        return INSTANCE;
    }

    public Object sendRequest(NetParam request, NetRequestCallback<?> callback) {
        return NetManager.getInstance().send(request, callback);
    }
}
