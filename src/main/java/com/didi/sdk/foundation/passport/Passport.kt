package com.didi.sdk.foundation.passport

/** The session's other name for [PassportInfo]: the dispatch task under way that requests carry. */
class Passport private constructor() {

    fun getDispatchId(): String? = PassportInfo.getInstance().dispatchId

    companion object {
        private val INSTANCE = Passport()

        @JvmStatic
        fun getInstance(): Passport = INSTANCE
    }
}
