/*
 * Keeps a persisted boolean in step with a remote toggle. The observer registered at startup
 * writes the toggle's enabled state into preference storage, with a null toggle stored as false.
 * The getter returns the value that was read from storage when the object was first initialized,
 * defaulting to false.
 */
package com.didi.sdk.business.core.msg.msghandle

import com.didi.sdk.business.api.ConfigCenter
import com.didi.sdk.business.api.PreferenceFactory
import com.didichuxing.apollo.sdk.ApolloToggle2

object RegisterPushControlApollo {

    private const val REGISTER_PUSH_PARAM = "REGISTER_PUSH_PARAM"

    private val mRegisterPushStorage =
        PreferenceFactory.getInstance().getStorage("register_push_switch")

    /**
     * Read once, before the observer below is registered, so later toggle updates reach storage
     * but not this field.
     */
    private val mRegisterPushParam: Boolean = mRegisterPushStorage.getBoolean(REGISTER_PUSH_PARAM, false)

    init {
        // 监听开关的变化
        ConfigCenter.getInstance().observeToggle("hhdriver_register_push_switch") {
            updateRegisterPushParam(it)
        }
    }

    private fun updateRegisterPushParam(toggle: ApolloToggle2?) {
        // 如果是开关打开，则true
        if (toggle != null && toggle.isEnabled) {
            mRegisterPushStorage.putBoolean(REGISTER_PUSH_PARAM, true)
        } else {
            mRegisterPushStorage.putBoolean(REGISTER_PUSH_PARAM, false)
        }
    }

    fun getRegisterPushParamControl(): Boolean {
        return mRegisterPushParam
    }
}
