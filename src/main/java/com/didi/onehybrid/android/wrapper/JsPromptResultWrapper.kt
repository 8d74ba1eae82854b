/*
 * Passes a prompt dialog's answer to the wrapped platform JsPromptResult; with none wrapped,
 * confirm does nothing.
 */
package com.didi.onehybrid.android.wrapper

import android.webkit.JsPromptResult
import com.didi.onehybrid.api.wrapper.IJsPromptResult

class JsPromptResultWrapper(val origin: JsPromptResult?) : IJsPromptResult {

    override fun confirm(result: String?) {
        origin?.confirm(result)
    }

    override fun getOriginEntity(): Any? = origin
}
