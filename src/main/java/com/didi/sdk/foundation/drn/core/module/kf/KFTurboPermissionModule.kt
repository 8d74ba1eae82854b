/*
 * Answers React Native permission queries with a map shaped {data:{status}}, where status 3 means
 * granted and 2 means refused. The synchronous query maps a type name to Android runtime
 * permissions and checks the first one against the app context. The notification query asks
 * NotificationUtils and resolves a promise. Both start from the refused status and raise it only
 * on a positive check.
 */
package com.didi.sdk.foundation.drn.core.module.kf

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.didi.beatles.im.access.notify.NotificationUtils
import com.didi.drn.codegen.kfdrnturbosspec.NativeTurboPermissionSpec
import com.didi.sdk.business.api.AppContext
import com.didi.sdk.business.api.Logger
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeMap

class KFTurboPermissionModule(reactContext: ReactApplicationContext?) :
    NativeTurboPermissionSpec(reactContext) {

    companion object {
        private const val REFUSE_PERMISSSION = 2
        private const val ARGEE_PERMISSSION = 3
        private val locationPermissions =
            arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        private val cameraPermissions = arrayOf(Manifest.permission.CAMERA)
        private val recordAudioPermissions = arrayOf(Manifest.permission.RECORD_AUDIO)

        /**
         * Keys are the type strings JavaScript sends; a type not listed here looks up null, which
         * leaves the status refused.
         */
        val typePermissionMap: Map<String?, Array<String>?> = mapOf(
            "audio" to recordAudioPermissions,
            "location" to locationPermissions,
            "camera" to cameraPermissions
        )
    }

    init {
        Logger.getInstance().info("KFTurboPermissionModule init")
    }

    override fun requestAuth(readableMap: ReadableMap, promise: Promise) {
        Logger.getInstance().info("KFTurboPermissionModule requestAuth()")
    }

    override fun getAuthStatusSync(readableMap: ReadableMap): WritableMap {
        Logger.getInstance().info("KFTurboPermissionModule getAuthStatusSync() $readableMap")
        var result = WritableNativeMap()
        var data = WritableNativeMap().apply {
            putInt("status", REFUSE_PERMISSSION)
        }
        try {
            val type = readableMap.getString("type")
            // Only it[0] is checked, so "location" reports ACCESS_COARSE_LOCATION alone: a granted
            // coarse permission gives status 3 even if fine location is denied.
            val status = typePermissionMap[type]?.let {
                ContextCompat.checkSelfPermission(AppContext.getInstance().context, it[0])
            }
            if (status == PackageManager.PERMISSION_GRANTED) {
                data.putInt("status", ARGEE_PERMISSSION)
            }
        } catch (e: Exception) {
            Logger.getInstance().error("KFTurboPermissionModule getAuthStatusSync() $e")
        }

        result.putMap("data", data)
        return result
    }

    /**
     * Resolves rather than rejects: when notifications are disabled, the promise receives
     * {data:{status:2}}.
     */
    override fun getNotificationAuthStatusAsync(promise: Promise) {
        Logger.getInstance().info("KFTurboPermissionModule getNotificationAuthStatusAsync()")
        var result = WritableNativeMap()
        var data = WritableNativeMap().apply {
            putInt("status", REFUSE_PERMISSSION)
        }
        val hasNotificationPermission = NotificationUtils.isAppNotificationEnabled(AppContext.getInstance().context)
        if (hasNotificationPermission) {
            data.putInt("status", ARGEE_PERMISSSION)
        }
        result.putMap("data", data)
        promise.resolve(result)
    }

}
