/*
 * The HTTP client kit: another name for the
 * client that NetManager is.
 */
package com.didi.sdk.foundation.net;

public class NetService {
    private static final NetService INSTANCE = new NetService();

    public static NetService getInstance() {
        return INSTANCE;
    }

    public Object execute(NetParam request, NetRequestCallback<?> callback) {
        return NetManager.getInstance().send(request, callback);
    }

    public Object send(NetParam request, NetRequestCallback<?> callback) {
        return NetManager.getInstance().send(request, callback);
    }

    public Object sendRequest(NetParam request, NetRequestCallback<?> callback) {
        return NetManager.getInstance().send(request, callback);
    }

    public void cancel(Object handle) {
        NetManager.getInstance().cancel(handle);
    }
}
