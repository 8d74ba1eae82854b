package com.didi.sdk.foundation.drn

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.didi.drn.bridge.container.ReactPackageProvider
import com.didi.sdk.business.api.ApplicationHolder
import com.didi.sdk.business.api.DRNConfig
import com.didi.sdk.foundation.drn.core.module.kf.DRNTurboNetworkModule
import com.didi.sdk.foundation.drn.utils.ReadableMapUtils
import com.didichuxing.foundation.spi.ServiceLoader
import com.didiglobal.rabbit.Rabbit
import com.didiglobal.rabbit.bridge.RabbitConfig
import com.facebook.react.TurboReactPackage
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap
import com.peltelin.driver.testing.Await
import com.peltelin.driver.testing.ShadowArguments
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicReference

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowArguments::class])
class DrnTurboNetworkTest {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    @After
    fun tearDown() {
        server.stop(0)
    }

    @Test
    fun aPagesJsonPostGoesOutWithTheHostsParamsAndItsAnswerSettlesThePromise() {
        server.createContext("/api") { ex ->
            val answer = """{"query":"${ex.requestURI.query}","body":${ex.requestBody.readBytes().decodeToString()}}"""
                .toByteArray()
            ex.sendResponseHeaders(200, answer.size.toLong())
            ex.responseBody.use { it.write(answer) }
        }
        server.start()
        val base = "http://127.0.0.1:${server.address.port}/"
        if (!Rabbit.INSTANCE.isReady) { // the client kit, which the app starts once a process
            Rabbit.INSTANCE.init(RabbitConfig.Builder().disableUrlHandler(true).build())
        }
        val app = ApplicationProvider.getApplicationContext<Application>()
        ApplicationHolder.getInstance().setApplication(app)
        DriverDRNManager.init(DRNConfig.builder {
            netConfig(DRNConfig.NetConfig.build {
                baseUrl(base)
                extraParams { mapOf("city" to "7") }
            })
        }.build(app))

        val context = ReactApplicationContext(app)
        val module = ServiceLoader.load(ReactPackageProvider::class.java).get().packages
            .filterIsInstance<TurboReactPackage>()
            .firstNotNullOf { it.getModule("KFDRNTurboNetwork", context) } as DRNTurboNetworkModule
        val answer = AtomicReference<ReadableMap>()
        module.request(
            JavaOnlyMap.of("url", base + "api", "path", "order", "method", "POST",
                "header", JavaOnlyMap.of("Content-Type", "application/json"),
                "data", JavaOnlyMap.of("id", "42")),
            PromiseImpl({ answer.set(it[0] as ReadableMap) }, { answer.set(JavaOnlyMap.of("rejected", it.toString())) }))

        Await.await { answer.get() != null }
        assertEquals(0, answer.get().getInt("code"))
        val data = answer.get().getMap("data")!!
        assertEquals(200, data.getInt("statusCode"))
        assertEquals("city=7", data.getMap("data")!!.getString("query"))
        assertEquals("42", data.getMap("data")!!.getMap("body")!!.getString("id"))
    }

    @Test
    fun aPagesMillisecondTimestampStaysWholeInTheRequestData() {
        val data = ReadableMapUtils.toMap(JavaOnlyMap.of("ts", 1700000000123.0, "n", 3.0))
        assertEquals(1700000000123L, data["ts"])
        assertEquals(3, data["n"])
    }
}
