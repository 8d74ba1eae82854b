package com.didi.sdk.business.core.dispatch.api

/** How the driver's last dispatch accept request stands. */
object DispatchRequest {

    enum class RequestResult(val value: Int) {
        REQUEST_NONE(0), REQUEST_ING(1), REQUEST_SUCCESS(2), REQUEST_FAIL(3)
    }

    @Volatile
    var requestResult: Int = RequestResult.REQUEST_NONE.value
        private set

    @JvmStatic
    fun updateRequestResult(result: Int) {
        requestResult = result
    }
}
