/*
 * Reads a bundle's meta.json from root/name/version and turns it into a DrnBundleMeta with
 * absolute local paths filled in. Each sub-module gets a path from the entry in its own meta.json
 * that matches its entryName, and each entry and file of the main bundle gets a path under the
 * main bundle's version folder. convertMetaJsonToBean is the shared parser that LocalBundleManager
 * also uses when it scans folders.
 */
package com.draberio.bundle.manager.core

import com.draberio.bundle.manager.BundleConfig
import com.draberio.bundle.manager.util.BundleLogger
import com.draberio.bundle.manager.model.DrnBundleMeta
import com.didi.drn.download.pkg.PkgPaths
import com.google.gson.Gson
import java.io.File

/**
 * meta 解析相关
 */
object MetaParser {
    /**
     * 读取本地bundle的meta信息，并补全子包、入口和文件的本地路径
     */
    fun getBundleListResult(bundleName: String, bundleVersion: String): DrnBundleMeta? {
        val localReactNaitveRootPath = PkgPaths.resolve(BundleConfig.bundleRootDir())
        // 首先获取主包信息
        val metaFilePath = "$localReactNaitveRootPath/$bundleName/$bundleVersion/meta.json"
        val mainMeta = convertMetaJsonToBean(metaFilePath)
        // A missing or unparseable main meta makes the whole lookup fail with null, and no
        // sub-module is read.
        if (mainMeta == null) {
            BundleLogger.log("mainMeta == null, metaFilePath = $metaFilePath")
            return null
        }
        mainMeta?.let { meta ->
            // 再拼装主包中的所有子包信息
            meta.subModules.forEach { subModule ->
                val subMetaFilePath =
                    "$localReactNaitveRootPath/${subModule.name}/${subModule.version}/meta.json"
                // A sub-module whose meta is missing, or whose matching entry has no value, keeps
                // its existing path; the problem is only logged.
                val subMeta = convertMetaJsonToBean(subMetaFilePath)
                if (subMeta != null) {
                    val manifestEntryValue =
                        subMeta.entries.find { it.key == subModule.entryName }?.value
                    if (manifestEntryValue.isNullOrEmpty()) {
                        BundleLogger.log("${subMeta.bundleName}, subModule?.path.isNullOrEmpty()")
                    } else {
                        // Example: sub-module "b" 2.0 with entry value "index.js" gets
                        // root/b/2.0/index.js.
                        subModule.path =
                            "$localReactNaitveRootPath/${subMeta.bundleName}/${subMeta.bundleVersion}/$manifestEntryValue"
                    }
                } else {
                    BundleLogger.log("subMeta == null, subMetaFilePath = $subMetaFilePath")
                }
            }
            // 查找本地资源文件
            meta.entries.forEach { entry ->
                entry.path =
                    "$localReactNaitveRootPath/${meta.bundleName}/${meta.bundleVersion}/${entry.value}"
            }
            // 查找本地资源文件
            meta.files.forEach { file ->
                file.path =
                    "$localReactNaitveRootPath/${meta.bundleName}/${meta.bundleVersion}/${file.value}"
            }
        }
        return mainMeta
    }

    /**
     * meta.json 内容，转成DrnBundleMeta对象
     *
     * @param filePath 文件路径
     */
    fun convertMetaJsonToBean(filePath: String): DrnBundleMeta? {
        val jsonFile = File(filePath)
        // A missing path, or a path that is a directory, gives null without logging. Only read
        // content goes through Gson, and a parse exception is logged and turned into null.
        return if (jsonFile.exists() && jsonFile.isFile) {
            val content = jsonFile.readText()
            try {
                Gson().fromJson(content, DrnBundleMeta::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                BundleLogger.log("convertMetaJsonToBean, filePath, e = ${e.message}")
                null
            }
        } else {
            null
        }
    }
}
