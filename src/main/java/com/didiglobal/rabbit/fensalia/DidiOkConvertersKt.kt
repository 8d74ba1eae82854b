/*
 * Adapts objects between the okhttp3 stack and the fensalia stack through extension functions, so
 * a value from one side can be handed to code written against the other. Bodies and cookie jars
 * are wrapped rather than copied: each wrapper forwards content type, length, writing or reading,
 * and cookie saving or loading to the object it wraps at the moment of the call. Values with a
 * text form, such as URLs, media types, cipher suites and TLS versions, are rebuilt by parsing
 * that text on the other side. Response conversion walks the chain of network, cache and prior
 * responses.
 */
package com.didiglobal.rabbit.fensalia

import com.didiglobal.rabbit.stat.RequestOuterInfo

import fensalia.CertificatePinner as DidiCertificatePinner
import fensalia.Cookie as DidiCookie
import fensalia.CookieJar as DidiCookieJar
import fensalia.Handshake as DidiHandshake
import fensalia.Headers as DidiHeaders
import fensalia.MediaType as DidiMediaType
import fensalia.Request as DidiRequest
import fensalia.RequestBody as DidiRequestBody
import fensalia.Response as DidiResponse

import okhttp3.CertificatePinner
import okhttp3.CipherSuite
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.Handshake
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.TlsVersion

import okio.BufferedSink
import okio.BufferedSource

// CertificatePinner
fun DidiCertificatePinner.toOkCertificatePinner(): CertificatePinner {
    val builder = CertificatePinner.Builder()
    // Each pin list holds a host pattern first and its hashes after it, so ["host", "h1", "h2"]
    // becomes add("host", "h1", "h2"); lists with fewer than two entries have no hash and are
    // skipped.
    for (pin in this.initArgs) {
        if (pin.size >= 2) {
            val algAndHashes = pin.subList(1, pin.size).toTypedArray()
            builder.add(pin[0], *algAndHashes)
        }
    }
    return builder.build()
}

// CookieJar
fun DidiCookieJar.toOkCookieJar(): CookieJar {
    // The adapter keeps a reference to the receiver and converts the URL and the cookies again on
    // every call, so nothing is cached between calls.
    return object : CookieJar {
        override fun saveFromResponse(url: HttpUrl, cookies: MutableList<Cookie>) {
            val toFensaLiaUrl = url.toFensaLiaUrl()
            val didiCookies = cookies.map { it.toDidiCookie() }.toList()
            this@toOkCookieJar.saveFromResponse(toFensaLiaUrl, didiCookies)
        }

        override fun loadForRequest(url: HttpUrl): MutableList<Cookie> {
            // The result is copied into a new mutable list, which is the return type okhttp3's
            // interface asks for.
            return this@toOkCookieJar.loadForRequest(url.toFensaLiaUrl()).map { it.toOkCookie() }.toMutableList()
        }
    }
}

internal fun Cookie.toDidiCookie(): DidiCookie {
    val name = name()
    val value = value()
    val domain = domain()
    val path = path()
    val secure = secure()
    val http = httpOnly()

    val builder = DidiCookie.Builder()
            .name(name)
            .value(value)
            .path(path)

    // Only persistent cookies carry an expiry.
    if (persistent()) {
        builder.expiresAt(expiresAt())
    }

    // A host-only cookie must stay bound to its exact host; passing it to domain() would let it
    // also match subdomains.
    if (hostOnly()) {
        builder.hostOnlyDomain(domain)
    } else {
        builder.domain(domain)
    }
    // Secure and httpOnly are applied only when set, because the builder offers no call that sets
    // them to false.
    if (secure) {
        builder.secure()
    }
    if (http) {
        builder.httpOnly()
    }

    return builder.build()
}

fun DidiCookie.toOkCookie(): Cookie {
    val name = name()
    val value = value()
    val domain = domain()
    val path = path()
    val secure = secure()
    val http = httpOnly()

    val builder = Cookie.Builder()
            .name(name)
            .value(value)
            .path(path)

    // Only persistent cookies carry an expiry.
    if (persistent()) {
        builder.expiresAt(expiresAt())
    }

    if (hostOnly()) {
        builder.hostOnlyDomain(domain)
    } else {
        builder.domain(domain)
    }
    if (secure) {
        builder.secure()
    }
    if (http) {
        builder.httpOnly()
    }

    return builder.build()
}

fun HttpUrl.toFensaLiaUrl(): fensalia.HttpUrl {
    return fensalia.HttpUrl.parse(toString())
}

/**
 * A null media type stays null; any other is rebuilt from its text form.
 */
fun MediaType?.toDidiMediaType(): fensalia.MediaType? {
    return if (this == null) {
        null
    } else {
        fensalia.MediaType.parse(toString())
    }
}

fun DidiMediaType?.toOkMediaType(): MediaType? {
    return if (this == null) {
        null
    } else {
        MediaType.parse(toString())
    }
}

