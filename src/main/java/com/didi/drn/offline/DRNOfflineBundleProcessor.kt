/*
 * Resolves which offline bundles a React Native instance should load and reports the outcome
 * through a LoadDRNOfflinePkgListener. findOfflineBundle chooses between two lookups based on the
 * config's mUseNewBundleManager flag. The offline-package path hands shared holders to
 * ProcessBundlesCoroutine on the IO dispatcher. The manager path asks DRNBundleManager for a
 * bundle set, registers its fonts and builds a new config from the original. Exceptions caught
 * while starting either lookup are reported as error -3000.
 */
package com.didi.drn.offline

import android.graphics.Typeface
import com.didi.drn.DRNEngine
import com.didi.drn.core.DRNInstanceConfig
import com.didi.drn.util.Logger
import com.draberio.bundle.manager.DRNBundleManager
import com.draberio.bundle.manager.core.GetBundleStatus
import com.facebook.react.common.assets.ReactFontManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference


object DRNOfflineBundleProcessor {

    internal var TAG = "DRNOfflineBundleProcess"

    interface LoadDRNOfflinePkgListener {
        fun onSuccess(config: DRNInstanceConfig)
        fun onError(errorCode: Int, errorMsg: String)
    }


    /**
     * A true mUseNewBundleManager flag routes to DRNBundleManager; false routes to the
     * coroutine-based offline package lookup.
     */
    internal fun findOfflineBundle(originConfig: DRNInstanceConfig, listener: LoadDRNOfflinePkgListener) {
        if (originConfig.mUseNewBundleManager) {
            findBundleFromManagerModule(originConfig, listener)
        } else {
            findBundleFromOfflinePkg(originConfig, listener)
        }

    }

    private fun findBundleFromOfflinePkg(
        config: DRNInstanceConfig,
        listener: LoadDRNOfflinePkgListener
    ) {


        Logger.info(TAG, "findOfflineBundle begin ...")
        // Asynchronously obtain offline package information
        val list = ArrayList<String>()
        // The list and these two holders are created here and handed to ProcessBundlesCoroutine,
        // which works with them while it runs.
        val offlineBundle = AtomicReference<String?>("")
        val isRequestSuccessful = AtomicBoolean(false)

        try {
            // GlobalScope ties the coroutine to no lifecycle, and this try only sees failures in
            // launching it, not exceptions thrown inside the coroutine body.
            GlobalScope.launch(Dispatchers.IO, block = ProcessBundlesCoroutine(config, list, isRequestSuccessful, listener, offlineBundle))
        } catch (exception: Exception) {
            exception.printStackTrace()
            listener.onError(-3000, exception.message ?: "")
        }
    }

    private fun findBundleFromManagerModule(originConfig: DRNInstanceConfig, listener: LoadDRNOfflinePkgListener ) {



        Logger.info(TAG, "findFromBundleManagerModule begin ...，BundleName is ${originConfig.bundleName}")

        try {

            DRNBundleManager.getBundle(originConfig.bundleName, HeldBundleCallback {
                // A non-success status is reported with the manager's own code and message rather
                // than -3000.
                if (it.status != GetBundleStatus.Success.code) {
                    listener.onError(it.status, it.message)
                }
                it.bundleSet?.let { bundles ->
                    // The base bundle is passed separately; every other item is loaded by path
                    val baseCommonName = "drn-base"
                    // The base bundle is matched by exact name; if no item has that name, the base
                    // path set below becomes an empty string.
                    val baseBundle = bundles.items.find { it.name == baseCommonName }

                    // Order matters: non-base item paths come first in item order, then entry
                    // names. For example, items [drn-base, a at /x/a] with entries [main] give
                    // ["/x/a", "main"].
                    val loadBundles = mutableListOf<String>()
                    bundles.items.forEach {
                        if (it.name != baseCommonName) {
                            loadBundles.add(it.path)
                        }
                    }

                    bundles.entries.forEach {
                        loadBundles.add(it.name)
                    }


                    bundles.files.forEach {
                        Logger.info(TAG, "setTypeface ...，FontName is ${it.name}")
                        // Each font file is registered with ReactFontManager under its name, using
                        // the style read from the loaded typeface.
                        val typeface = Typeface.createFromFile(it.path)
                        ReactFontManager.getInstance().setTypeface(it.name, typeface.style, typeface)
                    }


                    val info = DRNInstanceConfig.Builder().run {

                        this.setLoadMode(originConfig.loadMode)
                        this.extraProperties = originConfig.extraProperties
                        this.initialProperties = originConfig.initialProperties
                        // DRNBundleDir is added to extraProperties only when the engine has an
                        // application and extraProperties is non-null.
                        DRNEngine.getApplication()?.let { application ->
                            this.extraProperties?.putString(
                                "DRNBundleDir",
                                DRNBundleManager.getBundlesPath(application)
                            )
                        }
                        this.bundleNames = loadBundles
                        this.businessVersion = originConfig.businessVersion
                        this.baseVersion = originConfig.baseVersion
                        this.isOffLineUsed = originConfig.offLineUsed
                        this.mBundleName = originConfig.bundleName
                        this.isDebugMode = originConfig.debugMode
                        this.isRenderTimeoutUsed = originConfig.isRenderTimeoutUsed
                        val config = this.build()
                        //给base包赋值bundlePath
                        config.setBaseBundlePath(baseBundle?.path ?: "")


                        config
                    }
                    Logger.info(TAG, "find From BundleManagerModule, hit ... $info")
                    listener.onSuccess(info)
                }?: kotlin.run {
                    // A missing bundle set is reported as -3000.
                    listener.onError(-3000, "Drn Bundle Result is empty")
                }
            })
        } catch (exception: Exception) {
            exception.printStackTrace()
            listener.onError(-3000, exception.message ?: "")
        }
    }
}
