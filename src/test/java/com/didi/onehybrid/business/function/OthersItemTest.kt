package com.didi.onehybrid.business.function

import android.app.Activity
import android.os.Looper
import com.didi.onehybrid.FusionEngine
import com.didi.onehybrid.android.core.FusionBaseWebView
import com.didi.onehybrid.api.core.IWebView
import com.didi.onehybrid.api.wrapper.IRenderProcessGoneDetail
import com.didi.onehybrid.business.setting.FusionSettingSupervisor
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import com.didichuxing.pkg.download.OfflinePkgMgr
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class OthersItemTest {

    private val page = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val info = FusionRuntimeInfo()
    private val passedOn = ArrayList<String?>()

    private fun item() = OthersItem(FusionSettingSupervisor(null, null, null, null), info).apply {
        next(object : FunctionItem() {
            override fun shouldOverrideUrlLoading(view: IWebView?, url: String?): Boolean {
                passedOn.add(url)
                return true
            }
        })
    }

    @Test
    fun aLoadGetsItsMetricsScriptAndAPageThePackagesHoldIsLoadedFromThem() {
        FusionEngine.init(page.application)
        OfflinePkgMgr.instance().init()
        File(page.filesDir, "offline_pkg/pages.example/trip").mkdirs()
        File(page.filesDir, "offline_pkg/pages.example/trip/index.html").writeText("<html></html>")
        info.params["behavior_id"] = "b'1"
        val view = FusionBaseWebView(page)
        val item = item()

        item.onPageStarted(view, "https://pages.example/trip/index.html", null)
        val metrics = shadowOf(view).lastLoadedUrl
        assertTrue(metrics, metrics.startsWith("javascript:(function () {"))
        assertTrue(metrics, metrics.contains("window.FKMetrics.behavior_id='b\\'1'"))

        val packaged = "https://pages.example/trip/index.html?from=home"
        assertTrue(item.shouldOverrideUrlLoading(view, packaged))
        assertEquals(packaged, shadowOf(view).lastLoadedUrl)
        assertTrue(item.shouldOverrideUrlLoading(view, "$packaged&fusion_close_off_mode=1"))
        assertTrue(item.shouldOverrideUrlLoading(view, "https://pages.example/other.html"))
        assertEquals(listOf("$packaged&fusion_close_off_mode=1", "https://pages.example/other.html"), passedOn)
    }

    @Test
    fun aGoneRendererEndsItsPage() {
        val detail = object : IRenderProcessGoneDetail {
            override fun didCrash() = true
            override fun rendererPriorityAtExit() = 0
            override fun getOriginEntity(): Any? = null
        }

        val view = FusionBaseWebView(page)
        page.setContentView(view)

        assertTrue(item().onRenderProcessGone(view, detail))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.isFinishing)
    }
}
