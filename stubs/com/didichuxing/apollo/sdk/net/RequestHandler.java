/*
 * Plain stand-in for the remote feature-toggle service (not served by any registry): the hook that
 * adds the app's parameters to each toggle request.
 */
package com.didichuxing.apollo.sdk.net;

public abstract class RequestHandler {
    public abstract void handleRequestParams(RequestParams requestParams);
}
