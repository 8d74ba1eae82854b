/*
 * Tags Int values as client-type codes; SOURCE retention drops the tag from compiled classes.
 */
package com.didi.sdk.business.api.annotation

/**
 * 客户端类型
 */
@MustBeDocumented
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
annotation class ClientType {
    companion object {

        /**
         * Codes run 0 to 2, starting at zero.
         */
        const val CLIENT_TYPE_HH = 0

        const val CLIENT_TYPE_HXZ = 1

        const val CLIENT_TYPE_KQ = 2
    }
}
