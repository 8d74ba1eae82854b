/*
 * Source-retained annotation that marks ints, parameters and functions taking one of the
 * companion's three codes. It is dropped after compilation, so nothing checks the values at
 * runtime.
 */
package com.didi.sdk.business.core.modesettings.api.model

import kotlin.annotation.AnnotationRetention.SOURCE
import kotlin.annotation.AnnotationTarget.FIELD
import kotlin.annotation.AnnotationTarget.FUNCTION
import kotlin.annotation.AnnotationTarget.VALUE_PARAMETER

@MustBeDocumented
@Retention(SOURCE)
@Target(VALUE_PARAMETER, FIELD, FUNCTION)
annotation class ModeOpenSource {

    companion object {
        const val FAIL_DIALOG = 0

        /**
         * 正常流程
         */
        const val NORMAL = 1

        /**
         * 除上述外其他场景
         */
        const val OTHER = 2
    }

}
