package com.draberio.bundle.manager.model

/** What the bundle service is asked for one bundle (an empty version asks for the newest). */
class SingleBundleRequest {
    var bundleName: String = ""
    var bundleVersion: String = ""
    var appKey: String = ""
    var appVersion: String = ""
    var deviceId: String = ""
    var userId: String = ""
    var sdkVersion: String = ""
    var platform: String = ""
    var osVersion: String = ""
}

/** What the bundle service is asked for a batch: every local bundle with its versions. */
class BundleRequest {
    var appKey: String = ""
    var appVersion: String = ""
    var deviceId: String = ""
    var userId: String = ""
    var sdkVersion: String = ""
    var platform: String = ""
    var osVersion: String = ""
    var metaList: List<BundleInfoRequest> = emptyList()
}

/** The bundle service's answer for one bundle: the version to use and where to fetch it. */
typealias SingleBundle = BundleInfo

/** The bundle service's answer for a batch. */
class BatchBundle {
    private var list: List<BatchBundleDetail>? = null

    fun list(): List<BatchBundleDetail>? = list
}

/** For one bundle of a batch: the version to use, and local versions to fetch again. */
class BatchBundleDetail {
    var recommend: BundleInfo? = null
    var localBundleList: List<BundleInfo>? = null
}
