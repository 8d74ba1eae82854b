package com.didi.onehybrid.business.assemble

import android.app.Activity
import android.content.MutableContextWrapper
import android.webkit.WebView
import com.didi.onehybrid.android.factory.FusionWebViewFactory
import com.didi.onehybrid.android.core.FusionBaseWebView
import com.didi.onehybrid.android.webpool.FusionWebViewPool
import com.didi.onehybrid.api.IWebIndicator
import com.didi.onehybrid.api.core.IWebViewClient
import com.didi.onehybrid.business.core.MixWebChromeClient
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A page's web view comes from the factory, retargetable to the page, with the container's settings. */
@RunWith(RobolectricTestRunner::class)
class WebViewInitializerTest {

    @Test
    fun factoryViewGetsTheContainersSettings() {
        val page = Robolectric.buildActivity(Activity::class.java).setup().get()
        val client = object : IWebViewClient {}
        val webView = WebViewInitializer(page).init(FusionWebViewFactory(), client, MixWebChromeClient(), object : IWebIndicator {})

        val view = webView.getView() as WebView
        assertSame(page, (view.context as MutableContextWrapper).baseContext)
        assertTrue(view.settings.javaScriptEnabled)
        assertFalse(view.settings.allowFileAccess)
        assertTrue(view.settings.domStorageEnabled)
        // With pooling off, a used view is not kept for the next page.
        assertFalse(FusionWebViewPool.release(webView as FusionBaseWebView))
    }
}
