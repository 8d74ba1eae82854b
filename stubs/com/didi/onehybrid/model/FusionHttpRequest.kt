// Small working replacement for the web container kit's HTTP request record (outside kit, not
// served): the url and the headers to send.
package com.didi.onehybrid.model

class FusionHttpRequest(val url: String, val headers: Map<String, String>? = null)
