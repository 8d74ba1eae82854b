/*
 * Builds a Hermes-backed React Native host for one DRN page instance and, unless the business
 * bundle uses the preload scheme, times its bundle loading through a Fabric marker listener.
 * createReactHost picks the base bundle (a remote switch chooses between the HBC and plain asset,
 * and a configured path overrides both). It then picks a dev single-module loader or a base-bundle
 * loader, gathers packages from built-ins and ServiceLoader providers, and returns a wrapper
 * around a started ReactHostImpl. The mDebug flag set in createReactHost is read later by
 * getJsBundleLoader and by the host constructor, so it must be assigned before either runs.
 * startRecord's listener writes timings into the instance's extra JSON through putExtra, and a
 * failure during creation is reported as fatal and yields null.
 */
package com.didi.drn.core

import android.content.Context
import android.net.Uri
import com.BV.LinearGradient.LinearGradientPackage
import com.didi.drn.DRNBootstrap
import com.didi.drn.apollo.ApolloHelper
import com.didi.drn.datamodel.DRNInstanceInfo
import com.didi.drn.exception.DRNException
import com.didi.drn.exception.DRNExceptionReporter
import com.didi.drn.exception.interceptor.ExceptionRequest as DRNErrorInfo
import com.didi.drn.instancepool.InstancePool
import com.didi.drn.api.core.DRNContainer
import com.didi.drn.bridge.container.ReactPackageProvider as DRNReactPackageProvider
import com.didi.drn.turbo.DrnTurboPackage
import com.didi.drn.util.DrnTrack
import com.didi.drn.util.Logger
import com.didi.drn.util.RecordResult2
import com.didi.drn.util.isAssetPath
import com.didichuxing.foundation.spi.ServiceLoader
import com.dropShadow.DropShadowPackage
import com.facebook.react.JSEngineResolutionAlgorithm
import com.facebook.react.ReactHost
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.JSBundleLoader
import com.facebook.react.bridge.ReactMarker
import com.facebook.react.bridge.ReactMarkerConstants
import com.facebook.react.common.annotations.UnstableReactNativeAPI
import com.facebook.react.common.mapbuffer.ReadableMapBuffer
import com.facebook.react.defaults.DefaultComponentsRegistry
import com.facebook.react.defaults.DefaultReactHostDelegate
import com.facebook.react.defaults.DefaultTurboModuleManagerDelegate
import com.facebook.react.fabric.ComponentFactory
import com.facebook.react.interfaces.exceptionmanager.ReactJsExceptionHandler
import com.facebook.react.runtime.DRNReactHostDelegate
import com.facebook.react.runtime.ReactHostImpl
import com.facebook.react.runtime.hermes.HermesInstance
import com.facebook.react.shell.MainReactPackage
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Description: DRN 生成ReactHost的帮助类
 */
@OptIn(UnstableReactNativeAPI::class)
class DRNReactHostCreateHelper {
    private val TAG = "DRNReactHostCreateHelper"
    /**
     * True only when the business bundle URI path is "/dev"; it is instance state, so a helper
     * reused for several hosts keeps the value from its last createReactHost call.
     */
    private var mDebug = false;
    private var baseName = "drn_base_0.74.3.bundle";

