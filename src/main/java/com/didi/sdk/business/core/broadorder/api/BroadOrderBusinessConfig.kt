/*
 * Holds the host Application for broad-order setup; build runs the given block on a new Builder
 * and then creates the config from it.
 */
package com.didi.sdk.business.core.broadorder.api

import android.app.Application

class BroadOrderBusinessConfig(
    val app: Application
) {

    companion object {
        inline fun build(block: Builder.() -> Unit): BroadOrderBusinessConfig {
            val builder = Builder()
            builder.block()
            return builder.build()
        }
    }

    class Builder {
        private lateinit var app: Application

        /**
         * 必选，宿主app的Application
         */
        fun app(app: Application) = apply { this.app = app }

        /**
         * Throws UninitializedPropertyAccessException if app() was never called.
         */
        fun build(): BroadOrderBusinessConfig {
            return BroadOrderBusinessConfig(
                app
            )
        }
    }
}
