/*
 * The RPC client kit: the HTTP request methods.
 */
package com.didichuxing.foundation.net.http;

public enum HttpMethod {
    GET, POST, PUT, DELETE, HEAD, PATCH;

    /** Whether a request of this method carries a body. */
    public boolean permitsRequestBody() {
        return this == POST || this == PUT || this == PATCH || this == DELETE;
    }
}
