/*
 * Starts React Native headless JS tasks on the UI thread. Each DRNHeadlessJsTaskConfig becomes a
 * HeadlessJsTaskConfig, which is given to the task context of a lazily created host's React
 * context. When no context exists yet, a one-shot listener waits while the context is created in
 * the background, then loads the script from assets and starts the task. The id of each started
 * task is kept in a shared set.
 */
package com.didi.drn

import com.didi.drn.core.DRNHeadlessJsTaskConfig
import com.didi.drn.core.DRNReactNativeHost
import com.didi.drn.util.Logger
import com.facebook.react.ReactInstanceEventListener
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.jstasks.HeadlessJsTaskConfig
import com.facebook.react.jstasks.HeadlessJsTaskContext
import com.facebook.react.jstasks.HeadlessJsTaskEventListener
import java.util.concurrent.CopyOnWriteArraySet

object DRNServiceManager {

    private var TAG = "DRNServiceManager"

    /**
     * Ids returned by startTask are only ever added here, never removed.
     */
    private val mActiveTasks: MutableSet<Int> = CopyOnWriteArraySet<Int>()

    private val mTaskEventListener = object : HeadlessJsTaskEventListener {
        override fun onHeadlessJsTaskStart(taskId: Int) {
            Logger.log(TAG,"onHeadlessJsTaskStart: ")
        }

        override fun onHeadlessJsTaskFinish(taskId: Int) {
            Logger.log(TAG,"onHeadlessJsTaskFinish: ")
        }

    }

    /**
     * Null when DRN.getApplication() returns null; every safe call below then short-circuits, so a
     * start request does nothing.
     */
    private val sDRNReactNativeHost: DRNReactNativeHost? by lazy {
        DRN.getApplication()?.let {
            DRNReactNativeHost(it)
        }
    }


    fun startTask(config: DRNHeadlessJsTaskConfig) {
        launchHeadlessJsTask(config)
    }

    private fun launchHeadlessJsTask(config: DRNHeadlessJsTaskConfig) {
        // Throws if called off the UI thread.
        UiThreadUtil.assertOnUiThread()
        // A null initialProperties becomes an empty map, so the task always gets arguments.
        val taskConfig: HeadlessJsTaskConfig = HeadlessJsTaskConfig(
            config.mTaskName,
            config.initialProperties ?: Arguments.createMap(),
            -1,  // timeout for the task
            true // whether or not the task is allowed in foreground
        )
        val reactInstanceManager = sDRNReactNativeHost?.reactInstanceManager
        val reactContext = reactInstanceManager?.currentReactContext
        if (reactContext == null) {
            reactInstanceManager?.addReactInstanceEventListener(object :
                ReactInstanceEventListener {
                // The script is loaded before the task starts, and the listener then removes
                // itself so a later context initialization does not start the task again.
                override fun onReactContextInitialized(reactContext: ReactContext) {
                    reactContext.catalystInstance
                        .loadScriptFromAssets(reactContext.assets, config.url, false)
                    invokeStartTask(reactContext, taskConfig)
                    reactInstanceManager.removeReactInstanceEventListener(this)
                }
            })
            reactInstanceManager?.createReactContextInBackground()
        } else {
            invokeStartTask(reactContext, taskConfig)
        }
    }


    private fun invokeStartTask(reactContext: ReactContext, taskConfig: HeadlessJsTaskConfig) {
        val headlessJsTaskContext = HeadlessJsTaskContext.getInstance(reactContext)
        // The same listener is shared by every start; the task context keeps it only once.
        headlessJsTaskContext.addTaskEventListener(mTaskEventListener)
        // The returned task id is recorded once startTask runs on the UI thread.
        UiThreadUtil.runOnUiThread {
            val startTask = headlessJsTaskContext.startTask(taskConfig)
            mActiveTasks.add(startTask)
        }
    }
}
