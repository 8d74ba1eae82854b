package com.draberio.bundle.manager

import android.os.Build
import com.didi.drn.download.pkg.BundlePaths

/**
 * Where the bundle manager keeps its bundles (the download's bundle root under the app's files),
 * the bundle service it asks (serverUrl, when set, points it at another host), and the common
 * request values, taken from the host app's params.
 */
object BundleConfig {
    @Volatile
    var serverUrl: String? = null

    fun bundleRootDir(): String = BundlePaths.rootDir(DRNApp.context())

    val holder: Holder
        get() = Holder

    object Holder {
        val commonParams: CommonParams
            get() = CommonParams(DRNBundleManager.commonParams)
    }

    class CommonParams(params: IBundleSDKParams) {
        val appKey: String = params.getAccessKeyId()
        val appVersion: String = params.getAppVersion()
        val deviceId: String = params.getExtraParams()?.get("deviceId").orEmpty()
        val userId: String = params.getToken()
        val sdkVersion: String = params.getRNVersion()
        val osVersion: String = Build.VERSION.RELEASE ?: ""
    }
}

typealias BundleManager = DRNBundleManager
