/*
 * Serves a request from the engine's recorded HTTP cache when a matching record exists. It copies
 * the record's status, headers, encoding and body into a new CacheWebResource and takes the MIME
 * type from the URL. On a miss, the unchanged request goes to the next interceptor.
 */
package com.didi.onehybrid.business.function.cache.resourceintercept

import com.didi.onehybrid.FusionEngine
import com.didi.onehybrid.business.function.cache.WebResourceInterceptor
import com.didi.onehybrid.business.function.cache.resource.CacheWebResource
import com.didi.onehybrid.business.function.cache.resource.ICacheWebResource
import com.didi.onehybrid.model.RecordRequest
import com.didi.onehybrid.util.MimeUtil as MimeTypeUtils
import com.didi.onehybrid.util.HybridLog

/**
 * HTTP 资源加载拦截器
 *
 */
class HttpResourceLoaderInterceptor : WebResourceInterceptor {

    private val TAG = "HttpResourceLoaderInter"

    override fun intercept(chain: WebResourceInterceptor.Chain): ICacheWebResource? {
        val request = chain.request()
        // A null URL or null headers become an empty string or empty map, so RecordRequest always
        // gets non-null values.
        val url = request.getUrl()?.toString() ?: ""
        val headers = request.getHeaders() ?: mapOf<String, String>()
        val recordRequest = RecordRequest(url, headers)
        val resource = FusionEngine.instance().cache().find(recordRequest)?.run {
            CacheWebResource().apply {
                setStatus(this@run.statusCode, this@run.message)
                setHeaders(this@run.responseHeaders)
                mimeType = MimeTypeUtils.getMimeType(url).also {
                    HybridLog.d(TAG, "mime Type is $it")
                }
                encoding = this@run.encoding
                // In-memory data takes priority; the record's file path is used only when its data
                // is null.
                this@run.data?.let {
                    setData(it)
                } ?: setFilePath(this@run.filePath)
                // 不使用 record 本身的来源设置，使用 HttpResourceLoader 的来源
                source = 3
            }
        }?.also {
            HybridLog.d(TAG, "HttpResourceLoader is hit $url")
        }
        // A hit ends the chain here, and later interceptors never see the request.
        return resource ?: chain.proceed(request)
    }
}
