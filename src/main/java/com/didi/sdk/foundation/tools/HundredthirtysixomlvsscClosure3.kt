/*
 * A shared (ViewModel) -> Unit block that ignores its argument entirely.
 */
package com.didi.sdk.foundation.tools

import androidx.lifecycle.ViewModel

object HundredthirtysixomlvsscClosure3 : (ViewModel) -> Unit {
    override fun invoke(viewmodel: ViewModel) {
        // no-op default block
    }
}
