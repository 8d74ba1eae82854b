/*
 * Holds the application and toast style, built through a fluent builder whose defaults hold unless
 * the caller's block overrides them.
 */
package com.didi.sdk.business.api.toast

import android.app.Application

class ToastConfig(
    val app: Application,
    val toastStyle: Int,
) {
    companion object {
        fun build(block: Builder.() -> Unit): ToastConfig =
            Builder().run {
                block()
                build()
            }
    }

    class Builder {
        /**
         * Must be set through app() before build(), or reading it throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var app: Application
        /**
         * Used when toastStyle() is never called.
         */
        private var toastStyle: Int = ToastStyle.KF

        fun app(app: Application): Builder {
            this.app = app
            return this
        }

        fun toastStyle(
        @com.didi.sdk.business.api.toast.ToastStyle
        toastStyle: Int,
        ): Builder {
            this.toastStyle = toastStyle
            return this
        }

        fun build(): ToastConfig = ToastConfig(app, toastStyle)
    }
}
