package com.didi.map.sdk.assistant.orange;

import com.didi.map.sdk.assistant.orangeproxy.OrangeProxy;

/** The assistant's proxy to its plug-in kit, as the service registry names it. */
public class OrangeProxyImpl implements OrangeProxy {
}
