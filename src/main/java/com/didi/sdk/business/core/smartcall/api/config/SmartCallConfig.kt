/*
 * Read-only carrier for the three host callbacks passed to SmartCall.initialize, filled through a
 * chained Builder or the build block. Nulls are allowed here; initialize is what rejects a missing
 * view factory.
 */
package com.didi.sdk.business.core.smartcall.api.config

class SmartCallConfig(
        val mUploadCallStatus: IUploadCallStatus?,
        val mCreateSmartCallView: ICreateSmartCallView?,
        val mOpenNotification: IOpenNotification?
) {

    companion object {
        /**
         * Runs the block against a fresh Builder, then snapshots it; for example, build {
         * createSmartCallView(v) } yields a config with only the view set.
         */
        inline fun build(block: Builder.() -> Unit): SmartCallConfig {
            val builder = Builder()
            builder.block()
            return builder.build()
        }
    }

    /**
     * Each setter returns the same Builder for chaining; calling one twice keeps the last value.
     */
    class Builder {

        private var mCreateSmartCallView: ICreateSmartCallView? = null
        private var mUploadCallStatus: IUploadCallStatus? = null
        private var mOpenNotification: IOpenNotification? = null

        fun uploadCallStatus(callStatus: IUploadCallStatus): Builder {
            this.mUploadCallStatus = callStatus
            return this
        }

        fun createSmartCallView(smartView: ICreateSmartCallView): Builder {
            this.mCreateSmartCallView = smartView
            return this
        }

        fun openNotification(openNotification: IOpenNotification): Builder {
            this.mOpenNotification = openNotification
            return this
        }

        /**
         * Can be called repeatedly; each call makes a new config from the current values.
         */
        fun build(): SmartCallConfig {
            return SmartCallConfig(mUploadCallStatus, mCreateSmartCallView, mOpenNotification)
        }

    }

}
