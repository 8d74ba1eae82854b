package com.draberio.bundle.manager.model

/**
 * A bundle's meta.json: its name and version, the sub-bundles it needs, its entry files and other
 * files (fonts); each path is filled in once the bundle's local folder is known.
 */
class DrnBundleMeta {
    var bundleName: String = ""
    var bundleVersion: String = ""
    var bundleInfo: BundleVersionCode = BundleVersionCode()
    var subModules: List<SubModule> = emptyList()
    var entries: List<MetaEntry> = emptyList()
    var files: List<MetaEntry> = emptyList()

    class BundleVersionCode {
        var versionCode: Int = 0
    }

    class SubModule {
        var name: String = ""
        var version: String = ""
        var entryName: String = ""
        var path: String = ""
    }

    class MetaEntry {
        var key: String = ""
        var value: String = ""
        var path: String = ""
        val name: String
            get() = key
    }
}
