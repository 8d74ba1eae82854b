// The business kit's DRNConfig: the settings that the React Native container starts with (the app,
// the base url and the params of its requests).
package com.didi.sdk.business.api

import android.app.Application
import android.content.Context

class DRNConfig private constructor(private val app: Application, val netConfig: NetConfig?) {

    fun getContext(): Context = app

    class Builder {
        private var netConfig: NetConfig? = null

        fun netConfig(config: NetConfig) {
            netConfig = config
        }

        fun build(app: Application): DRNConfig = DRNConfig(app, netConfig)
    }

    /** Where the container's requests go, with the params each carries (read when it is sent). */
    class NetConfig private constructor(
        val baseUrl: String?,
        private val common: () -> Map<String, Any?>?,
        private val extra: () -> Map<String, Any?>?,
    ) {
        fun commonParams(): Map<String, Any?> = common() ?: emptyMap()

        fun extraParams(): Map<String, Any?> = extra() ?: emptyMap()

        class Builder {
            internal var baseUrl: String? = null
            internal var common: () -> Map<String, Any?>? = { null }
            internal var extra: () -> Map<String, Any?>? = { null }

            fun baseUrl(url: String?) {
                baseUrl = url
            }

            fun commonParams(block: () -> Map<String, Any?>?) {
                common = block
            }

            fun extraParams(block: () -> Map<String, Any?>?) {
                extra = block
            }
        }

        companion object {
            @JvmStatic
            fun build(block: Builder.() -> Unit): NetConfig {
                val b = Builder().apply(block)
                return NetConfig(b.baseUrl, b.common, b.extra)
            }
        }
    }

    companion object {
        @JvmStatic
        fun builder(block: Builder.() -> Unit): Builder = Builder().apply(block)
    }
}
