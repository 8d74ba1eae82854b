/*
 * A source-retained annotation marks fields, functions and parameters that hold a bubble priority;
 * its companion defines the priorities for no-stop-zone and waiting-for-passenger bubbles.
 */
package com.didi.sdk.foundation.map.widgets.bubble.model

@Target(
        AnnotationTarget.FIELD,
        AnnotationTarget.FUNCTION,
        AnnotationTarget.VALUE_PARAMETER
)
@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
annotation class BubblePriority{
    companion object{
        //优先级：无停车区
        const val BUBBLE_PRIORITY_NO_STOP = 2
        //优先级：等待乘客上车
        const val BUBBLE_PRIORITY_WAIT_PASSENGER = 3
    }
}
