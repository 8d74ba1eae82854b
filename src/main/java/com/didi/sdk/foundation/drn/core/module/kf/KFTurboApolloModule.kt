/*
 * Answers a synchronous JavaScript query for a config-center toggle by name. It returns the
 * toggle's enabled flag and its params, with every value turned into a string. A null name gives
 * code -1000, any thrown error gives -1003 with its message, and success gives code 0. Registering
 * a cache listener is accepted and ignored.
 */
package com.didi.sdk.foundation.drn.core.module.kf

import com.didi.drn.codegen.kfdrnturbosspec.NativeTurboApolloSpec
import com.didi.sdk.business.api.Logger
import com.didi.sdk.business.api.ConfigCenter
import com.didi.sdk.foundation.drn.utils.DrnResult
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap

import org.json.JSONException

class KFTurboApolloModule(
    private val reactContext: ReactApplicationContext?
) : NativeTurboApolloSpec(reactContext) {

    override fun getToggleSync(config: ReadableMap?): WritableMap {
        Logger.instance().log("KFTurboApolloModule getToggleSync() $config")

        return try {
            val name = config?.getString("name")
            if (name == null) {
                DrnResult.result(-1000, "getToggleSync 阿波罗name为空")
            } else {
                val params = Arguments.createMap()
                val result = Arguments.createMap()

                val toggle = ConfigCenter.instance().getToggle(name)
                // The toggle JSON must contain a "params" object; otherwise getJSONObject throws
                // and the result is -1003. Each value, nested objects included, is stored as its
                // toString text, so 3 becomes "3".
                val configObj = toggle.config().json().getJSONObject("params")
                val iterator = configObj.keys()
                while (iterator.hasNext()) {
                    val key = iterator.next()
                    try {
                        val value = configObj[key] ?: ""
                        params.putString(key, value.toString())
                    } catch (e: JSONException) {
                        // do nothing
                    }
                }
                result.putString("name", name)
                result.putBoolean("enable", toggle.isEnable())
                result.putMap("params", params)

                DrnResult.result(0, "", result)
            }
        } catch (e: Throwable) {
            DrnResult.result(-1003, e.message.toString())
        }
    }

    override fun registerCacheLoadedListener(callback: Callback?) {
        // do nothing
    }


}
