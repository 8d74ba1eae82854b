/*
 * Serves web requests from offline packages. It decodes the request URL, cuts off the query and
 * asks OfflinePkgMgr for a stream at the remaining path. On a hit it builds a finished response
 * from the stream's bytes. On a miss, or when the URL is null or empty, it passes the request on
 * with chain.proceed.
 */
package com.didi.onehybrid.offline

import com.didi.onehybrid.business.function.cache.WebResourceInterceptor
import com.didi.onehybrid.business.function.cache.resource.ICacheWebResource
import com.didi.onehybrid.business.function.cache.resource.WebResourceResponse
import com.didi.onehybrid.util.log.LogUtil
import com.didi.onehybrid.util.MimeUtil
import com.didichuxing.pkg.download.OfflinePkgMgr
import java.io.InputStream
import java.net.URLDecoder
import java.util.HashMap

class OfflineBundleInterceptor : WebResourceInterceptor {
    private val TAG = "OfflineBundleInterceptor"
    override fun intercept(chain: WebResourceInterceptor.Chain): ICacheWebResource? {
        val request = chain.request()
        // A null URL becomes "", which skips the lookup and falls through to chain.proceed.
        val url = request.getUrl()?.toString() ?: ""
        var stream: InputStream? = null
        if (url.isNotEmpty()) {
            val decoderUrl = URLDecoder.decode(url,"UTF-8")
            val index = decoderUrl.indexOf("?")
            // The path is cut from the decoded URL, but with no "?" the raw URL is used; the
            // package lookup decodes its path itself, so "a%20b.js" finds "a b.js".
            val path = if (index != -1) {
                decoderUrl.substring(0, index)
            } else {
                url
            }
            stream = OfflinePkgMgr.instance().getPkgOffline(path)
            LogUtil.d(TAG, "try get Offline bundle path:$path")
        }
        if (stream != null) {
            val response = WebResourceResponse()
            response.setEncoding("UTF-8")
            // The MIME type comes from the original URL, query included, not from the stripped
            // path.
            val mimeType = MimeUtil.getMimeType(url)
            LogUtil.d(TAG, "request url mimeType is $mimeType")
            response.setMimeType(mimeType)
            // The whole stream is read into memory, and use closes it even if the read throws.
            response.setData(stream.use { it.readBytes() })
            response.setStatusCode(1)
            val map = HashMap<String, String>()
            // These headers mark the response as served offline and let any origin read it.
            map["fusion_source"] = "offline"
            map["Access-Control-Allow-Origin"] = "*"
            response.setResponseHeaders(map)
            LogUtil.d(TAG, "offline bundle hit  $url")
            return response
        }
        return chain.proceed(request)
    }
}
