/*
 * Exposes native utility calls of the generated spec to React Native: the two position getters log
 * and return empty maps, and the system info getter copies SchemeRouter's values into a map JS can
 * read. Each call builds a new map and the class holds no state between calls.
 */
package com.didi.sdk.foundation.drn.core.module.kf

import com.didi.drn.codegen.kfdrnturbosspec.NativeTurboUtilsSpec
import com.didi.sdk.business.api.Logger
import com.didi.sdk.business.api.SchemeRouter
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeMap

class KFTurboUtilsModule(context: ReactApplicationContext?) : NativeTurboUtilsSpec(context) {

    override fun getStartPosition(): WritableMap {
        Logger.getInstance().info("KFTurboUtilsModule getStartPosition()")
        // Nothing is put into the map, so JS receives an empty object.
        val map = WritableNativeMap()

        return map
    }

    override fun getEndPosition(): WritableMap {
        Logger.getInstance().info("KFTurboUtilsModule getEndPosition()")
        val map = WritableNativeMap()

        return map
    }

    override fun getSystemInfo(): WritableMap {
        Logger.getInstance().info("KFTurboUtilsModule getSystemInfo()")
        val systemInfo = WritableNativeMap()
        val infoMap = SchemeRouter.getInstance().systemInfo
        // Only String, Int and Double values are copied; an entry of any other type, such as Long
        // or Boolean, is left out.
        for ((k,v) in infoMap) {
            if (v is String) {
                systemInfo.putString(k, v.toString())
            }
            else if (v is Int) {
                val toIntOrNull = v.toString().toIntOrNull()
                if (toIntOrNull != null) {
                    systemInfo.putInt(k, toIntOrNull)
                }
            }
            else if (v is Double) {
                val toDoubleOrNull = v.toString().toDoubleOrNull()
                if (toDoubleOrNull != null) {
                    systemInfo.putDouble(k, toDoubleOrNull)
                }
            }
        }
        return systemInfo
    }
}