// Request
fun DidiRequest.toOkRequest(): Request {
    // The wrapper forwards writeTo to the original body at send time, so the body is not buffered
    // here; a request without a body passes null to method().
    val requestBody = body()?.let { body ->
        object : RequestBody() {
            override fun contentType(): MediaType? {
                return body.contentType().toOkMediaType()
            }

            override fun writeTo(sink: BufferedSink) {
                body.writeTo(sink)
            }

            override fun contentLength(): Long {
                return body.contentLength()
            }
        }
    }

    // This tag lets later okhttp3 code tell requests built from a fensalia request apart from
    // native ones.
    val requestOuterInfo = RequestOuterInfo().apply {
        fromFensalia = true
    }

    // The fensalia tag is kept as the plain tag, while the RequestOuterInfo marker is stored
    // separately under its class key, so neither replaces the other.
    return Request.Builder()
            .headers(Headers.of(*headers().namesAndValues()))
            .url(url().url())
            .method(method(), requestBody)
            .tag(tag())
            .tag(RequestOuterInfo::class.java, requestOuterInfo)
            .build()
}

fun Headers.toDidiHeaders(): DidiHeaders {
    // Builds an array of twice the header count where even indexes hold names and odd ones hold
    // values; with two headers, index 3 gives value(3 / 2) = value(1), producing [n0, v0, n1, v1].
    return DidiHeaders.of(*Array(this.size() * 2) {
        when(it % 2 == 0) {
            true -> this.name(it / 2)
            else -> value(it / 2)
        }
    })
}

internal fun Request.toDidiRequest(): DidiRequest {

    val requestBody = body()?.let { body ->
        object : DidiRequestBody() {
            override fun contentType(): DidiMediaType? {
                return body.contentType().toDidiMediaType()
            }

            override fun writeTo(sink: BufferedSink) {
                body.writeTo(sink)
            }

            override fun contentLength(): Long {
                return body.contentLength()
            }
        }
    }
    return DidiRequest.Builder()
            .headers(headers().toDidiHeaders())
            .url(url().url())
            .method(method(), requestBody)
            .tag(tag())
            .build()
}

fun Protocol.toDidiProtocol(): fensalia.Protocol {
    // Protocols are matched by enum constant name; valueOf throws for a name the target enum
    // lacks, and that case falls back to HTTP_1_1.
    try {
        return fensalia.Protocol.valueOf(name)
    } catch (e: Exception) {
        return fensalia.Protocol.HTTP_1_1
    }
}

fun fensalia.Protocol.toOkProtocol(): Protocol {
    try {
        return Protocol.valueOf(name)
    } catch (e: Exception) {
        return Protocol.HTTP_1_1
    }
}

fun CipherSuite.toDidiCipherSuite(): fensalia.CipherSuite {
    return fensalia.CipherSuite.forJavaName(javaName())
}

/**
 * The TLS version is matched by its Java name, such as "TLSv1.2".
 */
fun TlsVersion.toDidiHandshake(): fensalia.TlsVersion {
    return fensalia.TlsVersion.forJavaName(javaName())
}

fun Handshake?.toDidiHandshake(): DidiHandshake? {
    // A null handshake stays null; the certificate lists are handed to create() exactly as okhttp3
    // returns them.
    return this?.let {
        DidiHandshake.create(it.tlsVersion().toDidiHandshake(),
                it.cipherSuite().toDidiCipherSuite(),
                it.peerCertificates(),
                it.localCertificates())
    }
}

fun ResponseBody?.toDidiResponseBody(): fensalia.ResponseBody? {
    val okBody = this ?: return null
    // The wrapper returns okBody's own source, so both bodies read from the same stream.
    return object :  fensalia.ResponseBody() {
        override fun contentType(): DidiMediaType? {
            return okBody.contentType().toDidiMediaType()
        }

        override fun contentLength(): Long {
            return okBody.contentLength()
        }

        override fun source(): BufferedSource {
            return okBody.source()
        }
    }
}

fun Response.toDidiResponse(): DidiResponse {
    // networkResponse, cacheResponse and priorResponse are converted by calling this same
    // function, which stops at the first null link; the request of each response in the chain is
    // converted as well.
    val temp = DidiResponse.Builder()
            .request(request().toDidiRequest())
            .protocol(protocol().toDidiProtocol())
            .code(code())
            .message(message())
            .handshake(handshake().toDidiHandshake())
            .headers(headers().toDidiHeaders())
            .body(body().toDidiResponseBody())
            .networkResponse(networkResponse()?.toDidiResponse())
            .cacheResponse(cacheResponse()?.toDidiResponse())
            .priorResponse(priorResponse()?.toDidiResponse())
            .sentRequestAtMillis(sentRequestAtMillis())
            .receivedResponseAtMillis(receivedResponseAtMillis())

    return temp.build()
}
