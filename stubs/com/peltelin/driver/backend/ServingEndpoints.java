/*
 * Part of the plain backend stand-in (BackendServer): the order service's finish endpoint
 * (dFinishOrder). An order that a test marks as driven off its route is first answered with the
 * detour confirmation, two offers (charge as driven, charge as planned), each with its button token
 * and select type; a finish that comes back with the strategy and one offer's token and select
 * type ends the order. Any other finish ends it at once. It keeps the select type each order ended
 * with. Its departure change (dModifyDeparture) applies a pick-up point change that a passenger
 * made (changeDeparture) when the driver's request names that order and change. Its status check
 * (dCheckOrderStatus) answers the legal flag and status of an order it holds (setOrderState); an
 * order it doesn't hold is not found. The driver's arrival (dArrived) moves a held order from status
 * 1 (to the pick-up) to 2 (waiting for the passenger), unless a test has the server stop it with an
 * intercept (interceptArrival: errno 1, the intercept as its data), the start of the charge (dBeginCharge) from 2
 * to 4 (on the trip); an order in another status is answered with the status error 13059. The end
 * of the charge (dEndCharge) moves it from 4 to 5 (charged) and answers its bill: the fare is the
 * price the order was offered at (take; 0.00 for an order without one). Its order detail
 * (dOrderDetail) answers an order it holds, with its status, its pick-up, destination and passenger
 * (an order a driver took: take) and its stops on the way (ServingCardEndpoints.setStopovers); an
 * order of a carpool travel also names its travel and lists the travel's orders in service, as the
 * carpool service's travel detail does. Its running
 * order (dGetRunningOrder) is the first order that the asking driver took (the driver behind the token of
 * the grab or travel start that took it, LoginEndpoints.driverOf, so a sign-in again finds it) and that is
 * still in service (status 1-4), with its travel id; else none.
 */
