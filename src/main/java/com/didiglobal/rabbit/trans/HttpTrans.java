package com.didiglobal.rabbit.trans;

/**
 * An HTTP exchange carried over the push channel; its response is what PushChannel.execute
 * hands back (no member of it is read in the build).
 */
public final class HttpTrans {
    private HttpTrans() {
    }

    public static final class Response {
    }
}
