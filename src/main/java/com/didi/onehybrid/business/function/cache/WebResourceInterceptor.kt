/*
 * Defines a chain-of-responsibility contract for resolving web resources: each interceptor gets a
 * Chain, reads the current ICacheRequest through request(), and either builds an ICacheWebResource
 * itself or calls proceed to pass a request on to the next interceptor, which yields null when no
 * resource is found.
 */
package com.didi.onehybrid.business.function.cache

import com.didi.onehybrid.api.core.IWebView
import com.didi.onehybrid.api.wrapper.IWebResourceRequest
import com.didi.onehybrid.api.wrapper.IWebResourceResponse
import com.didi.onehybrid.business.function.cache.resource.ICacheRequest
import com.didi.onehybrid.business.function.cache.resource.ICacheWebResource
import java.io.IOException

/**
 * WebResource 拦截器
 *
 * @see WebResourceInterceptor.Chain
 *
 */
interface WebResourceInterceptor {

    /**
     * 构造 IWebResourceResponse
     */
    @Deprecated(
        message = "replace with intercept(chain: Chain): IWebResourceResponse",
        replaceWith = ReplaceWith("intercept(chain: Chain)"),
        level = DeprecationLevel.WARNING
    )
    /**
     * The default body returns null, so an implementation only has to override the chain-based
     * intercept.
     */
    open fun intercept(
        view: IWebView?,
        resourceRequest: IWebResourceRequest?
    ): IWebResourceResponse? = null

    /**
     * The only abstract member: return a resource built here, or return what chain.proceed gives
     * for chain.request() or a changed request.
     */
    @Throws(IOException::class)
    fun intercept(chain: Chain): ICacheWebResource?


    interface Chain {

        /**
         * 进行下个拦截器（resource 获取）
         *
         *
         * 1. 如果有资源返回，则拦截器继续构造后，返回 ICacheWebResource
         * 2. 如果未获取到资源，则返回 null
         *
         * @param request 下一个拦截器所需的 ICacheRequest
         */
        @Throws(Exception::class)
        fun proceed(request: ICacheRequest): ICacheWebResource?

        /**
         * 本次拦截器链的 WebResourceRequest，方便处理逻辑
         */
        fun request(): ICacheRequest
    }

}
