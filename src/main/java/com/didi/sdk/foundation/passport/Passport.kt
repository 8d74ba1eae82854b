package com.didi.sdk.foundation.passport

/** The signed-in driver's session values that requests carry: the dispatch task under way. */
class Passport private constructor() {

    @Volatile
    private var dispatchId: String? = null

    fun getDispatchId(): String? = dispatchId

    fun setDispatchId(id: String?) {
        dispatchId = id
    }

    companion object {
        private val INSTANCE = Passport()

        @JvmStatic
        fun getInstance(): Passport = INSTANCE
    }
}
