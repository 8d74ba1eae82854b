/*
 * Adapts the platform renderer-gone details to IRenderProcessGoneDetail, reading each value from
 * the wrapped object.
 */
package com.didi.onehybrid.android.wrapper

import android.webkit.RenderProcessGoneDetail
import com.didi.onehybrid.api.wrapper.IRenderProcessGoneDetail

class RenderProcessGoneDetailImpl(val origin: RenderProcessGoneDetail?) : IRenderProcessGoneDetail {
    /**
     * Reports false without wrapped details.
     */
    override fun didCrash(): Boolean {
        return origin?.didCrash() ?: false
    }

    /**
     * Returns -1 without wrapped details.
     */
    override fun rendererPriorityAtExit(): Int {
        return origin?.rendererPriorityAtExit() ?: -1
    }
    
    override fun getOriginEntity(): Any? {
        return origin
    }
}
