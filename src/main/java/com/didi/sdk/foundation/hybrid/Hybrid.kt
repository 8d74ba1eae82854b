package com.didi.sdk.foundation.hybrid

import android.os.Bundle
import com.didi.sdk.foundation.hybrid.view.HybridFragment

/** The hybrid kit's entry: the fragment that shows a web page. */
object Hybrid {

    /** The hybrid kit's web fragment loading [url]. */
    @JvmStatic
    fun getWebFragment(url: String?): HybridFragment = HybridFragment().apply {
        arguments = Bundle().apply { putString("webview_url", url) }
    }
}