    fun createReactHost(context: Context, drnInstanceInfo: DRNInstanceInfo): ReactHost? {
        val drnInstanceConfig = drnInstanceInfo.config;
        baseName = if (ApolloHelper().getApolloStatus("switch_drn_hbc", false)) {
            "drn_base_0.74.3.android.hbc";
        } else {
            "drn_base_0.74.3.bundle";
        }

        // A null or empty configured path falls back to the asset base bundle; any other value is
        // used as given.
        val customBaseBundle = drnInstanceConfig.baseBundlePath;
        val baseBundle = if (customBaseBundle.isNullOrEmpty()) {
            "assets://$baseName"
        } else {
            customBaseBundle
        }
        Logger.info(TAG, "DRN baseBundlePath: " + baseBundle);

        try {
            // An empty bundlePaths list throws here, which the catch below turns into a fatal
            // report and a null result.
            var bizBundle = drnInstanceConfig.bundlePaths[0]
            val uri: Uri = Uri.parse(bizBundle);
            // The listener is registered before the host starts so it sees the first bundle
            // markers; preloaded hosts are not timed here.
            if (uri.scheme != "preload") {
                startRecord(drnInstanceInfo);
            }
            val jsBundleLoader: JSBundleLoader = if (uri.path == "/dev") {
                //单模块
                mDebug = true;
                drnInstanceConfig.loadMode = DRNInstanceConfig.DRNInstanceLoadMode.SINGLE_MODULE;
                getJsBundleLoader(bizBundle, context);
            } else { //多模块
                mDebug = false;
                getJsBundleLoader(baseBundle, context);
            }
            val jsRuntimeFactory = HermesInstance();
            val reactPackageList: MutableList<ReactPackage> = ArrayList<ReactPackage>();
            reactPackageList.add(MainReactPackage());
            reactPackageList.add(DrnTurboPackage());
            // Provider packages come after the two built-in packages and before the gradient and
            // shadow packages, in the order ServiceLoader yields them.
            for (provider in ServiceLoader.load(DRNReactPackageProvider::class.java)) {
                reactPackageList.addAll(provider.getPackages());
            }
            //添加非官方packages
            reactPackageList.add(LinearGradientPackage());
            reactPackageList.add(DropShadowPackage());


            // The handler lambda holds the container only weakly, so a report made after the
            // container is collected carries a null container.
            val weak: WeakReference<DRNContainer?> = WeakReference(drnInstanceInfo.container)
            // The first argument mirrors the loader choice above: the business bundle path in
            // debug, the base bundle otherwise.
            val reactHostDelegate = DefaultReactHostDelegate(
                    if (mDebug) bizBundle else baseBundle,
                    jsBundleLoader,
                    reactPackageList,
                    jsRuntimeFactory,
                    exceptionHandler = {
                        DRNExceptionReporter.report(DRNErrorInfo(it, weak.get(), null))
                    },
                    turboModuleManagerDelegateBuilder = DefaultTurboModuleManagerDelegate.Builder()
            );

            // JS exceptions arriving here are only logged entry by entry and are not sent to
            // DRNExceptionReporter.
            val reactJsExceptionHandler = object : ReactJsExceptionHandler {
                override fun reportJsException(errorMap: ReadableMapBuffer?) {
                    if (errorMap != null) {
                        val iterator = errorMap.iterator();
                        while (iterator.hasNext()) {
                            val entry = iterator.next()
                            Logger.info(
                                    TAG,
                                    "DRN Exception Handler invoke: key:" + entry.key + " value: " + entry.stringValue)

                        }
                    }
                }

            }



            // A fresh factory is created and registered with the default components for every
            // host.
            val componentFactory = ComponentFactory()
            DefaultComponentsRegistry.register(componentFactory)

            // Dev support is enabled only when DRNBootstrap is enabled and this is a "/dev"
            // bundle.
            val reactHost = ReactHostImpl(context, reactHostDelegate,
                    componentFactory,
                    true,  /* allowPackagerServerAccess */
                    reactJsExceptionHandler,
                    DRNBootstrap.isEnabled() && mDebug
            )
            reactHost.jsEngineResolutionAlgorithm = JSEngineResolutionAlgorithm.HERMES
            reactHost.start()
            return DRNReactHostDelegate(reactHost)
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.info(TAG, "DRN init is failed, sdk is init " + DRNBootstrap.initStatus())
            // Any exception during setup is reported with isFatal true before null is returned.
            val errorInfo = DRNErrorInfo(e, drnInstanceInfo.container, JSONObject().put("isFatal", true))
            DRNExceptionReporter.report(errorInfo)
        }
        return null;
    }


    /**
     * Once a page's host is ready, the next page's host is prepared: a base-bundle host for the
     * pool, unless one is waiting there already.
     */
    internal fun prepareReactInstanceIfNeed(drnInstanceInfo: DRNInstanceInfo) {
        // Only prepares when the pool is empty, so at most one extra host is requested per ready
        // page.
        if (InstancePool.ReactHostPool.size() == 0) {
            Logger.info(TAG, "prepare next ReactHost after " + drnInstanceInfo.config.moduleName)
            DRNInstanceManager.prepareReactInstanceIfNeed()
        }
    }

