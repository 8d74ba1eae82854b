/*
 * A singleton (ViewModel) -> Unit whose invoke leaves the ViewModel untouched.
 */
package com.didi.sdk.foundation.tools

import androidx.lifecycle.ViewModel

object HundredthirtysixpvnpdklClosure2 : (ViewModel)->Unit {
    override fun invoke(viewmodel: ViewModel) {
        // no-op default block
    }
}
