package com.draberio.bundle.manager.model

/** A bundle version that the bundle service offers for download. */
class BundleInfo {
    var name: String = ""
    var version: String = ""
    var md5: String = ""
    var url: String = ""
    var size: Long = 0
    var path: String = ""
}
