/*
 * A single shared instance copies a RequestContext's options, log callback and hook into
 * RequestState's static fields and its flag into NetConfig. It also forwards log text to Logger.
 */
package com.didi.unifylogin.base.hundredthirtysixqveafzck;

import com.didi.unifylogin.base.log.Logger;
import com.didi.unifylogin.base.net.NetConfig;

public class RequestDispatcher {

    private RequestDispatcher() {

    }

    public static RequestDispatcher getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Each call replaces all four settings, so a context whose fields are null clears the earlier
     * values, and the last dispatch wins.
     */
    public void dispatch(RequestContext requestContext) {
        RequestState.setOptions(requestContext.options);
        RequestState.setCallback(requestContext.callback);
        RequestState.setHook(requestContext.hook);
        NetConfig.setFlag(requestContext.flag);
    }

    public void log(String log) {
        Logger.getInstance().log(log);
    }

    /**
     * INSTANCE is created on the first getInstance call, and the JVM runs this class's
     * initialization only once.
     */
    private static class Holder {
        private static final RequestDispatcher INSTANCE = new RequestDispatcher();
    }

}
