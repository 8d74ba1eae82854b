/*
 * Marker annotation for Int parameters, fields and functions, with event codes 1, 2 and 3 defined
 * in its companion. Because it has SOURCE retention, it is not visible at runtime and enforces
 * nothing there.
 */
package com.peltelin.driver.order_serving.serving.model

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FIELD,
    AnnotationTarget.FUNCTION
)
@MustBeDocumented
annotation class SerialEventType {
    companion object {
        const val SERIAL_GRAB_FAIL: Int = 1
        const val SERIVING: Int = 2
        const val SERIAL_PULLING_FINISH: Int = 3
    }
}
