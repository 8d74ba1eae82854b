/*
 * Replaces React Native's stock ExceptionsManager so that JS error reports go to
 * ExceptionDistributionCenter. reportException reads message, name, stack and isFatal from the
 * report, and each one falls back to an empty value or false when its key is absent. It formats
 * the message and stack into a JavascriptException and builds a JSON copy of the extra data. It
 * then resolves the container from the report's rootViewTag and wraps all three in an
 * ExceptionRequest. The base reportException is never called.
 */
package com.didi.drn.exception

import com.didi.drn.exception.interceptor.ExceptionRequest
import com.didi.drn.api.core.DRNContainer
import com.facebook.drn.api.RNContainer
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.common.JavascriptException
import com.facebook.react.devsupport.interfaces.DevSupportManager
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.modules.core.ExceptionsManagerModule
import com.facebook.react.util.ExceptionDataHelper
import com.facebook.react.util.JSStackTrace
import org.json.JSONObject

/**
 * Setting canOverrideExistingModule to true lets this module register under the same name as the
 * core module it replaces.
 */
@ReactModule(name = "ExceptionsManager", canOverrideExistingModule = true)
class DRNExceptionsManagerModule(
    private val reactContext: ReactApplicationContext,
    devSupportManager: DevSupportManager
) : ExceptionsManagerModule(devSupportManager) {
    private val TAG = "DRNExceptionsManagerMod"
    override fun reportException(readableMap: ReadableMap?) {
        var message = ""
        if (readableMap != null && readableMap.hasKey("message")) {
            message = readableMap.getString("message") ?: ""
        }
        var name = ""
        if (readableMap != null && readableMap.hasKey("name")) {
            name = readableMap.getString("name") ?: ""
        }
        val stack: ReadableArray? =
            if (readableMap != null && readableMap.hasKey("stack")) {
                readableMap.getArray("stack")
            } else {
                Arguments.createArray()
            }
        // getArray can still yield null when the key is present but holds null, so a second
        // fallback keeps JSStackTrace.format from receiving null.
        var stackArray: ReadableArray = if (stack != null) stack else Arguments.createArray()
        val isFatal =
            if (readableMap != null && readableMap.hasKey("isFatal")) readableMap.getBoolean("isFatal") else false
        val extraDataAsJson = ExceptionDataHelper.getExtraDataAsJson(readableMap)
        val jsException = JavascriptException(JSStackTrace.format(message, stackArray))
            .setExtraDataAsJson(extraDataAsJson)

        val currentExtraInfo = JSONObject(extraDataAsJson)
        // Putting isFatal and name last overwrites any same-named keys that came from the extra
        // data.
        currentExtraInfo.put("isFatal", isFatal)
        currentExtraInfo.put("name", name)
        // A report without rootViewTag gives -1, and the container is resolved from that value as
        // it stands.
        val rootViewTag = currentExtraInfo.optInt("rootViewTag", -1)
        val rnContainer: RNContainer? = reactContext.resolveContainer(rootViewTag)
        // Containers of another kind are passed on as null
        val exceptionRequest = ExceptionRequest(
            jsException,
            rnContainer as? DRNContainer,
            currentExtraInfo
        )
        // Dispatch ends here, so the superclass's own reporting path is skipped.
        ExceptionDistributionCenter.handleException(exceptionRequest)
    }

    /**
     * Agrees with the annotation flag, so the module can replace the existing ExceptionsManager.
     */
    override fun canOverrideExistingModule(): Boolean {
        return true
    }
}
