/*
 * Tags Int values naming a permission category; the companion holds the codes, and the
 * SOURCE-retained tag never reaches compiled classes or reflection.
 */
package com.didi.sdk.business.api.annotation

/**
 * 权限类型
 */
@MustBeDocumented
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
annotation class PermissionCategoryDef {
    companion object {
        /**
         * 日历权限
         */
        const val CALENDAR = 1
        /**
         * 摄像头权限
         */
        const val CAMERA = 2
        /**
         * 位置权限
         */
        const val LOCATION = 3
        /**
         * 手机信息权限
         */
        const val PHONE_INFO = 4
        /**
         * 存储权限
         */
        const val SDCARD = 5
    }
}
