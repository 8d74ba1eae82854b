/*
 * A stateless (ViewModel) -> Unit that does nothing when invoked.
 */
package com.didi.sdk.foundation.tools

import androidx.lifecycle.ViewModel

object HundredthirtysixpvnpdklClosure : (ViewModel)->Unit {
    override fun invoke(viewmodel: ViewModel) {
        // no-op default block
    }
}
