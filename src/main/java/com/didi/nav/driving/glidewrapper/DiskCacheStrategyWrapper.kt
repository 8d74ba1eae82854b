/*
 * Defines integer disk cache strategy codes and a source-only annotation for marking values meant
 * to hold one of them.
 */
package com.didi.nav.driving.glidewrapper

@Target(AnnotationTarget.FUNCTION,
        AnnotationTarget.FIELD,
        AnnotationTarget.VALUE_PARAMETER)
/**
 * With source retention the annotation is dropped at compile time, so nothing at runtime checks
 * that a value is one of these codes.
 */
@Retention(AnnotationRetention.SOURCE)
@MustBeDocumented
annotation class DiskCacheStrategyWrapper {
    companion object {
        const val DEFAULT = 3

        /**
         * 磁盘缓存所有解码图像和原始图像的远程缓存图像检索。
         */
        const val ALL = 0

        const val DATA = 2

        const val NONE = 4

        const val RESOURCE = 5

        /**
         * 尝试使用最佳的磁盘缓存策略将数据和资源缓存到磁盘
         * 适用于远程数据（例如，从URL下载）
         */
        const val AUTOMATIC = 1


    }
}
