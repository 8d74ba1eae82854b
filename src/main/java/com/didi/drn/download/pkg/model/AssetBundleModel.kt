package com.didi.drn.download.pkg.model

/**
 * A bundle zip shipped in the app's assets (DRNBundles/name@version.zip).
 */
class AssetBundleModel {
    var name: String = ""
    var version: String = ""
    var fileName: String = ""
    var path: String = ""
}
