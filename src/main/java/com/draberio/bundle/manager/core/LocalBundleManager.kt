/*
 * Keeps an in-memory index of the bundles unpacked under the bundle root directory, built by
 * scanning every version folder's meta.json with MetaParser. updateLocalMeta must run before the
 * lookups give answers, because it loads localMetaList first and then derives localBundleDirList
 * (name to version list) from it. Name and version lookups, highest-version selection and
 * conversion to request models all read this index. The suspend updater fetches a missing bundle
 * through BundleRepository and DownloadClient, then rebuilds the index from disk.
 */
package com.draberio.bundle.manager.core

import com.draberio.bundle.manager.BundleConfig
import com.draberio.bundle.manager.model.BundleInfoRequest
import com.draberio.bundle.manager.model.BundleVersionInfo
import com.draberio.bundle.manager.model.DrnBundleMeta
import com.didi.drn.download.pkg.PkgPaths
import com.didi.drn.download.pkg.BundleDownloadState
import com.didi.drn.download.pkg.DownloadClient
import com.draberio.bundle.manager.DRNApp
import com.draberio.bundle.manager.repo.BundleRepository
import com.draberio.bundle.manager.util.transToDownloadModel
import java.io.File

/**
 * 本地bundle资源管理
 */
object LocalBundleManager {
    // 本地bundle版本列表，也包含主包
    // key: packageName, value: versionList
    private var localBundleDirList: MutableMap<String, MutableList<String>> = mutableMapOf()

    // 本地版本信息
    // packageName + version
    private var localMetaList: MutableList<DrnBundleMeta> = arrayListOf()

    // 主动更新本地版本信息和本地版本列表
    fun updateLocalMeta() {
        // The metas must be read first, because the version map is rebuilt from localMetaList and
        // would otherwise reflect the previous scan.
        localMetaList = readMetaJsonFiles(PkgPaths.resolve(BundleConfig.bundleRootDir()))
        updateLocalBundleVersionList()
    }

    // 本地所有版本的meta信息
    fun getLocalBundleMetaList(): MutableList<DrnBundleMeta> {
        // Returns the live list; updateLocalMeta swaps in a new list, so a reference kept by a
        // caller keeps the older scan.
        return localMetaList
    }

    // Other names the loaders give these lookups
    fun hasBundle(bundleName: String): Boolean = hasLocalBundle(bundleName)

    /**
     * Returns an empty string when no version of the bundle is indexed.
     */
    fun getLocalVersion(bundleName: String): String = getHighestVersion(bundleName)

    fun isBundleExists(bundleName: String, version: String): Boolean = hasLocalBundle(bundleName, version)

    fun localBundleList(): MutableList<DrnBundleMeta> = getLocalBundleMetaList()

    fun reloadLocalBundles() = updateLocalMeta()

    fun toBundleMetaList(data: List<DrnBundleMeta>): MutableList<BundleInfoRequest> = transBundleDirList(data)

    /**
     * Brings bundleName@version into the local store when it isn't there (or always, with force):
     * asks the bundle service where it is, fetches it and reads the local metas again.
     */
    suspend fun updateLocalBundleVersionList(bundleName: String, version: String, force: Boolean, callback: (Boolean) -> Unit) {
        // With force false, an indexed version ends the call at once with true and nothing is
        // downloaded.
        if (!force && hasLocalBundle(bundleName, version)) {
            callback(true)
            return
        }
        // info is null when the fetch gives nothing, the code is not 0, or there is no data; all
        // of these report false.
        val info = BundleRepository().fetchBundle(bundleName, version)?.takeIf { it.code() == 0 }?.data()
        if (info == null) {
            callback(false)
            return
        }
        // await suspends until the download finishes. The index is then rebuilt whatever the
        // outcome, so it matches what is on disk.
        val result = DownloadClient.download(DRNApp.context(), info.transToDownloadModel()).await()
        updateLocalMeta()
        // Success is reported only when the state equals BundleDownloadState.Success.code.
        callback(result.state == BundleDownloadState.Success.code)
    }

    // 本地版本列表，key: packageName, value: versionList
    fun getLocalBundleVersionList(): MutableMap<String, MutableList<String>> {
        return localBundleDirList
    }

    // 更新本地版本列表
    private fun updateLocalBundleVersionList() {
        localBundleDirList = groupByBundleName(localMetaList)
    }

    /**
     * 是否有本地缓存
     *
     * @param bundleName 可以是主包的名字
     * @param version 版本号，空的话可以略过，只判断bundleName
     *
     */
    fun hasLocalBundle(bundleName: String, version: String = ""): Boolean {
        // Before the first updateLocalMeta the map is empty, so every lookup answers false.
        if (localBundleDirList.isEmpty()) {
            return false
        }
        localBundleDirList.entries.forEach { each ->
            val packageName = each.key
            val versionList = each.value
            if (bundleName == packageName) {
                // An empty version matches any indexed version of the name, so this checks only
                // that the bundle exists.
                if (version.isEmpty()) {
                    return true
                }
                if (versionList.contains(version)) {
                    // 这个packageName有这个版本
                    return true
                }
            }
        }
        return false
    }

