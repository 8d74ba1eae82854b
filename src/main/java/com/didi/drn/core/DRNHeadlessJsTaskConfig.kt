/*
 * Carries the settings for a headless JS task. A Builder gathers the URL, load mode, offline flag,
 * task name, timeout and initial properties through chained setters. build hands the builder to
 * the constructor, which copies those values once.
 */
package com.didi.drn.core

import android.os.Bundle
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.JSONArguments
import com.facebook.react.bridge.WritableNativeMap
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject

class DRNHeadlessJsTaskConfig constructor(builder: Builder) : Serializable {

    @get:JvmName("url")
    val url = builder.url
    /**
     * Unlike the other fields, loadMode can still be reassigned after the config is built.
     */
    var loadMode = builder.loadMode
    val isOffLineUsed = builder.isOffLineUsed
    val mTaskName: String = builder.taskName
    val mTimeout: Long = builder.timeout
    /**
     * Java serialization skips this map, so a deserialized config has null initial properties.
     */
    @Transient
    var initialProperties = builder.initialProperties

    class Builder {
        var url = "empty"
        internal var baseVersion = "0.74.3"
        var loadMode = DRNInstanceConfig.DRNInstanceLoadMode.MULTI_MODULE

        var taskName = ""

        var initialProperties: WritableNativeMap? = null
        var bundle = ""
        private var offLineUsed = false
        val isOffLineUsed get() = offLineUsed

        /**
         * Stays -1 unless withTimeout or a direct assignment changes it.
         */
        var timeout: Long = -1
        var isTimeoutUsed = true


        fun setOffLineUsed(isUse: Boolean): Builder {
            offLineUsed = isUse
            return this
        }

        fun withUrl(url: String): Builder {
            this.url = url
            return this
        }

        fun withTimeout(timeOut: Long): Builder {
            timeout = timeOut
            return this
        }

        fun withTaskName(taskName: String): Builder {
            this.taskName = taskName
            return this
        }

        fun withInitialProperties(initialProperties: Bundle): Builder {
            // The safe cast leaves null, replacing any earlier properties, when the converted map
            // is not a WritableNativeMap.
            this.initialProperties = Arguments.fromBundle(initialProperties) as? WritableNativeMap
            return this
        }

        @Throws(JSONException::class)
        fun withInitialProperties(initialProperties: JSONObject): Builder {
            this.initialProperties = JSONArguments.fromJSONObject(initialProperties) as? WritableNativeMap
            return this
        }

        fun withInitialProperties(initialProperties: WritableNativeMap): Builder {
            this.initialProperties = initialProperties
            return this
        }


        fun withBundle(bundle: String): Builder {
            this.bundle = bundle
            return this
        }

        fun build(): DRNHeadlessJsTaskConfig {
            return DRNHeadlessJsTaskConfig(this)
        }
    }

    companion object {
        /**
         * Built from an untouched Builder and shared by every caller, so any change to its mutable
         * fields is seen everywhere.
         */
        @JvmField
        val DEFAULT = Builder().build()

        /**
         * For example, build { withTaskName("sync"); timeout = 5000 } sets up a fresh builder and
         * then builds it.
         */
        inline fun build(block: Builder.() -> Unit): DRNHeadlessJsTaskConfig {
            return Builder().apply(block).build()
        }
    }

    /**
     * The output leaves out url and initialProperties.
     */
    override fun toString(): String {
        return "DRNHeadlessJsTaskConfig(loadMode=$loadMode, isOffLineUsed=$isOffLineUsed, mTaskName='$mTaskName', renderTimeout=$mTimeout,)"
    }
}
