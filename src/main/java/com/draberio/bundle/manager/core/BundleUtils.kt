package com.draberio.bundle.manager.core

import com.draberio.bundle.manager.model.DRNBundleResult
import com.draberio.bundle.manager.model.DrnBundleMeta

/**
 * Reads a local bundle's meta and turns it into what a page loads.
 */
object BundleUtils {
    fun readMeta(metaFilePath: String): DrnBundleMeta? = MetaParser.convertMetaJsonToBean(metaFilePath)

    /**
     * The bundle name@version as it stands locally: its entry files first, then those of the
     * sub-bundles it needs, with its entries and other files; empty when its meta can't be read.
     */
    fun bundleItem(bundleName: String, bundleVersion: String): DRNBundleResult.BundleSet {
        val set = DRNBundleResult.BundleSet()
        val meta = MetaParser.getBundleListResult(bundleName, bundleVersion) ?: return set
        meta.subModules.filter { it.path.isNotEmpty() }.forEach { set.items.add(DRNBundleResult.Item(it.name, it.path)) }
        meta.entries.forEach {
            set.items.add(DRNBundleResult.Item(meta.bundleName, it.path))
            set.entries.add(DRNBundleResult.Item(it.key, it.path))
        }
        meta.files.forEach { set.files.add(DRNBundleResult.Item(it.key, it.path)) }
        return set
    }
}
