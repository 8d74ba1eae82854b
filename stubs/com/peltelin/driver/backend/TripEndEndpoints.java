/*
 * Part of the plain backend stand-in (BackendServer): the trip-end part's order service routes.
 * The driver's reply to a passenger's destination change (dUpdateDestReply) answers the change's
 * result for a change it holds (changeDestination): accepted (accept_status 2) gives the new
 * destination with update_status 1, refused gives update_status 2; a change it doesn't hold is
 * errno 1. A change is answered once.
 * An order's closing detail (dGetOrderFinalDetail), with the passenger and places the order service
 * took it with: a cancelled trip (for_cancel 1) is the driver's cancel (dCancelOrder) or else the
 * passenger's, without a fee; a finished one is the bill's fare (the price the order service took it
 * at), waiting for payment, with the passenger's satisfaction to give: unsatisfied (state 1, with its tags and a
 * comment) or satisfied (state 3). The driver's satisfaction (dPostFeedbackSatisfaction) is kept per
 * order; the detail then shows it as given.
 * For an order that the order service holds (ServingEndpoints.setOrderState) and that has not ended:
 * its trip (dOrderTripInfo) is the order with its passenger, places (as the order service took it:
 * ServingEndpoints.take) and the operations "Customer service" and "Cancel order"; the cancel check (dGetPreCancelInfo) says the cancel is the driver's
 * own responsibility and gives the confirm page (the order goes to another driver); the cancel
 * (dCancelOrder) is kept with its scene (cancelledWith) and answered with a toast. Another order is
 * errno 1.
 */
