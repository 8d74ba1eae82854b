/*
 * Holds constants for the evaluate module: tag select modes, status and type numbers, and string
 * data keys.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate;

/**
 * 评价模块常量定义
 */
public class EvaluateConstants {

    /**
     * EvaluateAdapter checks only for SELECT_MODE_MULTI. Any other value, SELECT_MODE_SINGLE
     * included, gives clickable toggling tags.
     */
    public static final int SELECT_MODE_SINGLE = 0;
    public static final int SELECT_MODE_MULTI = 1;

    public static final int STATUS_ONE = 1;

    public static final int TYPE_ZERO = 0;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;

    public static final String KEY_EVALUATE = "data_evaluate";
    public static final String KEY_FEEDBACK_SATISFACTION = "data_feedbackSatisfaction";
    public static final String KEY_ORDER_ID = "order_id";
    public static final String KEY_IS_EVALUATED = "is_evaluated";
}
