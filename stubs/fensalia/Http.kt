/*
 * The network kit's own HTTP stack (an OkHttp fork): small working replacements of its value types
 * (URL, media type, protocol, TLS version and cipher suite, handshake, cookie, pinner), holding what
 * they are built with; the network work itself is handed to OkHttp by the kit's converters.
 */
package fensalia

import java.security.cert.Certificate

class HttpUrl private constructor(private val url: java.net.URL) {
    fun url(): java.net.URL = url

    override fun toString(): String = url.toString()

    companion object {
        @JvmStatic
        fun parse(url: String): HttpUrl = HttpUrl(java.net.URL(url))
    }
}

class MediaType private constructor(private val text: String) {
    override fun toString(): String = text

    companion object {
        /** A type/subtype with optional parameters, else null. */
        @JvmStatic
        fun parse(text: String): MediaType? =
            if (Regex("[^/;\\s]+/[^/;\\s]+(\\s*;.*)?").matches(text.trim())) MediaType(text.trim()) else null
    }
}

enum class Protocol { HTTP_1_0, HTTP_1_1, SPDY_3, HTTP_2, H2_PRIOR_KNOWLEDGE, QUIC }

class TlsVersion private constructor(val javaName: String) {
    companion object {
        @JvmStatic
        fun forJavaName(javaName: String) = TlsVersion(javaName)
    }
}

class CipherSuite private constructor(val javaName: String) {
    companion object {
        @JvmStatic
        fun forJavaName(javaName: String) = CipherSuite(javaName)
    }
}

class Handshake private constructor(
    val tlsVersion: TlsVersion,
    val cipherSuite: CipherSuite,
    val peerCertificates: List<Certificate>,
    val localCertificates: List<Certificate>
) {
    companion object {
        @JvmStatic
        fun create(tlsVersion: TlsVersion, cipherSuite: CipherSuite, peer: List<Certificate>, local: List<Certificate>) =
            Handshake(tlsVersion, cipherSuite, peer, local)
    }
}

/** Pins as the fork keeps them: each entry a host pattern followed by its pins. */
class CertificatePinner(val initArgs: List<List<String>>)

class Cookie private constructor(b: Builder) {
    private val name = b.name
    private val value = b.value
    private val domain = b.domain
    private val path = b.path
    private val expiresAt = b.expiresAt
    private val persistent = b.persistent
    private val hostOnly = b.hostOnly
    private val secure = b.secure
    private val httpOnly = b.httpOnly

    fun name() = name
    fun value() = value
    fun domain() = domain
    fun path() = path
    fun expiresAt() = expiresAt
    fun persistent() = persistent
    fun hostOnly() = hostOnly
    fun secure() = secure
    fun httpOnly() = httpOnly

    class Builder {
        internal var name = ""
        internal var value = ""
        internal var domain = ""
        internal var path = "/"
        internal var expiresAt = Long.MAX_VALUE
        internal var persistent = false
        internal var hostOnly = false
        internal var secure = false
        internal var httpOnly = false

        fun name(name: String) = apply { this.name = name }
        fun value(value: String) = apply { this.value = value }
        fun path(path: String) = apply { this.path = path }
        fun expiresAt(expiresAt: Long) = apply { this.expiresAt = expiresAt; persistent = true }
        fun domain(domain: String) = apply { this.domain = domain; hostOnly = false }
        fun hostOnlyDomain(domain: String) = apply { this.domain = domain; hostOnly = true }
        fun secure() = apply { secure = true }
        fun httpOnly() = apply { httpOnly = true }
        fun build() = Cookie(this)
    }
}

interface CookieJar {
    fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>)

    fun loadForRequest(url: HttpUrl): List<Cookie>
}
