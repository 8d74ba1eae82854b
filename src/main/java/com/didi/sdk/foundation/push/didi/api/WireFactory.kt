/*
 * Builds a new Wire on each call and serves as a lazy initializer.
 */
package com.didi.sdk.foundation.push.didi.api

import com.squareup.wire.Wire

internal object WireFactory : () -> Wire {
    override fun invoke(): Wire {
        return Wire()
    }
}
