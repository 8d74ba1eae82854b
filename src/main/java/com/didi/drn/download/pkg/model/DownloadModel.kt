package com.didi.drn.download.pkg.model

/**
 * One bundle to fetch: name, version, where it comes from and its MD5; dir, size and path as the
 * bundle service gives them.
 */
class DownloadModel {
    var name: String = ""
    var version: String = ""
    var url: String = ""
    var md5: String = ""
    var dir: String = ""
    var size: Long = 0
    var path: String = ""

    override fun toString(): String = "DownloadModel(name=$name, version=$version, url=$url)"
}

typealias DownloadModel2 = DownloadModel
