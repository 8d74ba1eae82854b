package com.facebook.drn.trace

import com.facebook.drn.api.ITrace

/**
 * Where the React container finds the app's toggles, experiments and tracking: the instance the
 * engine sets at its start.
 */
object DRNTrace {
    @Volatile
    private var traceInstance: ITrace? = null

    @JvmStatic
    fun setTraceInstance(trace: ITrace) {
        traceInstance = trace
    }

    @JvmStatic
    fun getTraceInstance(): ITrace? = traceInstance
}
