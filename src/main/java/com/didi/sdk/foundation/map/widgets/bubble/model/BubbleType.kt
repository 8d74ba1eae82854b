/*
 * A source-retained annotation marks fields, functions and parameters that hold a bubble type; its
 * companion defines the no-stop-zone and waiting-for-passenger types.
 */
package com.didi.sdk.foundation.map.widgets.bubble.model

@Target(
        AnnotationTarget.FIELD,
        AnnotationTarget.FUNCTION,
        AnnotationTarget.VALUE_PARAMETER
)
@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
annotation class BubbleType{
    companion object{
        //无停车区
        const val BUBBLE_TYPE_NO_STOP = 1
        //等待乘客上车
        const val BUBBLE_TYPE_WAIT_PASSENGER = 2
    }
}
