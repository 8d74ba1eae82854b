/*
 * Handles the outcome of an offline bundle load for a view. On success it stamps and reports the
 * request, then on the UI thread records the download time, builds an instance record from the
 * local and remote configs, and recreates the surface. On failure it builds a record from the
 * local config alone, reports a fatal network error, and gives the callback code -400.
 */
package com.didi.drn

import android.content.Context
import android.os.SystemClock
import com.didi.crossplatform.track.TraceNode
import com.didi.drn.container.DRNView
import com.didi.drn.core.DRNInstanceConfig
import com.didi.drn.datamodel.DRNInstanceState
import com.didi.drn.datamodel.DRNInstanceInfo as InstanceRecord
import com.didi.drn.exception.DRNError
import com.didi.drn.exception.DRNNetWorkException
import com.didi.drn.exception.ErrorReporter
import com.didi.drn.offline.DRNOfflineBundleProcessor
import com.didi.drn.api.core.DRNContainer as PerformanceListener
import com.didi.drn.util.TraceUtil
import com.facebook.react.bridge.UiThreadUtil
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * elapsed is a shared holder that is written only inside the UI-thread block, so it keeps its old
 * value until that block runs.
 */
class OfflineLoadListener(private val view: DRNView, private val startTime: Long, private val config: DRNInstanceConfig, private val elapsed: Ref.LongRef, private val context: Context, private val callback: DRNInstance.Callback?, private val track: TraceNode) : DRNOfflineBundleProcessor.LoadDRNOfflinePkgListener {
    override fun onSuccess(remoteConfig: DRNInstanceConfig) {
        // The stamp is taken before posting to the UI thread, so the wait for that thread is not
        // counted; a start of 1000 and a stamp of 1350 give 350.
        val timeStamp = SystemClock.uptimeMillis()
        view.onPerformanceItem("bizBundleRequestEnd", timeStamp)
        val trackIns = TraceUtil.createNode(remoteConfig.bundleName(), remoteConfig.bundleName(), "")
        DRNInstance.reportBundleRequest(trackIns, true, startTime, config.mUseNewBundleManager)
        UiThreadUtil.runOnUiThread(Runnable {
            elapsed.element = timeStamp - startTime
            trackIns.addChild(TraceUtil.createDurationNode("bundle_download", "bundle下载耗时", elapsed.element))
            val data = JSONObject().apply { put("bundleDownLoadTime", elapsed.element) }
            val ins = InstanceRecord(config, remoteConfig, DRNInstanceState.UNKNOWN, view as PerformanceListener, view, data)
            view.fetchArguments(ins, data)
            DRNInstance.reCreateSurface(context, ins, callback, startTime)
        })
    }

    override fun onError(errorCode: Int, errorMsg: String) {
        DRNInstance.reportBundleRequest(track, false, startTime, config.mUseNewBundleManager)
        // No remote config exists here, so the local config fills both config slots.
        val ins = InstanceRecord(config, config, DRNInstanceState.UNKNOWN, view as PerformanceListener, view, null)
        view.fetchArguments(ins, null)
        val exception = DRNError.Report(DRNNetWorkException(errorMsg), view as PerformanceListener,
                JSONObject().put("isFatal", true))
        ErrorReporter.report(exception)
        callback?.onFailure(-400)
    }
}
