/*
 * Source-only marker for permission results held as ints, where UNKNOWN, 2, is neither denied nor
 * granted.
 */
package com.didi.sdk.business.core.safety.collect.model.type

@Retention(AnnotationRetention.SOURCE)
@MustBeDocumented
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
annotation class GrantStatus {
    companion object {
        const val DENIED = 0
        const val GRANTED = 1
        const val UNKNOWN = 2
    }
}