package com.peltelin.driver.backend;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ServingEndpoints {
    private static final String STRATEGY = "detour";
    private static final Set<String> DETOURED = ConcurrentHashMap.newKeySet();
    /** Per order id: the select type it ended with ("" for none). */
    private static final Map<String, String> FINISHED = new ConcurrentHashMap<>();
    /** Per order id and change id: the passenger's new pick-up point, until a driver applies it. */
    private static final Map<String, JsonObject> DEPARTURES = new ConcurrentHashMap<>();
    /** Per order id: its legal flag (1 legal) and status, as the order service holds them. */
    private static final Map<String, int[]> STATES = new ConcurrentHashMap<>();
    /** Per order id: the intercept that stops the driver's arrival. */
    private static final Map<String, JsonObject> ARRIVAL_INTERCEPTS = new ConcurrentHashMap<>();
    /** Per order id: its pick-up and destination names, its passenger's nickname and its fare. */
    private static final Map<String, String[]> PLACES = new ConcurrentHashMap<>();
    /** Per order id, in the order taken: the driver who took it (LoginEndpoints.driverOf his token). */
    private static final Map<String, String> TAKERS = java.util.Collections.synchronizedMap(new java.util.LinkedHashMap<>());

    private ServingEndpoints() {
    }

    static void register(BackendServer server) {
        server.route("/dFinishOrder/index", ServingEndpoints::finish);
        server.route("/dModifyDeparture/index", ServingEndpoints::modifyDeparture);
        server.route("/dCheckOrderStatus/index", ServingEndpoints::checkOrderStatus);
        server.route("/dArrived/index", r -> {
            JsonObject intercept = ARRIVAL_INTERCEPTS.get(r.param("oid", ""));
            return intercept != null ? answer(1, "Arrival refused", intercept) : moveOrder(r, 1, 2);
        });
        server.route("/dBeginCharge/index", r -> moveOrder(r, 2, 4));
        server.route("/dEndCharge/index", ServingEndpoints::endCharge);
        server.route("/dOrderDetail/index", ServingEndpoints::orderDetail);
        server.route("/dGetRunningOrder/index", ServingEndpoints::runningOrder);
    }

    private static String runningOrder(BackendServer.Request r) {
        JsonObject data = new JsonObject();
        synchronized (TAKERS) {
            for (Map.Entry<String, String> taken : TAKERS.entrySet()) {
                if (taken.getValue().equals(LoginEndpoints.driverOf(r.param("token", ""))) && inService(taken.getKey())) {
                    String travel = CarpoolEndpoints.travelOf(taken.getKey());
                    data.addProperty("oid", taken.getKey());
                    data.addProperty("travel_id", travel == null ? "" : travel);
                    break;
                }
            }
        }
        return answer(0, "", data);
    }

    /** Whether the order is held and still in service (status 1-4). */
    static boolean inService(String oid) {
        int status = orderStatus(oid);
        return status >= 1 && status <= 4;
    }

    /** A driver took the order: it is held, legal and to the pick-up (status 1). */
    public static void take(String oid, String from, String to) {
        take(oid, from, to, "");
    }

    /** A driver took the order of this passenger (nickname). */
    public static void take(String oid, String from, String to, String passenger) {
        take(oid, from, to, passenger, "");
    }

    /** A driver took the order of this passenger, offered at this price ("" for none). */
    public static void take(String oid, String from, String to, String passenger, String price) {
        take(oid, from, to, passenger, price, "");
    }

    /** The driver signed in with this token took the order of this passenger, offered at this price. */
    public static void take(String oid, String from, String to, String passenger, String price, String token) {
        TAKERS.put(oid, LoginEndpoints.driverOf(token));
        STATES.put(oid, new int[] {1, 1});
        String fare = String.format(java.util.Locale.US, "%.2f", price.isEmpty() ? 0 : Double.parseDouble(price));
        PLACES.put(oid, new String[] {from, to, passenger, fare});
    }

    /** The pick-up, destination, passenger and fare of an order a driver took; "" and 0.00 for another order. */
    static String[] served(String oid) {
        return PLACES.getOrDefault(oid, new String[] {"", "", "", "0.00"});
    }

    /** The server stops the driver's arrival for the order with this intercept (type, dialog_info). */
    public static void interceptArrival(String oid, JsonObject intercept) {
        ARRIVAL_INTERCEPTS.put(oid, intercept);
    }

    /** Marks the order as driven off its planned route, as the trip's track would show. */
    public static void markDetour(String oid) {
        DETOURED.add(oid);
    }

    /** The select type that the order ended with, "" for none; null while it has not ended. */
    public static String finishedWith(String oid) {
        return FINISHED.get(oid);
    }

    /** A passenger's change of the order's pick-up point, under the change id its push names. */
    public static void changeDeparture(String oid, String changeId, double lat, double lng, String address, String poiId) {
        JsonObject data = new JsonObject();
        data.addProperty("oid", oid);
        data.addProperty("lat", lat);
        data.addProperty("lng", lng);
        data.addProperty("address", address);
        data.addProperty("poi_id", poiId);
        data.addProperty("tts", "The passenger moved the pick-up point to " + address);
        DEPARTURES.put(oid + "/" + changeId, data);
    }

    /** The order service's view of an order: legal (1) or not (0), and its status. */
    public static void setOrderState(String oid, int legal, int status) {
        STATES.put(oid, new int[] {legal, status});
    }

    public static void reset() {
        DETOURED.clear();
        FINISHED.clear();
        DEPARTURES.clear();
        ARRIVAL_INTERCEPTS.clear();
        STATES.clear();
        PLACES.clear();
        TAKERS.clear();
    }

    /** The order's status as the order service holds it, -1 for an order it doesn't hold. */
    public static int orderStatus(String oid) {
        int[] state = STATES.get(oid);
        return state == null ? -1 : state[1];
    }

    private static String moveOrder(BackendServer.Request r, int from, int to) {
        int[] state = STATES.get(r.param("oid", ""));
        if (state == null) {
            return answer(1, "no such order", new JsonObject());
        }
        synchronized (state) {
            if (state[1] != from) {
                return answer(13059, "the order's status has changed", new JsonObject());
            }
            state[1] = to;
        }
        return answer(0, "", new JsonObject());
    }

    private static String endCharge(BackendServer.Request r) {
        String moved = moveOrder(r, 4, 5);
        if (!moved.contains("\"errno\":0")) {
            return moved;
        }
        JsonObject data = new JsonObject();
        data.addProperty("total_fee_text", "Fare");
        String fare = served(r.param("oid", ""))[3];
        data.addProperty("total_fee", fare);
        com.google.gson.JsonArray bill = new com.google.gson.JsonArray();
        bill.add(fee("fare", "Offered fare", fare));
        data.add("bill_info", bill);
        return answer(0, "", data);
    }

    private static JsonObject fee(String key, String label, String value) {
        JsonObject fee = new JsonObject();
        fee.addProperty("fee_key", key);
        fee.addProperty("fee_label", label);
        fee.addProperty("fee_value", value);
        return fee;
    }

    private static String checkOrderStatus(BackendServer.Request r) {
        int[] state = STATES.get(r.param("oid", ""));
        if (state == null) {
            return answer(1, "no such order", new JsonObject());
        }
        JsonObject data = new JsonObject();
        data.addProperty("is_legal", state[0]);
        data.addProperty("order_status", state[1]);
        return answer(0, "", data);
    }

    private static String orderDetail(BackendServer.Request r) {
        String oid = r.param("oid", "");
        int[] state = STATES.get(oid);
        if (state == null) {
            return answer(1, "no such order", new JsonObject());
        }
        JsonObject data = describe(oid);
        String travel = CarpoolEndpoints.travelOf(oid);
        if (travel != null) {
            JsonObject detail = new JsonObject();
            detail.addProperty("travel_id", travel);
            data.add("travel_detail", detail);
            com.google.gson.JsonArray orders = new com.google.gson.JsonArray();
            for (String member : CarpoolEndpoints.orderIds(travel)) {
                if (inService(member)) {
                    orders.add(describe(member));
                }
            }
            data.add("order_list", orders);
        }
        return answer(0, "", data);
    }

    private static JsonObject describe(String oid) {
        String[] places = served(oid);
        JsonObject data = new JsonObject();
        data.addProperty("order_id", oid);
        data.addProperty("order_status", orderStatus(oid));
        data.addProperty("from_addr", places[0]);
        data.addProperty("to_addr", places[1]);
        data.addProperty("passenger_nickname", places[2]);
        com.google.gson.JsonArray stops = ServingCardEndpoints.stopovers(oid);
        if (stops != null) {
            data.add("stopover_points", stops);
        }
        return data;
    }

    private static String modifyDeparture(BackendServer.Request r) {
        JsonObject data = DEPARTURES.remove(r.param("oid", "") + "/" + r.param("departure", ""));
        return data == null ? answer(1, "no such departure change", new JsonObject()) : answer(0, "", data);
    }

    private static String finish(BackendServer.Request r) {
        String oid = r.param("oid", "");
        JsonObject data = new JsonObject();
        if (DETOURED.contains(oid)) {
            String token = r.param("button_token", "");
            String select = r.param("select_type", "");
            boolean answered = STRATEGY.equals(r.param("strategy_type"))
                    && ((token.equals(oid + "-driven") && select.equals("1"))
                    || (token.equals(oid + "-planned") && select.equals("2")));
            if (!answered) {
                JsonObject info = new JsonObject();
                info.addProperty("title", "Your route differs from the planned route");
                info.addProperty("strategy_type", STRATEGY);
                info.add("left_data", offer("Charge as driven", oid + "-driven", 1));
                info.add("right_data", offer("Charge as planned", oid + "-planned", 2));
                data.add("bargain_intercept_info", info);
                return answer(0, "", data);
            }
            DETOURED.remove(oid);
        }
        FINISHED.put(oid, r.param("select_type", ""));
        data.addProperty("is_pre_finish", 0);
        return answer(0, "", data);
    }

    private static JsonObject offer(String text, String token, int selectType) {
        JsonObject offer = new JsonObject();
        offer.addProperty("content", text);
        offer.addProperty("button_text", text);
        offer.addProperty("button_token", token);
        offer.addProperty("select_type", selectType);
        return offer;
    }

    static String answer(int errno, String errmsg, JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("errno", errno);
        answer.addProperty("errmsg", errmsg);
        answer.add("data", data);
        return answer.toString();
    }
}
