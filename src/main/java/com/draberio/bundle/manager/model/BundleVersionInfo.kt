package com.draberio.bundle.manager.model

/** One local version of a bundle, as the bundle service is told it. */
class BundleVersionInfo {
    var bundleVersion: String = ""
    var versionCode: Int = 0
}

/** A bundle with its local versions, as the bundle service is told it. */
class BundleInfoRequest {
    var bundleName: String = ""
    var infoList: MutableList<BundleVersionInfo> = mutableListOf()
}