    /**
     * 获取某个bundle本地最高版本
     *
     * @param bundleName bundle名字
     *
     */
    fun getHighestVersion(bundleName: String): String {
        var highestVersion = ""
        // Versions come from the same folder scan, in the order they were read. For ["1.2",
        // "1.10", "1.9"] the loop keeps "1.10".
        val bundleVersionList = getBundleVersionList(bundleName)
        for (version in bundleVersionList) {
            if (highestVersion.isEmpty()) {
                highestVersion = version
            } else {
                // The first version seeds the maximum, and later ones replace it only when
                // strictly greater, so equal-ranking strings keep the earliest.
                if (compareVersions(version, highestVersion) > 0) {
                    highestVersion = version
                }
            }
        }
        return highestVersion
    }

    // i，0：version1==version2；-1：version1<version2；1：version1>version2；
    private fun compareVersions(version1: String, version2: String): Int {
        // Non-numeric segments are dropped, not compared: "1.2-beta" becomes [1]. "1.10.2" against
        // "1.9" gives [1,10,2] against [1,9], and 10 > 9 returns 1.
        val v1 = version1.split(".").mapNotNull { it.toIntOrNull() }
        val v2 = version2.split(".").mapNotNull { it.toIntOrNull() }

        for (i in 0 until minOf(v1.size, v2.size)) {
            if (v1[i] < v2[i]) {
                return -1
            } else if (v1[i] > v2[i]) {
                return 1
            }
        }

        // When all shared segments are equal, the longer list ranks higher: "1.2" against "1.2.0"
        // returns -1.
        if (v1.size < v2.size) {
            return -1
        } else if (v1.size > v2.size) {
            return 1
        }

        return 0
    }

    /**
     * 获取某个bundle的版本列表
     *
     * @param bundleName bundle名字
     *
     */
    private fun getBundleVersionList(bundleName: String): List<String> {
        if (localBundleDirList.isEmpty()) {
            return emptyList()
        }
        localBundleDirList.entries.forEach { each ->
            val packageName = each.key
            val versionList = each.value
            if (packageName == bundleName) {
                // Returns the map's own list, not a copy.
                return versionList
            }
        }
        return emptyList()
    }

    /**
     * 读取所有版本的meta.json
     *
     * @param bundleRootPath rn资源的根目录
     *
     * @return 所有版本的meta.json信息的列表
     */
    private fun readMetaJsonFiles(bundleRootPath: String): MutableList<DrnBundleMeta> {
        val rootDirPath = bundleRootPath
        val rootDir = File(rootDirPath)
        val list = arrayListOf<DrnBundleMeta>()
        // Expected layout is root/bundleName/version/meta.json. A missing root gives an empty
        // list, and folders whose meta is absent or unparseable are skipped.
        if (rootDir.exists() && rootDir.isDirectory) {
            val firstLevelDirs = rootDir.listFiles()
            firstLevelDirs?.forEach { bundleNameDir ->
                if (bundleNameDir.isDirectory) {
                    val secondLevelDirs = bundleNameDir.listFiles()
                    secondLevelDirs?.forEach { bundleVersionDir ->
                        if (bundleVersionDir.isDirectory) {
                            val jsonFilePath =
                                "${bundleVersionDir.absolutePath}/" + "meta.json"
                            val metaResult = MetaParser.convertMetaJsonToBean(jsonFilePath)
                            if (metaResult != null) {
                                list.add(metaResult)
                            }
                        }
                    }
                }
            }
        }
        return list
    }

    /**
     * Builds one request per meta, not per bundle: a bundle with versions 1.0 and 1.1 gives two
     * requests, and each lists both versions.
     */
    fun transBundleDirList(data: List<DrnBundleMeta>): MutableList<BundleInfoRequest> {
        val result = arrayListOf<BundleInfoRequest>()
        data.forEach {
            val bundleInfoRequest = BundleInfoRequest()
            bundleInfoRequest.bundleName = it.bundleName
            val bundleListData = getBundleVersionList(data, it)
            bundleInfoRequest.infoList = bundleListData
            result.add(bundleInfoRequest)
        }
        return result
    }

    private fun getBundleVersionList(data: List<DrnBundleMeta>, meta: DrnBundleMeta): MutableList<BundleVersionInfo> {
        // Matching is by bundleName across the whole input, so every version of that name is
        // collected, including the meta itself.
        val bundleList = data.filter {
            it.bundleName == meta.bundleName
        }

        val versionInfoList = mutableListOf<BundleVersionInfo>()
        bundleList.forEach { pkgListBean ->
            val versionInfo = BundleVersionInfo()
            versionInfo.bundleVersion = pkgListBean.bundleVersion
            versionInfo.versionCode = pkgListBean.bundleInfo.versionCode
            versionInfoList.add(versionInfo)
        }
        return versionInfoList
    }

    private fun groupByBundleName(metaList: MutableList<DrnBundleMeta>): MutableMap<String, MutableList<String>> {
        val resultMap = mutableMapOf<String, MutableList<String>>()
        metaList.forEach { metaResult ->
            if (!resultMap.containsKey(metaResult.bundleName)) {
                resultMap[metaResult.bundleName] = arrayListOf()
            }
            // mutableMapOf keeps insertion order, so names and versions stay in the order of the
            // directory scan.
            resultMap[metaResult.bundleName]?.add(metaResult.bundleVersion)
        }
        return resultMap
    }
}
