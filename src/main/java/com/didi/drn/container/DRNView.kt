/*
 * DRNView is a FrameLayout that serves as a DRN container and listens for app foreground and
 * background changes. Almost every container call is forwarded unchanged to
 * internalDRNContainerDelegate, which holds the container's state. The view itself handles two
 * things: turning app state changes into global events, and showing a retry error view. The window
 * callbacks only log.
 */
package com.didi.drn.container

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.didi.drn.DRN
import com.didi.drn.business.delegate.DRNBusinessDelegate
import com.didi.drn.datamodel.DRNInstanceInfo
import com.didi.drn.datamodel.DRNInstanceState
import com.didi.drn.datamodel.EmitEventType
import com.didi.drn.api.DRNFunction
import com.didi.drn.api.core.DRNContainer
import com.didi.drn.lifecycle.DRNState
import com.didi.drn.util.Logger as DRNDebugLogger
import com.facebook.drn.api.ErrorViewDelegate
import com.facebook.react.ReactHost
import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.interfaces.fabric.ReactSurface
import org.json.JSONException
import org.json.JSONObject

/**
 * Apart from TAG, the only state this view keeps is errorView. Container state, engine state,
 * reload state and the business delegate are read from and written to the injected delegate.
 */
class DRNView(context: Context, internal val internalDRNContainerDelegate: InternalDRNContainerDelegate):
    FrameLayout(context),
    DRNContainer,
    DRNState.DRNAppStateListener {
  private val TAG = "DRNView"
  /**
   * Holds the most recent retry view so the click handler can remove it after a successful reload.
   * It is null until showErrorView has run.
   */
  private var errorView: View? = null

  init {
    // Logs the SDK init state at construction, which shows whether DRN was initialised before this
    // view was created.
    DRNDebugLogger.d("DRN SDK init state:" + DRN.getInitState())
  }

  override fun onWindowVisibilityChanged(visibility: Int) {
    super.onWindowVisibilityChanged(visibility)
    DRNDebugLogger.d(TAG, "onWindowVisibilityChanged() called with: visibility = $visibility")
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    DRNDebugLogger.d(TAG, "onAttachedToWindow() called")
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    DRNDebugLogger.d(TAG, "onDetachedFromWindow() called")
  }

  override fun onActive() {
    // Sent as a GLOBAL event with no payload, so it is not scoped to this container.
    internalDRNContainerDelegate.emitEvent("APP_ACTIVE", EmitEventType.GLOBAL, null)
  }

  override fun onBackground() {
    internalDRNContainerDelegate.emitEvent("APP_BACKGROUND", EmitEventType.GLOBAL, null)
  }


  /**
   * 触发RN容器显示事件
   */
  private fun onAppear() {
    // Uses the RN_CONTAINER event type, which scopes the event to this container rather than the
    // whole app.
    internalDRNContainerDelegate.emitEvent(
      "RN_CONTAINER_APPEAR",
      EmitEventType.RN_CONTAINER,
      null
    )
  }

  /**
   * 触发RN容器消失事件
   */
  private fun onDisAppear() {
    internalDRNContainerDelegate.emitEvent(
      "RN_CONTAINER_DISAPPEAR",
      EmitEventType.RN_CONTAINER,
      null
    )
  }


    /**
     * 显示一个可以点击重试的view
     *
     * */
    override fun showErrorView(errorViewDelegate: ErrorViewDelegate) {
      // The view hierarchy is changed here, so the work is posted to the UI thread, whichever
      // thread the caller is on.
      UiThreadUtil.runOnUiThread {
        // The click lambda reads the errorView field when it is clicked, not when it is created,
        // so it removes the view stored by the latest showErrorView call.
        errorView = errorViewDelegate.createContentView(context) {
          DRNDebugLogger.d(TAG, "retry btn click")
          // The error view is removed only when reload returns true. On false it stays in place,
          // so the user can tap retry again.
          if (reload(context, "retry btn click")) {
            removeView(errorView)
          }
        }
        // Clears any existing surface or earlier error view, so the error view is the only child.
        removeAllViews()
        addView(errorView)
      }

    }

  override fun getCurrentContext(): Context = context

  override fun acquirePageInfo(): JSONObject = internalDRNContainerDelegate.acquirePageInfo()

  override fun addLocalEvent(event: String?, function: DRNFunction?) {
    internalDRNContainerDelegate.addLocalEvent(event, function)
  }

  override fun attachReactNative(reactHost: ReactHost) {
    internalDRNContainerDelegate.attachReactNative(reactHost)
  }

  override fun callJSFunction(eventName: String?, args: JSONObject?) {
    internalDRNContainerDelegate.callJSFunction(eventName, args)
  }

  /**
   * Forwards unchanged, with initialProps as a Bundle. The overload below is the same except that
   * it takes a WritableNativeMap.
   */
  override fun createSurface(
    context: Context,
    parent: ViewGroup,
    moduleName: String,
    initialProps: Bundle?,
    startTime: Long
  ): ReactSurface? = internalDRNContainerDelegate.createSurface(context,
    parent,
    moduleName,
    initialProps,
    startTime)

  override fun createSurface(
    context: Context,
    parent: ViewGroup,
    moduleName: String,
    initialProps: WritableNativeMap?,
    startTime: Long
  ): ReactSurface? = internalDRNContainerDelegate.createSurface(context,
    parent,
    moduleName,
    initialProps,
    startTime)

  /**
   * Declares JSONException for Java callers, because Kotlin has no checked exceptions. Any such
   * exception from the delegate passes straight through.
   */
  @Throws(JSONException::class)
  override fun fetchArguments(drnInstanceInfo: DRNInstanceInfo, args: JSONObject?) {
    internalDRNContainerDelegate.fetchArguments(drnInstanceInfo, args)
  }

  override fun getContainerState(): Int = internalDRNContainerDelegate.getContainerState()

  override fun getCurEngineState(): DRNInstanceState =
    internalDRNContainerDelegate.getCurEngineState()

  override fun getDelegate(): DRNBusinessDelegate? = internalDRNContainerDelegate.getDelegate()

  override fun getReactHost(): ReactHost? = internalDRNContainerDelegate.getReactHost()

  override fun getReloadState(): Boolean = internalDRNContainerDelegate.getReloadState()

  /**
   * The activity may be null. The view forwards it to the delegate without checking it.
   */
  override fun onDestroy(activity: Activity?) {
    internalDRNContainerDelegate.onDestroy(activity)
  }

  override fun onEngineState(state: DRNInstanceState) {
    internalDRNContainerDelegate.onEngineState(state)
  }

  override fun onPause(activity: Activity?) {
    internalDRNContainerDelegate.onPause(activity)
  }

  override fun onPerformanceItem(item: String, time: Long): Map<String, Long> =
    internalDRNContainerDelegate.onPerformanceItem(item, time)

  override fun onRenderSuccess() {
    internalDRNContainerDelegate.onRenderSuccess()
  }

  override fun onResume(activity: Activity?) {
    internalDRNContainerDelegate.onResume(activity)
  }

  /**
   * The Boolean result is what decides, in showErrorView's retry handler, whether the error view
   * is removed.
   */
  override fun reload(
    context: Context,
    reason: String
  ): Boolean = internalDRNContainerDelegate.reload(context, reason)

  override fun setContainerState(state: Int) {
    internalDRNContainerDelegate.setContainerState(state)
  }

  override fun setDelegate(delegate: DRNBusinessDelegate) {
    internalDRNContainerDelegate.setDelegate(delegate)
  }


}
