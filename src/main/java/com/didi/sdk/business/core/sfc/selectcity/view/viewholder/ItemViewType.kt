/*
 * Annotation marking Ints that must hold one of the three row-type constants declared below.
 */
package com.didi.sdk.business.core.sfc.selectcity.view.viewholder

@MustBeDocumented
@Target(
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FIELD,
    AnnotationTarget.FUNCTION
)
/**
 * SOURCE retention keeps the annotation out of compiled class files.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class ItemViewType {
    companion object {
        const val AROUND_CITY = 1
        const val CITY_HEADER = 2
        const val CITY_ITEM = 3
    }
}
