/*
 * Integer codes for bitmap transform strategies, with a source-only annotation for functions,
 * fields and parameters that hold one.
 */
package com.didi.nav.driving.glidewrapper.transformation

@Target(AnnotationTarget.FUNCTION,
        AnnotationTarget.FIELD,
        AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.SOURCE)
@MustBeDocumented
annotation class TransformStrategy {
    companion object {
        /**
         * NONE is -1, outside the 1 to 9 range of the real strategies, so it never collides with
         * one.
         */
        const val NONE = -1
        const val CENTER_CROP = 1
        const val CENTER_INSIDE = 2
        const val CIRCLE_CROP = 3
        const val CIRCLE_SHAPE = 4
        const val FIT_CENTER = 5
        const val OPTIONAL_CENTER_CROP = 6
        const val OPTIONAL_CENTER_INSIDE = 7
        const val OPTIONAL_CIRCLE_CROP = 8
        const val OPTIONAL_FIT_CENTER = 9
    }
}
