/*
 * Bundles an Application with an optional Callback, assembled through Builder by setting app
 * (required) and optionally callback, then calling build(). The Callback lets the host handle a
 * dialog button's scheme click, given the Activity, and receive dialog action notifications as a
 * parameter map.
 */
package com.didi.sdk.business.api.dialog

import android.app.Activity
import android.app.Application
import com.didi.sdk.business.api.DialogServiceProvider

class DialogConfig(
    val app: Application,
    val callback: Callback?,
) {
    companion object {
        /**
         * Applies the block to a fresh Builder before building, so a block that never calls app
         * fails at build time.
         */
        fun build(block: Builder.() -> Unit) =
            Builder()
                .also(block)
                .build()
    }

    class Builder {
        /**
         * Must be set before build(); an unset app throws UninitializedPropertyAccessException
         * there.
         */
        private lateinit var app: Application
        /**
         * Stays null unless callback() is called, so DialogConfig.callback may be null.
         */
        private var callback: Callback? = null

        fun app(app: Application): Builder {
            this.app = app
            return this
        }

        fun callback(callback: Callback): Builder {
            this.callback = callback
            return this
        }

        fun build(): DialogConfig =
            DialogConfig(
                app,
                callback,
            )
    }

    interface Callback {
        fun handleButtonSchemeClick(activity: Activity, buttonInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo)

        fun notifyDialogAction(params: Map<String, Any?>)
    }
}
