/*
 * The HTTP client kit: another name for the
 * client that NetManager is.
 */
package com.didi.sdk.foundation.net;

public class NetRequestManager {
    private static final NetRequestManager INSTANCE = new NetRequestManager();

    public static NetRequestManager getInstance() {
        return INSTANCE;
    }

    public Object sendRequest(NetParam request, NetRequestCallback<?> callback) {
        return NetManager.getInstance().send(request, callback);
    }

    public void cancel(Object handle) {
        NetManager.getInstance().cancel(handle);
    }
}
