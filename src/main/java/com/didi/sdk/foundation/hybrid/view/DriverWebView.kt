package com.didi.sdk.foundation.hybrid.view

import android.content.Context
import android.util.AttributeSet
import com.didi.onehybrid.container.FusionWebView
import com.didi.onehybrid.container.HybridableContainer

/**
 * The hybrid kit's page web view: a [FusionWebView] held by a [HybridContainer] (a page or a
 * card), whose bridge modules are made with that container, so that their requests (a new size,
 * the title bar, finishing) reach the holder.
 */
class DriverWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FusionWebView(context, attrs) {

    private var hybridContainer: HybridContainer? = null

    fun setHybridContainer(container: HybridContainer?) {
        hybridContainer = container
    }

    override fun getModuleContainer(): HybridableContainer = hybridContainer ?: this
}
