/*
 * Declares a source-retained annotation for marking parameters, fields and functions that carry a
 * user-type code; it is not present at runtime.
 */
package com.didi.sdk.business.core.safety.collect.model.type

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * 用户类型
 */
@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
annotation class UserType {
    /**
     * The annotation has no members, so these constants are the values actually passed around, and
     * nothing checks that a value is 1 or 2.
     */
    companion object {
        /**
         * 乘客
         */
        const val PSG = 1
        /**
         * 司机
         */
        const val DRIVER = 2
    }
}
