/*
 * The network kit's own HTTP stack (an OkHttp fork): the OkHttp interceptor that stands for a stack
 * interceptor with nothing to do on OkHttp; it passes the request on.
 */
package fensalia.rabbit

import okhttp3.Interceptor
import okhttp3.Response

class EmptyOkInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
