/*
 * The network kit's own HTTP stack (an OkHttp fork): small working replacements of its request and
 * response with their bodies, holding what they are built with. DidiRequest and DidiResponse are
 * the fork's other names for them.
 */
package fensalia

import okio.BufferedSink
import okio.BufferedSource

typealias DidiRequest = Request
typealias DidiResponse = Response

abstract class RequestBody {
    abstract fun contentType(): MediaType?

    open fun contentLength(): Long = -1

    abstract fun writeTo(sink: BufferedSink)
}

abstract class ResponseBody {
    abstract fun contentType(): MediaType?

    abstract fun contentLength(): Long

    abstract fun source(): BufferedSource
}

class Request private constructor(b: Builder) {
    private val url = b.url ?: throw IllegalStateException("url == null")
    private val method = b.method
    private val headers = b.headers
    private val body = b.body
    private val tag = b.tag
    private val flags = Flags()

    fun url() = url
    fun method() = method
    fun headers() = headers
    fun body() = body
    fun tag() = tag

    /** How the kit handled this request (whether it went on to another client). */
    fun flags(): Flags? = flags

    class Flags {
        var isRedirected = false
    }

    class Builder {
        internal var url: HttpUrl? = null
        internal var method = "GET"
        internal var headers: Headers = Headers.of()
        internal var body: RequestBody? = null
        internal var tag: Any? = null

        fun url(url: java.net.URL) = apply { this.url = HttpUrl.parse(url.toString()) }
        fun headers(headers: Headers) = apply { this.headers = headers }
        fun method(method: String, body: RequestBody?) = apply { this.method = method; this.body = body }
        fun tag(tag: Any?) = apply { this.tag = tag }
        fun build() = Request(this)
    }
}

class Response private constructor(b: Builder) {
    private val request = b.request
    private val protocol = b.protocol
    private val code = b.code
    private val message = b.message
    private val handshake = b.handshake
    private val headers = b.headers
    private val body = b.body
    private val networkResponse = b.networkResponse
    private val cacheResponse = b.cacheResponse
    private val priorResponse = b.priorResponse
    private val sentRequestAtMillis = b.sentRequestAtMillis
    private val receivedResponseAtMillis = b.receivedResponseAtMillis

    fun request() = request
    fun protocol() = protocol
    fun code() = code
    fun message() = message
    fun handshake() = handshake
    fun headers() = headers
    fun body() = body
    fun networkResponse() = networkResponse
    fun cacheResponse() = cacheResponse
    fun priorResponse() = priorResponse
    fun sentRequestAtMillis() = sentRequestAtMillis
    fun receivedResponseAtMillis() = receivedResponseAtMillis

    class Builder {
        internal var request: Request? = null
        internal var protocol = Protocol.HTTP_1_1
        internal var code = -1
        internal var message = ""
        internal var handshake: Handshake? = null
        internal var headers: Headers = Headers.of()
        internal var body: ResponseBody? = null
        internal var networkResponse: Response? = null
        internal var cacheResponse: Response? = null
        internal var priorResponse: Response? = null
        internal var sentRequestAtMillis = 0L
        internal var receivedResponseAtMillis = 0L

        fun request(request: Request) = apply { this.request = request }
        fun protocol(protocol: Protocol) = apply { this.protocol = protocol }
        fun code(code: Int) = apply { this.code = code }
        fun message(message: String) = apply { this.message = message }
        fun handshake(handshake: Handshake?) = apply { this.handshake = handshake }
        fun headers(headers: Headers) = apply { this.headers = headers }
        fun body(body: ResponseBody?) = apply { this.body = body }
        fun networkResponse(response: Response?) = apply { networkResponse = response }
        fun cacheResponse(response: Response?) = apply { cacheResponse = response }
        fun priorResponse(response: Response?) = apply { priorResponse = response }
        fun sentRequestAtMillis(millis: Long) = apply { sentRequestAtMillis = millis }
        fun receivedResponseAtMillis(millis: Long) = apply { receivedResponseAtMillis = millis }
        fun build(): Response {
            check(request != null) { "request == null" }
            check(code >= 0) { "code < 0: $code" }
            return Response(this)
        }
    }
}
