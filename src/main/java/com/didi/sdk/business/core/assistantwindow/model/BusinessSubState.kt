/*
 * Source-retained int constants NONE, ORDER_BOOM_COMING and ORDER_BOOMING that tag sub-state
 * values on fields, functions and parameters.
 */
package com.didi.sdk.business.core.assistantwindow.model

@Retention(AnnotationRetention.SOURCE)
@MustBeDocumented
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
annotation class BusinessSubState {
    companion object {

        const val NONE = -1

        const val ORDER_BOOM_COMING = 0

        const val ORDER_BOOMING = 1
    }
}
