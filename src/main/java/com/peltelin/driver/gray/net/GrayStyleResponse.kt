package com.peltelin.driver.gray.net

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/**
 * Answer of the home page's gray-style query: whether pages are to be shown in gray.
 */
class GrayStyleResponse : BaseNetResponse() {
    val data: Data? = null

    class Data {
        @SerializedName("is_gray")
        private val gray: Int = 0

        fun isGray(): Boolean = gray == 1
    }
}
