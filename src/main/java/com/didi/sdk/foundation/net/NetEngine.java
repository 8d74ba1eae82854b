/*
 * The HTTP client kit: another name for the
 * client that NetManager is.
 */
package com.didi.sdk.foundation.net;

public class NetEngine {
    private static final NetEngine INSTANCE = new NetEngine();

    public static NetEngine getInstance() {
        return INSTANCE;
    }

    public Object execute(NetParam request, NetRequestCallback<?> callback) {
        return NetManager.getInstance().send(request, callback);
    }
}
