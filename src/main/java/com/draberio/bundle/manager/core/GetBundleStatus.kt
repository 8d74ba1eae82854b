package com.draberio.bundle.manager.core

/**
 * How a bundle request ended.
 */
enum class GetBundleStatus(val code: Int) {
    Success(0),
    MissParams(1),
    MetaFailed(2),
    PartDownloadFailed(3),
    SingleQueryApiFailed(4);

    fun code(): Int = code

    fun status(): Int = code
}
