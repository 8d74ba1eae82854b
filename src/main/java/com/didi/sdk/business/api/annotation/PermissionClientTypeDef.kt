/*
 * Tags Int values naming the calling client for permissions.
 */
package com.didi.sdk.business.api.annotation

/**
 * 权限调用端类型
 */
@MustBeDocumented
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
annotation class PermissionClientTypeDef {
    companion object {
        /**
         * Values match PayTheme's HH and KF.
         */
        const val HH = 1
        const val KF = 2
    }
}
