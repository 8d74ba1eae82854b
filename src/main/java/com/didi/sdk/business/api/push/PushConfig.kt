package com.didi.sdk.business.api.push

import android.app.Application

class PushConfig(
    val app: Application,
    val pushHost: String,
    val needHandleKickOffError: Boolean,
    val callback: Callback?
) {

    companion object {
        /**
         * 设置配置
         * @param block 代码块
         */
        fun build(block: Builder.() -> Unit): PushConfig {
            val builder = Builder()
            builder.block()
            return builder.build()
        }
    }

    /**
     * 构造器
     */
    class Builder() {
        private lateinit var app: Application
        private var pushHost = ""
        private var needHandleKickOffError = false

        private var callback: Callback?  = null

        fun app(app: Application): Builder {
            this.app = app
            return this
        }

        fun pushHost(pushHost: String): Builder {
            this.pushHost = pushHost
            return this
        }

        fun needHandleKickOffError(needHandleKickOffError: Boolean): Builder {
            this.needHandleKickOffError = needHandleKickOffError
            return this
        }

        fun callback(callback: Callback): Builder {
            this.callback = callback
            return this
        }

        fun build(): PushConfig {
            return PushConfig(
                app,
                pushHost,
                needHandleKickOffError,
                callback
            )
        }
    }

    /**
     * 回调
     */
    interface Callback {

        fun getNotificationConfigProvider(): NotificationConfigProvider?

        fun getExtraPushUploadParams(): Map<String, Any?>?
    }

    /**
     * 通知配置
     */
    interface NotificationConfigProvider {

        fun getPushConnectingTitle(): String

        fun getPushConnectedTitle(): String

        fun getPushDisconnectedTitle(): String

    }
}
