/*
 * Plain stand-in for the remote feature-toggle service (not served by any registry): the
 * parameters of one toggle request.
 */
package com.didichuxing.apollo.sdk.net;

import java.util.HashMap;
import java.util.Map;

public class RequestParams {
    public final Map<String, Object> params = new HashMap<>();

    public Map<String, Object> getParams() {
        return params;
    }
}
