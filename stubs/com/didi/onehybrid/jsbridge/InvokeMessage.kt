// Small working replacement for the web container kit's bridge call record (outside kit, not served):
// the module, method and arguments of one call from a page.
package com.didi.onehybrid.jsbridge

import org.json.JSONObject

class InvokeMessage(val moduleName: String, val methodName: String, val args: JSONObject?)
