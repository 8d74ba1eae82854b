package com.didi.drouter.router;

/**
 * The router kit's answer to a routing request (small working replacement, see DRouter).
 */
public interface RouterCallback {
    void onResult(RouterResult result);
}
