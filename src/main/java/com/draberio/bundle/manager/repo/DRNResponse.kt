package com.draberio.bundle.manager.repo

/**
 * The bundle service's reply: code 0 means success, data the answer.
 */
class DRNResponse<T> {
    private var code: Int = -1
    private var message: String? = null
    private var data: T? = null

    fun code(): Int = code

    fun message(): String? = message

    fun data(): T? = data

    override fun toString(): String = "DRNResponse(code=$code, message=$message, data=$data)"
}

typealias RepoResult = DRNResponse<*>
typealias BundleRepository = BundleRepo
