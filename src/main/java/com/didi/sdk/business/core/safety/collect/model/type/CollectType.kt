/*
 * Source-only marker for ints naming what was collected: Bluetooth as 1 or Wi-Fi as 2; other
 * values are not rejected.
 */
package com.didi.sdk.business.core.safety.collect.model.type

@Retention(AnnotationRetention.SOURCE)
@MustBeDocumented
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
annotation class CollectType {
    companion object {
        const val BLUETOOTH = 1
        const val WIFI = 2
    }
}
