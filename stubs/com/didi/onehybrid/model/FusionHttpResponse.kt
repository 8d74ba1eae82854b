// Small working replacement for the web container kit's HTTP response record (outside kit, not
// served): what came back for a request, its body as a stream and as bytes.
package com.didi.onehybrid.model

import java.io.InputStream

class FusionHttpResponse(
    val request: FusionHttpRequest,
    val statusCode: Int,
    val message: String?,
    val headers: Map<String, String>,
    val data: InputStream?,
    val bytes: ByteArray?
)
