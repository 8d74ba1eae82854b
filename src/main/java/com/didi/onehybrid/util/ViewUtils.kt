// The web container kit's view helper.
package com.didi.onehybrid.util

import android.view.View

object ViewUtils {

    /** Whether [view] may be attached to a layout: it has no parent now. */
    @JvmStatic
    fun isAttached(view: View): Boolean = view.parent == null
}
