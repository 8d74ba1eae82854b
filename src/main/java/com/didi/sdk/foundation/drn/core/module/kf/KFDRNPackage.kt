/*
 * Registers seven native modules with React Native's TurboModule system. React Native reads the
 * module list through getReactModuleInfoProvider, which wraps moduleInfos, and later calls
 * getModule with one of those names to build the module. Both methods use identical string keys,
 * so a name added to one must also be added to the other. The package contributes no view
 * managers.
 */
package com.didi.sdk.foundation.drn.core.module.kf

import android.text.TextUtils
import com.facebook.react.TurboReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.model.ReactModuleInfo
import com.facebook.react.module.model.ReactModuleInfoProvider
import com.facebook.react.uimanager.ViewManager

class KFDRNPackage: TurboReactPackage() {
    /**
     * Builds a new module instance for the requested name using an exact, case-sensitive match;
     * any other name gives null, which tells React Native this package does not provide it.
     */
    override fun getModule(name: String, reactContext: ReactApplicationContext): NativeModule? {
        return when {
            TextUtils.equals(name, "KFDRNTurboLog") ->
                KFTurboLogModule(reactContext)
            TextUtils.equals(name, "KFDRNTurboPermission") ->
                KFTurboPermissionModule(reactContext)
            TextUtils.equals(name, "KFDRNTurboUtils") ->
                KFTurboUtilsModule(reactContext)
            TextUtils.equals(name, "KFDRNTurboApollo") ->
                KFTurboApolloModule(reactContext)
            // The KFDRNTurboNetwork name is served by DRNTurboNetworkModule.
            TextUtils.equals(name, "KFDRNTurboNetwork") ->
                DRNTurboNetworkModule(reactContext)
            TextUtils.equals(name, "KFDRNTurboOmega") ->
                KFTurboOmegaModule(reactContext)
            TextUtils.equals(name, "KFDRNTurboStorage") ->
                KFTurboStorageModule(reactContext)
            else -> null
        }
    }

    /**
     * ReactModuleInfo takes positional flags in the order name, class name,
     * canOverrideExistingModule, needsEagerInit, hasConstants, isCxxModule, isTurboModule. Every
     * entry here is therefore a lazily created, non-overriding, non-C++ TurboModule that exposes
     * constants.
     */
    private fun moduleInfos(): Map<String, ReactModuleInfo> {
        val moduleInfos = HashMap<String, ReactModuleInfo>()
        moduleInfos["KFDRNTurboLog"] = ReactModuleInfo(
            "KFDRNTurboLog",
            "KFDRNTurboLog",
            false,
            false,
            true,
            false,
            true
        )
        moduleInfos["KFDRNTurboPermission"] = ReactModuleInfo(
            "KFDRNTurboPermission",
            "KFDRNTurboPermission",
            false,
            false,
            true,
            false,
            true
        )
        moduleInfos["KFDRNTurboUtils"] = ReactModuleInfo(
            "KFDRNTurboUtils",
            "KFDRNTurboUtils",
            false,
            false,
            true,
            false,
            true
        )
        moduleInfos["KFDRNTurboApollo"] = ReactModuleInfo(
            "KFDRNTurboApollo",
            "KFDRNTurboApollo",
            false,
            false,
            true,
            false,
            true
        )
        moduleInfos["KFDRNTurboNetwork"] = ReactModuleInfo(
            "KFDRNTurboNetwork",
            "KFDRNTurboNetwork",
            false,
            false,
            true,
            false,
            true
        )
        moduleInfos["KFDRNTurboOmega"] = ReactModuleInfo(
            "KFDRNTurboOmega",
            "KFDRNTurboOmega",
            false,
            false,
            true,
            false,
            true
        )
        moduleInfos["KFDRNTurboStorage"] = ReactModuleInfo(
            "KFDRNTurboStorage",
            "KFDRNTurboStorage",
            false,
            false,
            true,
            false,
            true
        )
        return moduleInfos
    }

    /**
     * Returns an empty list, so this package adds native modules only and no native UI components.
     */
    override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<*, *>> {
        return ArrayList()
    }

    override fun getReactModuleInfoProvider(): ReactModuleInfoProvider {
        // The provider is a lambda, so moduleInfos builds a new HashMap on each call rather than
        // reusing one map.
        return ReactModuleInfoProvider { this.moduleInfos() }
    }

}