package com.peltelin.driver.backend;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TripEndEndpoints {
    /** Per order id and change id: the passenger's new destination, until the driver replies. */
    private static final Map<String, JsonObject> DESTINATIONS = new ConcurrentHashMap<>();
    /** Per order id: the scene the driver's cancel came with ("" for none). */
    private static final Map<String, String> CANCELLED = new ConcurrentHashMap<>();
    /** Per order id: the satisfaction the driver gave (option_state, content, the tags' ids). */
    private static final Map<String, Map<String, String>> FEEDBACK = new ConcurrentHashMap<>();

    private TripEndEndpoints() {
    }

    static void register(BackendServer server) {
        server.route("/dUpdateDestReply/index", TripEndEndpoints::updateDestinationReply);
        server.route("/dGetOrderFinalDetail/index", TripEndEndpoints::orderFinalDetail);
        server.route("/dPostFeedbackSatisfaction", TripEndEndpoints::postFeedback);
        server.route("/dOrderTripInfo/index", TripEndEndpoints::tripInfo);
        server.route("/dGetPreCancelInfo/index", TripEndEndpoints::preCancelInfo);
        server.route("/dCancelOrder/index", TripEndEndpoints::cancelOrder);
    }

    /** A passenger's change of the order's destination, under the change id its push names. */
    public static void changeDestination(String oid, String updateId, double lat, double lng, String address, String poiId) {
        JsonObject data = new JsonObject();
        data.addProperty("oid", oid);
        data.addProperty("to_lat", lat);
        data.addProperty("to_lng", lng);
        data.addProperty("to_address", address);
        data.addProperty("to_poi_id", poiId);
        DESTINATIONS.put(oid + "/" + updateId, data);
    }

    public static void reset() {
        DESTINATIONS.clear();
        FEEDBACK.clear();
        CANCELLED.clear();
    }

    /** The scene the driver's cancel of the order came with ("" for none); null while not cancelled. */
    public static String cancelledWith(String oid) {
        return CANCELLED.get(oid);
    }

    private static boolean serving(String oid) {
        int status = ServingEndpoints.orderStatus(oid);
        return status >= 0 && status < 5 && !CANCELLED.containsKey(oid);
    }

    private static String tripInfo(BackendServer.Request r) {
        String oid = r.param("oid", "");
        if (!serving(oid)) {
            return ServingEndpoints.answer(1, "no such order", new JsonObject());
        }
        String[] served = ServingEndpoints.served(oid);
        JsonObject passenger = new JsonObject();
        passenger.addProperty("passenger_id", 7001);
        passenger.addProperty("nickname", served[2]);
        JsonObject detail = new JsonObject();
        detail.addProperty("oid", oid);
        detail.addProperty("status", ServingEndpoints.orderStatus(oid));
        detail.addProperty("from", served[0]);
        detail.addProperty("to", served[1]);
        com.google.gson.JsonArray operations = new com.google.gson.JsonArray();
        operations.add(operation("Customer service", 9));
        operations.add(operation("Cancel order", 10));
        JsonObject order = new JsonObject();
        order.add("passenger", passenger);
        order.add("order_detail", detail);
        order.add("operations", operations);
        com.google.gson.JsonArray orders = new com.google.gson.JsonArray();
        orders.add(order);
        JsonObject data = new JsonObject();
        data.add("order_list", orders);
        return ServingEndpoints.answer(0, "", data);
    }

    private static JsonObject operation(String title, int pageType) {
        JsonObject operation = new JsonObject();
        operation.addProperty("title", title);
        operation.addProperty("page_type", pageType);
        return operation;
    }

    private static String preCancelInfo(BackendServer.Request r) {
        if (!serving(r.param("oid", ""))) {
            return ServingEndpoints.answer(1, "no such order", new JsonObject());
        }
        JsonObject reassign = new JsonObject();
        reassign.addProperty("reassign_title", "Cancel this order?");
        reassign.addProperty("retention_msg", "The passenger is waiting for you");
        com.google.gson.JsonArray explain = new com.google.gson.JsonArray();
        explain.add("The order goes to another driver");
        reassign.add("reassign_explain_msg", explain);
        com.google.gson.JsonArray buttons = new com.google.gson.JsonArray();
        buttons.add(button("Keep the order"));
        buttons.add(button("Cancel order"));
        reassign.add("button_title", buttons);
        JsonObject data = new JsonObject();
        data.addProperty("is_responsible_cancel", 1);
        data.add("reassign_info", reassign);
        return ServingEndpoints.answer(0, "", data);
    }

    private static JsonObject button(String text) {
        JsonObject button = new JsonObject();
        button.addProperty("text", text);
        return button;
    }

    private static String cancelOrder(BackendServer.Request r) {
        String oid = r.param("oid", "");
        if (!serving(oid)) {
            return ServingEndpoints.answer(1, "no such order", new JsonObject());
        }
        CANCELLED.put(oid, r.param("cancel_scene", ""));
        JsonObject data = new JsonObject();
        data.addProperty("toast", "Order cancelled");
        return ServingEndpoints.answer(0, "", data);
    }

    /** The satisfaction the driver gave for the order: option_state, content, option_tag_id_list. */
    public static Map<String, String> feedbackOf(String oid) {
        return FEEDBACK.get(oid);
    }

    private static String postFeedback(BackendServer.Request r) {
        Map<String, String> given = new java.util.HashMap<>();
        given.put("option_state", r.param("option_state", ""));
        given.put("content", r.param("content", ""));
        given.put("option_tag_id_list", r.param("option_tag_id_list", ""));
        FEEDBACK.put(r.param("oid", ""), given);
        return ServingEndpoints.answer(0, "", new JsonObject());
    }

    private static String orderFinalDetail(BackendServer.Request r) {
        String oid = r.param("oid", "");
        boolean cancelled = "1".equals(r.param("for_cancel", ""));
        JsonObject order = new JsonObject();
        order.addProperty("order_id", oid);
        order.addProperty("order_status", cancelled ? 7 : 5);
        String[] served = ServingEndpoints.served(oid);
        order.addProperty("passenger_nickname", served[2]);
        order.addProperty("from", served[0]);
        order.addProperty("to", served[1]);
        com.google.gson.JsonArray orders = new com.google.gson.JsonArray();
        orders.add(order);
        JsonObject data = new JsonObject();
        data.add("order_list", orders);
        if (cancelled) {
            data.addProperty("control_title", CANCELLED.containsKey(oid) ? "You cancelled the trip" : "The passenger cancelled the trip");
            data.addProperty("sub_text", "No fee for this trip");
            return ServingEndpoints.answer(0, "", data);
        }
        data.addProperty("total_fee", served[3]);
        data.addProperty("pay_status_title", "Waiting for payment");
        Map<String, String> given = FEEDBACK.get(oid);
        JsonObject satisfaction = new JsonObject();
        satisfaction.addProperty("satisfaction_title", "How was the passenger?");
        satisfaction.addProperty("satisfaction_is_replied", given == null ? 0 : 1);
        com.google.gson.JsonArray options = new com.google.gson.JsonArray();
        options.add(option(1, "Unsatisfied", given));
        options.add(option(3, "Satisfied", given));
        satisfaction.add("satisfaction_option_list", options);
        JsonObject evaluate = new JsonObject();
        evaluate.add("feedback_satisfaction", satisfaction);
        data.add("evaluate_info", evaluate);
        return ServingEndpoints.answer(0, "", data);
    }

    private static JsonObject option(int state, String text, Map<String, String> given) {
        JsonObject option = new JsonObject();
        option.addProperty("option_state", state);
        option.addProperty("option_icon_text", text);
        option.addProperty("option_explain_text", text);
        option.addProperty("option_enquire_text", state == 1 ? "What went wrong?" : "");
        option.addProperty("option_submit_button_text", "Submit");
        option.addProperty("write_entrance_appear", 1);
        option.addProperty("write_entrance_text", "Tell us more");
        boolean chosen = given != null && String.valueOf(state).equals(given.get("option_state"));
        option.addProperty("option_is_chosen", chosen ? 1 : 0);
        if (chosen) {
            option.addProperty("option_is_chosen_content", given.get("content"));
        }
        if (state == 1) {
            com.google.gson.JsonArray tags = new com.google.gson.JsonArray();
            tags.add(tag("late", "Late"));
            tags.add(tag("rude", "Rude"));
            option.add("option_tag_list", tags);
        }
        return option;
    }

    private static JsonObject tag(String id, String text) {
        JsonObject tag = new JsonObject();
        tag.addProperty("tag_id", id);
        tag.addProperty("tag_text", text);
        return tag;
    }

    private static String updateDestinationReply(BackendServer.Request r) {
        JsonObject data = DESTINATIONS.remove(r.param("oid", "") + "/" + r.param("update_id", ""));
        if (data == null) {
            return ServingEndpoints.answer(1, "no such destination change", new JsonObject());
        }
        boolean accepted = "2".equals(r.param("accept_status", ""));
        data.addProperty("update_status", accepted ? 1 : 2);
        data.addProperty("toast", accepted ? "Destination changed" : "Destination change refused");
        return ServingEndpoints.answer(0, "", data);
    }
}
