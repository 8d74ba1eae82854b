/*
 * Source-only marker for on/off switch states as ints, with UNKNOWN, 2, when the state is neither
 * closed nor open.
 */
package com.didi.sdk.business.core.safety.collect.model.type

@Retention(AnnotationRetention.SOURCE)
@MustBeDocumented
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
annotation class ToggleStatus {
    companion object {
        const val CLOSE = 0
        const val OPEN = 1
        const val UNKNOWN = 2
    }
}
