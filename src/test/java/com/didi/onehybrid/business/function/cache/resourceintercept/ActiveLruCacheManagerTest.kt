package com.didi.onehybrid.business.function.cache.resourceintercept

import com.didi.onehybrid.FusionEngine
import com.didi.onehybrid.business.function.cache.resource.WebResourceResponse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Page resources stay in memory, in a cache as large as the engine's share of the app's memory. */
@RunWith(RobolectricTestRunner::class)
class ActiveLruCacheManagerTest {

    @Test
    fun keepsResourcesUntilRemoved() {
        FusionEngine.init(RuntimeEnvironment.getApplication())
        val css = WebResourceResponse().apply { setData("body{}".toByteArray()) }
        ActiveLruCacheManager.put("https://page.example/a.css", css)
        assertSame(css, ActiveLruCacheManager.get("https://page.example/a.css"))
        ActiveLruCacheManager.remove("https://page.example/a.css")
        assertNull(ActiveLruCacheManager.get("https://page.example/a.css"))
    }
}
