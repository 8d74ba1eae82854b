package com.didi.onehybrid.jsbridge;

/**
 * A page's callback for a bridge call: the answer goes back to the page with the given arguments.
 */
public interface JsCallback extends CallbackFunction {
    void onCallBack(Object... args);
}
