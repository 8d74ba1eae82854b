package com.didi.drouter.router;

/**
 * The router kit's handler of a router url that opens no page (small working replacement, see
 * DRouter): it is handed the request and the result to fill.
 */
public interface IRouterHandler {
    void handle(Request request, Result result);
}
