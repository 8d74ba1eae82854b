/*
 * String names for order actions and the keys of their parameters, grouped into nested interfaces
 * so callers share exact spellings.
 */
package com.didi.sdk.business.api.serving.hundredthirtysixqveafzck;

public interface OrderConstants {
    interface Keys {
        interface Actions {
            String ACTION_ORDER_SERVING_ACTIVITY_FINISHED = "action_order_serving_activity_finished";
            String ACTION_ORDER_CANCEL_BY_PASSENGER = "action_order_cancel_by_passenger";
            String ACTION_ORDER_CANCELED_BY_DRIVER = "action_order_canceled_by_driver";
            String ACTION_ORDER_CHANGE_ROUTE = "action_order_change_route";
            /**
             * Unlike its siblings this action value is upper case, so any string match must use it
             * exactly as written.
             */
            String ACTION_GET_PAYMENT = "ACTION_GET_PAYMENT";
            String ACTION_ORDER_STATUS_CHANGED = "action_order_status_changed";
            String ACTION_ORDER_FINISH_SUCCESS = "action_order_finish_success";
            String ACTION_ORDER_STATUS_ERROR = "action_order_status_error";

        }

        /**
         * These keys do not share one naming style: some carry a params_ prefix, one is camelCase,
         * others are bare. Refer to the constants rather than retyping the strings.
         */
        interface Params {
            String TRAVEL_ID = "params_travel_id";
            String PAY_STATUS = "params_pay_status";
            String IS_ORDER_PRE_FINISHED = "isOrderPreFinished";
            String IM_PRODUCT_ID = "im_product_id";
            String ORDER_BUSINESS_ID = "order_business_id";
            String PARAMS_OID = "params_oid";
            String O_STATE = "o_state";
            String ORDER_PASSENGER_ID = "order_passenger_id";
            String PARAMS_DATA = "params_data";
        }
    }
}
