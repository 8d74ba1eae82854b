package com.didi.onehybrid.offline

import android.app.Application
import com.didi.onehybrid.FusionEngine
import com.peltelin.driver.app.third.hybrid.HybridInit
import com.peltelin.driver.testing.InterceptChain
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

    @Test
    fun servesPackagedFilesAndPassesOthersOn() {
        val app = RuntimeEnvironment.getApplication() as Application
        HybridInit.init(app)
        assertNotNull(FusionEngine.getExportModule("FKInternalModule"))
        val file = File(app.filesDir, "offline_pkg/page.example/act/main.js")
        file.parentFile!!.mkdirs()
        file.writeText("run()")

        val hit = InterceptChain("https://page.example/act/main.js?v=3&city=1")
        val resource = OfflineBundleInterceptor().intercept(hit)!!
        assertEquals(false, hit.proceeded)
        assertEquals("application/javascript", resource.getMimeType())
        assertEquals("offline", resource.getResponseHeaders()!!["fusion_source"])
        assertEquals("run()", resource.getData()!!.reader().readText())

        val miss = InterceptChain("https://page.example/act/other.js")
        assertNull(OfflineBundleInterceptor().intercept(miss))
        assertEquals(true, miss.proceeded)
    }
}
