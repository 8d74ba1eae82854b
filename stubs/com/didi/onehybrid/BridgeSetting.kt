// Small working replacement for the web container kit's bridge hooks (outside kit, not served): what
// runs before and after a page's call through the bridge; by default nothing.
package com.didi.onehybrid

import com.didi.onehybrid.jsbridge.InvokeMessage

interface BridgeSetting {
    fun beforeInvokeJSMethod(invokeMessage: InvokeMessage) {}

    fun afterInvokeJSMethod(invokeMessage: InvokeMessage) {}
}
