/*
 * Classifies a reported exception, may send it to ErrorReporter, and for fatal errors lets the
 * container's delegate decide whether the chain stops. It reads url, moduleName and
 * businessVersion from the container's page info. It then derives an error type and function name
 * and adds originUrl to the params. A fatal error on a container already in state -1, or one the
 * delegate marks handled, ends the chain with Response(false). Otherwise the request goes on to
 * the next interceptor.
 */
package com.didi.drn.exception.interceptor

import com.didi.drn.DRNInit
import com.didi.drn.business.delegate.BizResponse
import com.didi.drn.business.delegate.LoadResult
import com.didi.drn.container.DRNActivity
import com.didi.drn.exception.DRNNetWorkException
import com.didi.drn.exception.DRNTimeOutException
import com.didi.drn.util.ErrorReporter
import com.didi.drn.util.Logger
import com.didi.drn.util.interceptor.Interceptor
import com.didi.drn.util.interceptor.Response
import com.facebook.react.common.JavascriptException
import org.json.JSONObject

class TraceExceptionInterceptor : ExceptionInterceptor {
    private val TAG = "TraceException"
    override fun intercept(chain: Interceptor.Chain<Boolean, ExceptionRequest>): Response<Boolean> {
        var exceptionRequest = chain.request()
        Logger.d(TAG, "Error Message: " + exceptionRequest.data.exception.message)

        val exception = exceptionRequest.data.exception
        val container = exceptionRequest.data.container
        // Each page-info value falls back to an empty string when the container or its page info
        // is null. acquirePageInfo is called once per value.
        val url = container?.acquirePageInfo()?.optString("url") ?: ""
        val bundleName = container?.acquirePageInfo()?.optString("moduleName") ?: ""
        val bundleVersion = container?.acquirePageInfo()?.optString("businessVersion") ?: ""

        var functionName: String? = null
        // JavaScript exceptions take the function name from the params' name entry. Native ones
        // get a fixed code chosen by exception class, with network errors checked before timeouts.
        var errorType: String = if (exception is JavascriptException) {
            functionName = exceptionRequest.data.params?.optString("name")
            "js"
        } else {
            if (exception !is DRNNetWorkException) {
                if (exception is DRNTimeOutException) {
                    functionName = "DRN_NATIVE_ERROR_RENDER_TIMEOUT"
                } else {
                    functionName = "DRN_NATIVE_OTHER_ERROR"
                }
            } else {
                functionName = "DRN_NET_ERROR"
            }
            "native"
        }
        // This is added before the report so the serialized params passed to ErrorReporter include
        // originUrl.
        exceptionRequest.data.params?.put("originUrl", url)
        // The extra data is built and the report sent only when DRNInit.checkInit() returns false.
        if (!DRNInit.checkInit()) {
            val extraData = JSONObject()
            // The value is the state's enum name, or the number -1 when the container or its state
            // is null.
            extraData.put("engine_state", container?.getCurEngineState()?.name ?: -1)
            extraData.put("is_reload", if (container?.getReloadState() == true) 1 else 0)
            // When params is non-null it must contain isFatal, because org.json's getBoolean
            // throws if the key is missing or not a boolean.
            extraData.put("error_level", if (exceptionRequest.data.params?.getBoolean("isFatal") == true) {
                "fatal"
            } else {
                "soft"
            })
            ErrorReporter.report(
                    bundleName,
                    bundleName,
                    bundleVersion,
                    exceptionRequest.data.exception.message,
                    functionName,
                    exceptionRequest.data.params?.toString(),
                    errorType,
                    extraData.toString(),
                    exceptionRequest.data.params?.toString() ?: ""
            )
        }

        if (true == exceptionRequest.data.params?.getBoolean("isFatal")) {
            // container state -1 marks a container that has already failed
            if (container?.getContainerState() == -1) {
                Logger.d(TAG, "container is already error, not show error view !!!")
                return Response(false)
            }
            try {
                var bizResponse: BizResponse? = null
                val delegate = container?.getDelegate()
                if (delegate != null) {
                    // The state is set to -1 before onError runs, so a later fatal error on this
                    // container returns early without calling the delegate again.
                    container?.setContainerState(-1)
                    Logger.d(TAG, "callback to biz ,container is error !!!")
                    bizResponse = delegate.onError(LoadResult().setSuccess(false).setErrorCode(functionName).setErrorMsg(exceptionRequest.data.exception.message).setUrl(url))
                    Logger.d(TAG, "callback to biz ,bizResponse=" + bizResponse)
                }
                // A null or unhandled response falls through to chain.proceed. A handled one stops
                // the chain, finishing the screen only when shouldFinish is set and the context is
                // a DRNActivity.
                if (bizResponse?.isHandled == true) {
                    if (bizResponse?.shouldFinish == true && container?.getCurrentContext() is DRNActivity) {
                        Logger.d(TAG, "container is error and cur is activity ,auto finish !!!")
                        (container?.getCurrentContext() as DRNActivity).finish()
                    }
                    return Response(false)
                }
            } catch (e: Exception) {
                // Any exception thrown by the delegate or by finish is printed and also stops the
                // chain.
                e.printStackTrace()
                return Response(false)
            }
        }
        // Non-fatal errors, and fatal ones the delegate left unhandled, continue to the next
        // interceptor.
        return chain.proceed(exceptionRequest)
    }

}
