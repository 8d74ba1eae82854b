/*
 * Tags Int values as pay-theme codes; nothing checks annotated values against these constants.
 */
package com.didi.sdk.business.api.annotation

/**
 * 支付主题
 */
@MustBeDocumented
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
annotation class PayTheme {
    companion object {
        const val HH = 1
        const val KF = 2
    }
}
