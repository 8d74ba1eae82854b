/*
 * Plain holder of the network options, log callback, hook and flag that RequestDispatcher.dispatch
 * copies into global settings.
 */
package com.didi.unifylogin.base.hundredthirtysixqveafzck;

import com.didi.unifylogin.base.log.LogCallback;
import com.didi.unifylogin.base.net.NetHook;
import com.didi.unifylogin.base.net.NetOptions;

public class RequestContext {

    public NetOptions options;
    public LogCallback callback;
    public NetHook hook;
    public boolean flag = false;

}
