/*
 * Source-retained annotation that limits ints to three refresh error codes. convertToMsg turns a
 * code into a fixed Chinese message.
 */
package com.didi.sdk.business.core.modesettings.api.model

import kotlin.annotation.AnnotationRetention.SOURCE
import kotlin.annotation.AnnotationTarget.FIELD
import kotlin.annotation.AnnotationTarget.FUNCTION
import kotlin.annotation.AnnotationTarget.VALUE_PARAMETER

@MustBeDocumented
@Retention(SOURCE)
@Target(VALUE_PARAMETER, FIELD, FUNCTION)
annotation class ModeRefreshError {
    companion object {

        /**
         * 未获取到定位信息
         */
        const val NO_LOCATION = 1

        /**
         * 网络请求异常
         */
        const val HTTP_ERROR = 2

        /**
         * 业务接口异常
         */
        const val BIZ_ERROR = 3

        /**
         * Maps each known code to its message. Any other value, such as 0 or a negative number,
         * falls back to the generic other-error text, so a string is always returned.
         */
        fun convertToMsg(errno: Int): String {
            return when (errno) {
                NO_LOCATION -> "未获取到定位信息"
                HTTP_ERROR -> "网络请求异常"
                BIZ_ERROR -> "业务接口异常"
                else -> "其他异常"
            }
        }

    }

}
