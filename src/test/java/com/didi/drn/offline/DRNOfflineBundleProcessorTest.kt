package com.didi.drn.offline

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.didi.drn.core.DRNInstanceConfig
import com.didi.drn.download.pkg.BundlePaths
import com.didi.onehybrid.FusionEngine
import com.didichuxing.pkg.download.OfflinePkgMgr
import com.draberio.bundle.manager.BundleConfig
import com.draberio.bundle.manager.DRNApp
import com.draberio.bundle.manager.core.LocalBundleManager
import com.peltelin.driver.testing.Await
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicReference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DRNOfflineBundleProcessorTest {
    // The bundle service, asked for updates once a local bundle is handed back: it has none.
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { ex ->
            val body = """{"code":1}""".toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun tearDown() {
        BundleConfig.serverUrl = null
        server.stop(0)
    }

    @Test
    fun aPageOnTheBundleManagerGetsItsBundlesWithTheBaseBundleApartThenItsEntries() {
        BundleConfig.serverUrl = "http://127.0.0.1:${server.address.port}/"
        val context = ApplicationProvider.getApplicationContext<Context>()
        DRNApp.init(context)
        val root = BundlePaths.rootDir(context)
        meta(root, "order", "1.0.0", """[{"name":"drn-base","version":"0.74.3","entryName":"main"}]""")
        meta(root, "drn-base", "0.74.3", "[]")
        LocalBundleManager.updateLocalMeta()

        val page = DRNInstanceConfig.Builder().setBundleName("order").build().apply { isNewBundleManager = true }
        val found = AtomicReference<Any>()
        DRNOfflineBundleProcessor.findOfflineBundle(page, object : DRNOfflineBundleProcessor.LoadDRNOfflinePkgListener {
            override fun onSuccess(config: DRNInstanceConfig) = found.set(config)
            override fun onError(errorCode: Int, errorMsg: String) = found.set("$errorCode $errorMsg")
        })
        System.gc() // the bundle manager holds the finder's callback only weakly
        Await.await { found.get() != null }

        val config = found.get() as DRNInstanceConfig
        assertEquals("$root/drn-base/0.74.3/index.android.bundle", config.baseBundlePath)
        assertEquals(listOf("$root/order/1.0.0/index.android.bundle", "main"), config.bundleNames)
        assertEquals("order", config.bundleName)
    }

    @Test
    fun aPageInTheOfflinePackagesKeepsItsBusinessVersion() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        FusionEngine.init(context)
        OfflinePkgMgr.getInstance().init()
        File(context.filesDir, "offline_pkg/h5.example/bundles").mkdirs()
        File(context.filesDir, "offline_pkg/h5.example/bundles/order.js").writeText("__d(function(){});")
        File(context.filesDir, "offline_pkg/h5.example/bundles/manifest.json").writeText("""{"moduleName":"Order"}""")

        val page = DRNInstanceConfig.build { urls = listOf("https://h5.example/bundles/order.js"); businessVersion = "2.3.0" }
        val found = AtomicReference<Any>()
        DRNOfflineBundleProcessor.findOfflineBundle(page, object : DRNOfflineBundleProcessor.LoadDRNOfflinePkgListener {
            override fun onSuccess(config: DRNInstanceConfig) = found.set(config)
            override fun onError(errorCode: Int, errorMsg: String) = found.set("$errorCode $errorMsg")
        })
        Await.await { found.get() != null }

        assertEquals("2.3.0", (found.get() as DRNInstanceConfig).businessVersion)
    }

    private fun meta(root: String, name: String, version: String, subModules: String) {
        val dir = File(root, "$name/$version").apply { mkdirs() }
        File(dir, "meta.json").writeText("""{"bundleName":"$name","bundleVersion":"$version","bundleInfo":{"versionCode":1},""" +
            """"subModules":$subModules,"entries":[{"key":"main","value":"index.android.bundle"}],"files":[]}""")
    }
}
