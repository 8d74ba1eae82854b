/*
 * Continues instance startup once the React engine reports a ready context: it stamps the
 * engine-end time on the record's performance listener, passes its captured arguments to
 * DRNInstance.attachSurface, and then removes itself from the delegate.
 */
package com.didi.drn

import android.content.Context
import android.os.SystemClock
import com.didi.crossplatform.track.TraceNode
import com.didi.drn.datamodel.DRNInstanceInfo as InstanceRecord
import com.didi.drn.util.Logger
import com.facebook.react.ReactInstanceEventListener
import com.facebook.react.bridge.ReactContext
import com.facebook.react.runtime.DRNReactHostDelegate

/** Continues surface creation once the React context is ready, then unregisters itself. */
class ContextInitListener(private val delegate: DRNReactHostDelegate, private val record: InstanceRecord, private val context: Context, private val track: TraceNode, private val callback: DRNInstance.Callback?, private val startTime: Long, private val engineStartTime: Long) : ReactInstanceEventListener {
    override fun onReactContextInitialized(reactContext: ReactContext) {
        Logger.log("DRNInstance", "onReactContextInitialized，cur thread is ${Thread.currentThread()}")
        record.performanceListener()?.onPerformanceItem("getEngineEnd", SystemClock.uptimeMillis())
        DRNInstance.attachSurface(delegate, record, context, track, callback, startTime, engineStartTime)
        // Removal comes after the attach, so later context initializations on this delegate do not
        // attach again through this listener.
        delegate.removeReactInstanceEventListener(this)
    }
}
