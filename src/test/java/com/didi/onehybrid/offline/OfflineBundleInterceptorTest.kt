package com.didi.onehybrid.offline

import android.app.Application
import android.net.Uri
import com.didi.onehybrid.FusionEngine
import com.didi.onehybrid.business.function.cache.WebResourceInterceptor
import com.didi.onehybrid.business.function.cache.resource.ICacheRequest
import com.didi.onehybrid.business.function.cache.resource.ICacheWebResource
import com.peltelin.driver.app.third.hybrid.HybridInit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** Pages' resources come from the offline packages on the device once the start has set them up. */
@RunWith(RobolectricTestRunner::class)
class OfflineBundleInterceptorTest {

    private class Chain(private val url: String) : WebResourceInterceptor.Chain {
        var proceeded = false
        override fun request() = object : ICacheRequest {
            override fun getUrl(): Uri? = Uri.parse(url)
            override fun getHeaders(): Map<String, String>? = null
        }

        override fun proceed(request: ICacheRequest): ICacheWebResource? {
            proceeded = true
            return null
        }
    }

    @Test
    fun servesPackagedFilesAndPassesOthersOn() {
        val app = RuntimeEnvironment.getApplication() as Application
        HybridInit.init(app)
        assertNotNull(FusionEngine.getExportModule("FKInternalModule"))
        val file = File(app.filesDir, "offline_pkg/page.example/act/main.js")
        file.parentFile!!.mkdirs()
        file.writeText("run()")

        val hit = Chain("https://page.example/act/main.js?v=3&city=1")
        val resource = OfflineBundleInterceptor().intercept(hit)!!
        assertEquals(false, hit.proceeded)
        assertEquals("application/javascript", resource.getMimeType())
        assertEquals("offline", resource.getResponseHeaders()!!["fusion_source"])
        assertEquals("run()", resource.getData()!!.reader().readText())

        val miss = Chain("https://page.example/act/other.js")
        assertNull(OfflineBundleInterceptor().intercept(miss))
        assertEquals(true, miss.proceeded)
    }
}
