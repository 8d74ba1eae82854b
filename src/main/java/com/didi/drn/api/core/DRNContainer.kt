package com.didi.drn.api.core

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup

import com.didi.drn.api.DRNMessenger
import com.didi.drn.business.delegate.DRNBusinessDelegate
import com.didi.drn.datamodel.DRNInstanceInfo
import com.didi.drn.datamodel.DRNInstanceState
import com.didi.drn.util.Logger
import com.facebook.drn.api.RNContainer
import com.facebook.react.ReactHost
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.interfaces.fabric.ReactSurface

import org.json.JSONException
import org.json.JSONObject

/**
 * DRN Container Interface
 */
interface DRNContainer : DRNMessenger, RNContainer {

    /**
     * set container state
     * @param state
     */
    fun setContainerState(state: Int)

    /**
     * get container state
     */
    fun getContainerState(): Int

    /**
     * on react native render success
     */
    fun onRenderSuccess() {
        // Default only logs; containers needing work after the first render must override this.
        Logger.logger.log("onRenderSuccess default impl...")
    }

    /**
     *  get performance data
     */
    fun onPerformanceItem(item: String, time: Long): Map<String, Long> {
        Logger.logger.log("onPerformanceItem default impl...,with: item = $item, time = $time")
        // Default returns an empty map, so implementers that skip performance tracking report no
        // items rather than null.
        return mutableMapOf()
    }

    /**
     * on Engine State
     *
     * @param state
     */
    fun onEngineState(state: DRNInstanceState) {
        // Default only logs and keeps no state, so getCurEngineState still returns UNKNOWN
        // afterwards.
        Logger.logger.log("onEngineState default impl...")
    }

    /**
     * get current engine state
     */
    fun getCurEngineState(): DRNInstanceState {
        Logger.logger.log("getCurEngineState default impl...")
        // Default reports UNKNOWN, so callers cannot tell from this alone whether an engine exists
        // or has started.
        return DRNInstanceState.UNKNOWN
    }

    /**
     * get reload state
     */
    fun getReloadState(): Boolean {
        Logger.logger.log("getReloadState default impl...")
        // Default is false: containers that do not override this never report themselves as
        // reloading.
        return false
    }

    /**
     * fetch arguments
     *
     * @param drnInstanceInfo
     * @param args
     */
    @Throws(JSONException::class)
    fun fetchArguments(drnInstanceInfo: DRNInstanceInfo, args: JSONObject?)

    /**
     * get react host
     */
    fun getReactHost(): ReactHost?

    /**
     * get drn business delegate
     */
    fun getDelegate(): DRNBusinessDelegate?

    /**
     * set drn business delegate
     *
     * @param delegate
     */
    fun setDelegate(delegate: DRNBusinessDelegate)

    /**
     *  attach react native
     *
     * @param reactHost
     */
    fun attachReactNative(reactHost: ReactHost)

    /**
     * get current context
     */
    fun getCurrentContext(): Context? = null

    /**
     * create surface with bundle
     *
     * @param context
     * @param parent
     * @param moduleName
     * @param initialProps
     */
    fun createSurface(
        context: Context,
        parent: ViewGroup,
        moduleName: String,
        initialProps: Bundle?,
        startTime: Long
    ): ReactSurface? = null

    /**
     * create surface with native map
     *
     * @param context
     * @param parent
     * @param moduleName
     * @param initialProps
     */
    fun createSurface(
        context: Context,
        parent: ViewGroup,
        moduleName: String,
        initialProps: WritableNativeMap?,
        startTime: Long
    ): ReactSurface? = null

    /**
     * String keys and state codes shared by containers; the internal ones stay within this module.
     */
    companion object {

        /**
         *  container appear state
         */
        internal const val RN_CONTAINER_APPEAR = "RN_CONTAINER_APPEAR"

        /**
         *  container disappear state
         */
        internal const val RN_CONTAINER_DISAPPEAR = "RN_CONTAINER_DISAPPEAR"

        /**
         * app is background state
         */
        internal const val APP_BACKGROUND = "APP_BACKGROUND"

        /**
         * app is active state
         */
        internal const val APP_ACTIVE = "APP_ACTIVE"

        /**
         * drn instance config key
         */
        const val DRN_INSTANCE_CONFIG = "DRN_INSTANCE_CONFIG"

        /**
         * drn container delegate key
         */
        const val DRN_CONTAINER_DELEGATE = "DRN_CONTAINER_DELEGATE"

        /**
         * calling js event
         */
        internal const val DRN_CALL_JS_EVENT = "DRN_CALL_JS_EVENT"
        /**
         * Error is -1 and normal is 1, so neither matches an uninitialized Int of 0 passed to
         * setContainerState.
         */
        internal const val RN_CONTAINER_STATE_ERROR = -1
        internal const val RN_CONTAINER_STATE_NORMAL = 1
    }

}
