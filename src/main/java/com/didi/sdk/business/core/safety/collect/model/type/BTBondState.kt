/*
 * Source-only marker for ints holding a Bluetooth bond state, valued 0 to 2; nothing checks them
 * at run time.
 */
package com.didi.sdk.business.core.safety.collect.model.type

@Retention(AnnotationRetention.SOURCE)
@MustBeDocumented
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
annotation class BTBondState {
    companion object {
        const val UN_BONDED = 0
        const val BONDED = 1
        const val BONDING = 2
    }
}
