package com.didi.sdk.business.api.push

import com.didichuxing.foundation.service.ServiceLoader

/**
 * The business kit's entry for dmc push listeners: hands each one to the push service that the
 * service loader finds (none registered, nothing is heard).
 */
class DmcDiPushManager private constructor() {

    private val push: PushServiceProvider? by lazy { ServiceLoader.load(PushServiceProvider::class.java).get() }

    fun register(listener: DmcDiPushListener<*>?) {
        push?.registerDmcDiPushListener(listener)
    }

    fun unregister(listener: DmcDiPushListener<*>?) {
        push?.unregisterDmcDiPushListener(listener)
    }

    companion object {
        private val INSTANCE = DmcDiPushManager()

        @JvmStatic
        fun getInstance(): DmcDiPushManager = INSTANCE
    }
}
