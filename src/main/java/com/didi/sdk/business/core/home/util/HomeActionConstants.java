/*
 * Groups the home module name, action names, parameter keys and three integer status values as
 * constants, which any class can read without implementing the interface.
 */
package com.didi.sdk.business.core.home.util;

/**
 * 首页Action
 */
public interface HomeActionConstants {
    String HOME_MODULE = "home";

    String ACTION_GET_PAYMENT = "ACTION_GET_PAYMENT";
    String ACTION_GET_DAY_INFO = "action.get.dayinfo";
    String PARAM_PAY_STATUS = "params_pay_status";
    int STATUS_MINUS_ONE = -1;
    int STATUS_ZERO = 0;
    int STATUS_ONE = 1;

    String ACTION_RUNNING_ORDER_RESULT = "action_running_order_result";
    // 订单ID
    String PARAM_OID = "params_oid";
    // 进行中订单结果
    String PARAM_RUNNING_ORDER_RESULT = "param_running_order_result";
}
