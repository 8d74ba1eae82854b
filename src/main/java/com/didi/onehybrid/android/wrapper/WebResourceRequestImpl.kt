/*
 * Exposes an optional Android WebResourceRequest through IWebResourceRequest, passing each
 * property through and falling back to null or false when no request is wrapped. The query map is
 * looked up in a shared cache keyed by the full URL string; on a miss the URL is split and the
 * second part, if non-empty, is parsed and stored.
 */
package com.didi.onehybrid.android.wrapper

import android.net.Uri
import android.webkit.WebResourceRequest

import com.didi.onehybrid.api.wrapper.IWebResourceRequest
import com.didi.onehybrid.util.DeviceUtils
import com.didi.onehybrid.util.pool.RequestPool

class WebResourceRequestImpl(private val origin:WebResourceRequest?):IWebResourceRequest {
    override fun getUrl(): Uri? {
        return origin?.url
    }

    override fun getUrlHost(): String? {
        return origin?.url?.host
    }

    override fun isForMainFrame(): Boolean {
        return origin?.isForMainFrame ?: false
    }

    override fun isRedirect(): Boolean {
        return origin?.isRedirect ?: false
    }

    override fun hasGesture(): Boolean {
        return origin?.hasGesture() ?: false
    }

    override fun getMethod(): String? {
        return origin?.method
    }

    override fun getRequestHeaders(): Map<String, String>? {
        return origin?.requestHeaders
    }

    // Query parameters are parsed once per URL and kept in the shared cache.
    override fun getRequestQuery(): Map<String, String>? {
        try {
            val uri = origin?.url ?: return null
            var map = RequestPool.cache.map()[uri.toString()]
            // An empty cached map counts as a miss, and URLs with no second part are never cached,
            // so they are split again on every call.
            if (map == null || map.isEmpty()) {
                val p = DeviceUtils.splitUrl(uri.toString())
                if (p.second != null && p.second!!.isNotEmpty()) {
                    map = DeviceUtils.parseParams(p.second!!).also {
                        RequestPool.cache.map()[uri.toString()] = it
                    }
                }
            }
            return map
        } catch (e:Throwable) {
            e.printStackTrace()
        }

        return null
    }

    override fun getOriginEntity(): Any? {
        return origin
    }
}