    /**
     * Each call adds a new global listener with its own timing state; it is removed only when a
     * DRN_START_SURFACE marker arrives, so until then it also reacts to markers from other hosts.
     */
    internal fun startRecord(drnInstanceInfo: DRNInstanceInfo) {
        val drnBizStarted: AtomicBoolean = AtomicBoolean(false);
        val startTimeMap: HashMap<String, RecordResult2<Long, Long>> = HashMap();
        val bizTimeMap: RecordResult2<Any, Long> = RecordResult2("drn-biz-key", 0L)

        ReactMarker.addFabricListener(object : ReactMarker.FabricMarkerListener {
            override fun logFabricMarker(reactMarkerConstants: ReactMarkerConstants?, s: String?, i: Int, l: Long) {
                Logger.info(TAG, "logMarker() called with: p0 = $reactMarkerConstants, p1 = $s,p2 = $i, p3 = $l")
                val drnConfig = drnInstanceInfo.config;
                val recordKey = drnConfig.bizId
                val tracker = DrnTrack.createTracker(drnConfig.bizId, recordKey, "");
                // Start times are keyed by the bundle identifier s; only the first non-base start
                // is stored as bizBundleLoadStart.
                if (reactMarkerConstants == ReactMarkerConstants.RUN_JS_BUNDLE_START) {

                    if (s != null) {
                        startTimeMap[s] = RecordResult2(l, 0)
                        if (!isBaseBundleLoad(s)) {
                            // getAndSet returns the previous value, so every later business-bundle
                            // start ends this callback early, after its start time is already
                            // recorded.
                            if (drnBizStarted.getAndSet(true)) {
                                // 只记录第一次加载开始
                                return;
                            }
                            putExtra(drnInstanceInfo, "bizBundleLoadStart", l);

                        }

                    }
                }
                // The error variant is matched by name, and either end marker closes the interval
                // opened for the same s.
                if (reactMarkerConstants == ReactMarkerConstants.RUN_JS_BUNDLE_END ||
                        reactMarkerConstants?.name == "RUN_JS_BUNDLE_END_ERROR"
                ) {
                    if (s != null) {
                        startTimeMap[s]?.let {
                            it.second = l;
                            if (isBaseBundleLoad(s)) {
                                // For example, start 100 and end 350 give a cost of 250; the
                                // event's success flag is false when the end marker was the error
                                // variant.
                                val cost = l - it.first
                                putExtra(drnInstanceInfo, "baseBundleLoadStart", it.first);
                                putExtra(drnInstanceInfo, "baseBundleLoadEnd", l);
                                tracker.send(DrnTrack.createEvent("drn_bundle_load_base",
                                        "Base Bundle 加载", reactMarkerConstants == ReactMarkerConstants.RUN_JS_BUNDLE_END, "end", cost))
                            } else {
                                // Business bundle times accumulate: two bundles taking 40 and 60
                                // report 100 when the surface starts.
                                bizTimeMap.second += (l - it.first)
                            }
                        }
                    }
                }

                // Surface start closes business timing, sends the summed cost, and detaches this
                // listener so later markers are ignored.
                if (reactMarkerConstants?.name == "DRN_START_SURFACE") {
                    putExtra(drnInstanceInfo, "bizBundleLoadEnd", l);
                    tracker.send(DrnTrack.createEvent("drn_bundle_load_biz",
                            "Biz Bundle 加载", true, "end", bizTimeMap.second))

                    ReactMarker.removeFabricListener(this);
                }
                // Native-call errors from JS are reported as non-fatal and keep the listener
                // active.
                if (reactMarkerConstants?.name == "JS_CALL_NATIVE_ERROR") {
                    Logger.info(TAG, "FabricListener: reactMarkerConstants = $reactMarkerConstants, s = $s, i =$i, l = $l")
                    val errorInfo = DRNErrorInfo(DRNException("JS_CALL_NATIVE_ERROR"), drnInstanceInfo.container, JSONObject().put("isFatal", false))
                    DRNExceptionReporter.report(errorInfo)
                }


            }


        })
    }

    /**
     * Creates the extra JSON object when the instance has none yet; otherwise the key is added to,
     * or replaces a value in, the existing object.
     */
    private fun putExtra(drnInstanceInfo: DRNInstanceInfo, key: String, value: Long) {
        val extra = drnInstanceInfo.extra
        extra?.run {
            put(key, value)
        } ?: kotlin.run {
            val extra = JSONObject()
            extra.put(key, value)
            drnInstanceInfo.extra = extra

        }
    }

    /**
     * Base bundles are recognised by substring, in either the hyphen or the underscore spelling.
     */
    private fun isBaseBundleLoad(s: String) = s.contains("drn-base") || s.contains("drn_base")

    /**
     * Asset paths always use the asset loader; other paths use the remote debugger loader (the
     * path as both arguments) when mDebug is set, and a file loader otherwise.
     */
    private fun getJsBundleLoader(bundlePath: String, context: Context): JSBundleLoader {
        var loader: JSBundleLoader;
        if (isAssetPath(bundlePath)) {
            loader = JSBundleLoader.createAssetLoader(context, bundlePath, true);
        } else {
            loader = if (mDebug) {
                JSBundleLoader.createRemoteDebuggerBundleLoader(bundlePath, bundlePath)
            } else {
                JSBundleLoader.createFileLoader(bundlePath)
            }
        }
        return loader
    }

}
