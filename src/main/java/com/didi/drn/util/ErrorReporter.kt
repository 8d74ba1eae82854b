package com.didi.drn.util

/**
 * Reports a DRN error with its page and bundle through the SDK's logger.
 */
object ErrorReporter {
    private const val TAG = "ErrorReporter"

    @JvmStatic
    fun report(
        url: String?,
        bundleName: String?,
        bundleVersion: String?,
        errorMsg: String?,
        functionName: String?,
        params: String?,
        errorType: String?,
        extraData: String?,
        stack: String?
    ) {
        Logger.loge(
            TAG,
            "url=$url bundle=$bundleName@$bundleVersion type=$errorType function=$functionName " +
                "msg=$errorMsg params=$params extra=$extraData stack=$stack"
        )
    }
}
