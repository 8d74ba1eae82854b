/*
 * Holds the action names for serving-module broadcasts; StatusBroadcaster registers its receiver
 * for four of them.
 */
package com.peltelin.driver.order_serving;

public interface OrderServingActions {
    /**
     * Relayed by StatusBroadcaster as order state -1 for the intent's "params_oid".
     */
    String orderStatusErrorAction = "action_order_status_error";
    String orderStatusDeleteAction = "action_order_status_delete";
    String showSafetyDialogAction = "action_show_order_safety_dialog";
    String refreshRoutePointMapAction = "action_refresh_route_point_map";
    String showSafetyTipsAction = "action_show_order_safety_tips";
    String refreshPassengerCardAction = "action_refresh_passenger_card_view";
    String endChargeSuccessAction = "action_end_charge_success";
    String getDayInfoAction = "action.get.dayinfo";
    String arrivedPassPoint200Action = "action_arrived_pass_point_200";
    /**
     * StatusBroadcaster expects the order id and status in a Bundle under
     * statusChangedBundleParam, and sends nothing when that Bundle or its id is missing.
     */
    String orderStatusChangedAction = "action_order_status_changed";
    String grabSuccessAction = "action_order_grab_success";
    String cancelTripAction = "action_cancel_trip";
    String walkOrderModifyAction = "action_walk_order_modify_by_service";
    String routePlanQueryAction = "action_route_plan_query";
    String orderStateLoadingAction = "action_order_state_loading";
    String orderStatusPreChangedAction = "action_order_status_pre_changed";
    String hideSafetyDialogAction = "action_hidden_order_safety_dialog";
    String arrivedPassPoint40Action = "action_arrived_pass_point_40";
    /**
     * StatusBroadcaster relays this as order state 5 for the intent's "params_oid".
     */
    String orderFinishSuccessAction = "action_order_finish_success";
}
