package com.didi.onehybrid.business.function.safety

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.didi.onehybrid.android.core.FusionBaseWebView
import com.didi.onehybrid.api.core.IWebView
import com.didi.onehybrid.business.function.FunctionItem
import com.didi.onehybrid.business.setting.FusionSettingSupervisor
import com.didi.onehybrid.business.setting.RegionBusinessSetting
import com.didi.onehybrid.business.web.WebDelegate
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SafetyCheckItemTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val passedOn = ArrayList<String?>()
    private val heard = ArrayList<Pair<Boolean, String?>>()

    private val business = object : RegionBusinessSetting {
        override fun isWhiteUrl(context: Context, url: String) = url.startsWith("https://pages.example")
        override val userAgent: String? = null
        override val headers: Map<String, String>? = null
        override fun addQuery(url: String): String? = null
        override fun postPerformanceInfo(url: String, performance: JSONObject) {}
    }

    private fun page(url: String) = FusionBaseWebView(app).apply {
        loadUrl(url)
        setExtraData("webDelegate", object : WebDelegate() {
            override fun onInterceptResult(view: IWebView?, intercept: Boolean, url: String?) {
                heard.add(intercept to url)
            }
        })
    }

    private fun item() = SafetyCheckItem(FusionSettingSupervisor(null, business, null, null)).apply {
        next(object : FunctionItem() {
            override fun shouldOverrideUrlLoading(view: IWebView?, url: String?): Boolean {
                passedOn.add(url)
                return true
            }
        })
    }

    @Test
    fun aWhitePagesNavigationGoesOnAndOneLeavingTheHostIsReportedAsIntercepted() {
        val view = page("https://pages.example/trip")
        val item = item()

        assertTrue(item.shouldOverrideUrlLoading(view, "https://other.example/pay"))
        item.onPageFinished(view, "https://pages.example/trip")
        assertTrue(item.shouldOverrideUrlLoading(view, "https://pages.example/next"))
        item.onPageStarted(view, "https://pages.example/next", null)
        item.onPageFinished(view, "https://pages.example/next")
        assertTrue(item.shouldOverrideUrlLoading(view, "https://third.example/"))

        assertEquals(listOf("https://other.example/pay", "https://pages.example/next", "https://third.example/"), passedOn)
        assertEquals(
            listOf(true to "https://other.example/pay", false to "https://pages.example/next", true to "https://third.example/"),
            heard
        )
    }

    @Test
    fun aPageOffTheWhiteListCanNeitherNavigateNorCallABridge() {
        val view = page("https://other.example/x")
        val item = item()

        assertFalse(item.shouldOverrideUrlLoading(view, "https://pages.example/a"))
        assertFalse(item.shouldOverrideUrlLoading(view, "fusion://Pay/open"))
        assertTrue(passedOn.isEmpty())
    }
}
