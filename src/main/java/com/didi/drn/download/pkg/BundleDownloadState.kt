package com.didi.drn.download.pkg

/**
 * How a bundle download ended; code (also state) is what results carry.
 */
enum class BundleDownloadState(val code: Int) {
    Success(0),
    MissParams(1),
    DownloadFailed(2),
    MD5CheckFailed(3),
    DecryptFailed(4),
    UnzipFailed(5);

    val state: Int
        get() = code

    fun state(): Int = code

    fun get(): Int = code
}
