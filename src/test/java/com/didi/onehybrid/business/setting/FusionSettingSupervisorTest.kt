package com.didi.onehybrid.business.setting

import com.didi.onehybrid.business.function.cache.WebResourceInterceptor
import com.didi.onehybrid.offline.OfflineBundleInterceptor
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A page's offline bundles: the engine's settings unless its business gives its own, which then decide. */
@RunWith(RobolectricTestRunner::class)
class FusionSettingSupervisorTest {

    @Test
    fun businessOfflineSettingDecidesOverTheEngine() {
        val engine = FusionSettingSupervisor(null, null, null, null)
        assertTrue(engine.isWhiteOfflineUrl("https://page.example/act/index.html"))
        assertTrue(engine.getOfflineInterceptor() is OfflineBundleInterceptor)

        val own = object : WebResourceInterceptor {
            override fun intercept(chain: WebResourceInterceptor.Chain) = chain.proceed(chain.request())
        }
        val business = FusionSettingSupervisor(null, null, object : RegionOfflineBundleSetting {
            override fun isWhiteUrl(url: String) = false
            override fun getOfflineInterceptor() = own
        }, null)
        assertFalse(business.isWhiteOfflineUrl("https://page.example/act/index.html"))
        assertSame(own, business.getOfflineInterceptor())
    }
}
