package com.didi.safety.onesdk.session;

import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.PageAction;
import com.didi.safety.onesdk.hundredthirtysixomlvssc.OneSdkManager;

import org.json.JSONObject;

/**
 * The running collection as its pages see it: there is one while the kit holds a collection's
 * parameters; a page's end is that collection's result.
 */
public final class DetectSession {

    private final OneSdkParam param;

    private DetectSession(OneSdkParam param) {
        this.param = param;
    }

    /** The running collection, or null when none is running. */
    public static DetectSession get() {
        OneSdkParam param = OneSdkManager.getOneSdkParam();
        return param == null ? null : new DetectSession(param);
    }

    public OneSdkParam getParam() {
        return param;
    }

    /** Ends the running collection with the page's action and output. */
    public static void deliverResult(PageAction action, JSONObject output) {
        OneSdkManager.finish(action.code, action.extra, output);
    }
}
