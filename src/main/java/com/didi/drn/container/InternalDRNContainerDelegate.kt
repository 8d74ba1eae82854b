package com.didi.drn.container

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import com.didi.drn.api.DRNFunction
import com.didi.drn.api.core.DRNContainer
import com.didi.drn.business.delegate.DRNBusinessDelegate
import com.didi.drn.business.delegate.LoadResult
import com.didi.drn.core.DRNInstanceConfig
import com.didi.drn.datamodel.DRNInstanceInfo
import com.didi.drn.datamodel.DRNInstanceState
import com.didi.drn.datamodel.EmitEventType
import com.didi.drn.exception.ContainerRegistry
import com.didi.drn.localevent.LocalEventModule
import com.facebook.drn.api.RNContainer
import com.facebook.react.ReactHost
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.JSONArguments
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.interfaces.fabric.ReactSurface
import org.json.JSONObject

/**
 * A DRN container's own state and its page on the React host (DRNViewParams is its other name):
 * the instance it shows, its business delegate, states and performance items, the surface of its
 * page, its local events, the events it sends its page, and the host's lifecycle.
 */
class InternalDRNContainerDelegate(private val config: DRNInstanceConfig) {
    private var instanceInfo: DRNInstanceInfo? = null
    private var arguments: JSONObject? = null
    private var delegate: DRNBusinessDelegate? = null
    private var reactHost: ReactHost? = null
    private var surface: ReactSurface? = null
    private var containerState = DRNContainer.RN_CONTAINER_STATE_NORMAL
    private var engineState = DRNInstanceState.UNKNOWN
    private var reloading = false
    private val performanceItems = LinkedHashMap<String, Long>()
    private val localEvents = HashMap<String, DRNFunction>()

    private val renderedConfig: DRNInstanceConfig
        get() = instanceInfo?.AfterRN ?: config

    /**
     * Sends an event to the page's JS; one for this container carries its surface's root view tag
     * (a form no file gives).
     */
    fun emitEvent(name: String, type: EmitEventType, params: JSONObject?) {
        val context = reactHost?.currentReactContext ?: return
        val data = JSONObject(params?.toString() ?: "{}")
        if (type == EmitEventType.RN_CONTAINER) {
            data.put("rootViewTag", surface?.surfaceID ?: -1)
        }
        context.emitDeviceEvent(name, JSONArguments.fromJSONObject(data))
    }

    /** The page's url, module, bundle and version, with the arguments fetched for it. */
    fun acquirePageInfo(): JSONObject {
        val info = JSONObject(arguments?.toString() ?: "{}")
        val rendered = renderedConfig
        info.put("url", rendered.urls.firstOrNull() ?: "")
        info.put("moduleName", rendered.moduleName)
        info.put("bundleName", rendered.bundleName)
        info.put("businessVersion", rendered.businessVersion)
        return info
    }

    fun addLocalEvent(event: String?, function: DRNFunction?) {
        if (event.isNullOrEmpty() || function == null) {
            return
        }
        localEvents[event] = function
        surface?.let { LocalEventModule.registerLocalEvent(it.surfaceID, HashMap(localEvents)) }
    }

    fun attachReactNative(reactHost: ReactHost) {
        this.reactHost = reactHost
    }

    /** A JS function call goes to this container's page as the call event, with its name and args. */
    fun callJSFunction(eventName: String?, args: JSONObject?) {
        val params = JSONObject().put("method", eventName ?: "").put("args", args ?: JSONObject())
        emitEvent(DRNContainer.DRN_CALL_JS_EVENT, EmitEventType.RN_CONTAINER, params)
    }

    /** The page's surface on the attached host, shown in parent and started. */
    fun createSurface(context: Context, parent: ViewGroup, moduleName: String, initialProps: Bundle?, startTime: Long): ReactSurface? {
        val host = reactHost ?: return null
        onPerformanceItem("drnStart", startTime)
        val created = host.createSurface(context, moduleName, initialProps ?: Bundle()) ?: return null
        surface = created
        parent.removeAllViews()
        parent.addView(created.view)
        if (parent is RNContainer) {
            ContainerRegistry.register(created.surfaceID, parent)
        }
        if (localEvents.isNotEmpty()) {
            LocalEventModule.registerLocalEvent(created.surfaceID, HashMap(localEvents))
        }
        created.start()
        return created
    }

    fun createSurface(context: Context, parent: ViewGroup, moduleName: String, initialProps: WritableNativeMap?, startTime: Long): ReactSurface? =
        createSurface(context, parent, moduleName, initialProps?.let { Arguments.toBundle(it) }, startTime)

    fun fetchArguments(drnInstanceInfo: DRNInstanceInfo, args: JSONObject?) {
        instanceInfo = drnInstanceInfo
        if (args != null) {
            arguments = args
        }
    }

    fun getContainerState(): Int = containerState

    fun setContainerState(state: Int) {
        containerState = state
    }

    fun getCurEngineState(): DRNInstanceState = engineState

    fun onEngineState(state: DRNInstanceState) {
        engineState = state
        instanceInfo?.status = state
    }

    fun getDelegate(): DRNBusinessDelegate? = delegate

    fun setDelegate(delegate: DRNBusinessDelegate) {
        this.delegate = delegate
    }

    fun getReactHost(): ReactHost? = reactHost

    fun getReloadState(): Boolean = reloading

    fun onResume(activity: Activity?) {
        reactHost?.onHostResume(activity)
    }

    fun onPause(activity: Activity?) {
        reactHost?.onHostPause(activity)
    }

    fun onDestroy(activity: Activity?) {
        surface?.let {
            it.stop()
            LocalEventModule.unRegisterLocalEvent(it.surfaceID)
            ContainerRegistry.unregister(it.surfaceID)
        }
        surface = null
        reactHost?.onHostDestroy(activity)
    }

    /** Keeps the item's time and gives back every item kept so far. */
    fun onPerformanceItem(item: String, time: Long): Map<String, Long> {
        performanceItems[item] = time
        return LinkedHashMap(performanceItems)
    }

    /** The page rendered: the business delegate hears a successful load of its url. */
    fun onRenderSuccess() {
        reloading = false
        containerState = DRNContainer.RN_CONTAINER_STATE_NORMAL
        delegate?.onLoadResult(LoadResult().setSuccess(true).setUrl(renderedConfig.urls.firstOrNull() ?: ""))
    }

    /** Reloads the page on its host; without one there is nothing to reload. */
    fun reload(context: Context, reason: String): Boolean {
        val host = reactHost ?: return false
        reloading = true
        containerState = DRNContainer.RN_CONTAINER_STATE_NORMAL
        host.reload(reason)
        return true
    }
}

/** The instance's name of the container's delegate, made from the page's config. */
typealias DRNViewParams = InternalDRNContainerDelegate
