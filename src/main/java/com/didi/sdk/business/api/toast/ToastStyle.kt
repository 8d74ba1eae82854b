/*
 * Source-only marker that limits toast style Int values to the HH and KF constants declared here.
 */
package com.didi.sdk.business.api.toast

@MustBeDocumented
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.SOURCE)
annotation class ToastStyle {
    companion object {
        const val HH = 1
        const val KF = 2
    }
}
