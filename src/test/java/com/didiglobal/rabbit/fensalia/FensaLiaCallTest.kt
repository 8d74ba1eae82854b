package com.didiglobal.rabbit.fensalia

import com.sun.net.httpserver.HttpServer
import fensalia.Headers
import fensalia.MediaType
import fensalia.Request
import fensalia.RequestBody
import okhttp3.OkHttpClient
import okio.BufferedSink
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class FensaLiaCallTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After
    fun stop() = server.stop(0)

    @Test
    fun aCallHandedToOkHttpSendsItsHeadersAndBodyAndAnswersInTheStacksForm() {
        server.createContext("/echo") { exchange ->
            val body = exchange.requestBody.readBytes()
            exchange.responseHeaders.add("X-Seen", exchange.requestHeaders.getFirst("X-Ticket") + ":" + String(body))
            exchange.sendResponseHeaders(201, 2)
            exchange.responseBody.use { it.write("ok".toByteArray()) }
        }
        server.start()
        val request = Request.Builder()
            .url(URL("http://127.0.0.1:${server.address.port}/echo"))
            .headers(Headers.of("X-Ticket", "t1"))
            .method("POST", object : RequestBody() {
                override fun contentType() = MediaType.parse("text/plain")
                override fun writeTo(sink: BufferedSink) {
                    sink.writeUtf8("hi")
                }
            })
            .build()

        val response = FensaLiaCall(OkHttpClient(), request, request.toOkRequest()).execute()

        assertEquals(201, response.code())
        val headers = response.headers().namesAndValues()
        assertEquals("t1:hi", headers[headers.indexOfFirst { it.equals("X-Seen", ignoreCase = true) } + 1])
        assertEquals("ok", response.body()!!.source().readUtf8())
        assertEquals("POST", response.request()!!.method())
    }
}
