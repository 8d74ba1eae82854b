/*
 * Gathers the serving module's extra keys and intent actions and, through its three parent
 * interfaces, the flags and both action sets, so one type reaches every constant.
 */
package com.peltelin.driver.order_serving;

/**
 * Serving module keys and constants
 */
public interface OrderServingKeys extends OrderServingFlags, OrderServingActions, OrderCancelActions {
    
    String orderChangeStatusParam = "parameter_order_change_status";
    String orderChangeOidParam = "parameter_order_change_oid";
    String newOrderParamsNeededKey = "new_order_params_needed";
    String goToServiceAction = "driver.intent.action.go.to.service";
    /**
     * StatusBroadcaster reads the nested Bundle under this key, then orderChangeOidParam and
     * orderChangeStatusParam inside it.
     */
    String statusChangedBundleParam = "parameter_status_changed_bundle";
    String stopoverPointIdKey = "order_stopover_point_id";
    String orderBillKey = "extra_data_order_bill_key";
    String passengerIdKey = "order_passenger_id";
    String receiveMsgByPushParam = "parameter_receive_msg_data_by_push";
    String orderStateLoadingBundleParam = "parameter_order_state_loading_bundle";
    String goToDetailAction = "driver.intent.action.go.to.detail";
}
