/*
 * Part of the plain backend stand-in (BackendServer): the carpool service. It keeps the carpool
 * agreements signed (by their sign id): dSignAgreement signs one that names its agreement. It
 * keeps each travel's route: dQueryTravelRoute answers the travel's route dialog (two routes to
 * pick from), dChangeTravelRoute puts the travel on the route picked. Orders wait to be invited
 * (INVITABLE): dGetSfcTimePicker offers an order's start times, dCreateInvite wins the order for
 * the driver on a travel of its own ("travel-" and the order id, unless one is named), which
 * dGetTravelDetail (by travel or order id) shows and dBeginTravel starts (its orders go into service, as
 * the order service's taken orders, with their passengers and prices, as the starting driver's); dGetPreCancelTravelInfo allows cancelling a travel that has not
 * started, and dCancelTravel then cancels it (the travel is gone); a server starts with
 * one travel (TRAVEL) of one order and one (TWO_ORDER_TRAVEL) of two. The carpool home: dGetSfcIndex gives the driver's travel card and one tab of
 * nearby orders, dGetTravelList the driver's travels with their orders in service (status 1-4), dCheckTravelStatus
 * a travel's status (1 not started, 2-4 under way, 5 its orders all ended, 6 gone), dGetBusinessOrderList and dGetSfcOrderList the orders
 * waiting to be invited as order cards (one page), dGetSfcChooseOrderPage a travel with those cards,
 * dGetSfcIndexActs no activities.
 */
package com.peltelin.driver.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CarpoolEndpoints {
    /** Per sign id: the agreement signed. */
    private static final Map<String, String> SIGNED = new ConcurrentHashMap<>();
    /** Per travel id: the route it is on. */
    private static final Map<String, String> ROUTES = new ConcurrentHashMap<>();
    /** Per order id: the order a driver may invite, its passenger, places and price. */
    private static final Map<String, JsonObject> INVITABLE = new ConcurrentHashMap<>();
    /** Per travel id: its orders (ids) and whether it started. */
    private static final Map<String, JsonArray> TRAVELS = new ConcurrentHashMap<>();
    private static final Map<String, Boolean> STARTED = new ConcurrentHashMap<>();
    /** The order to invite that a server starts with. */
    public static final String INVITABLE_ORDER = "sfc-order-1";
    /** The travel a server starts with, one order on it. */
    public static final String TRAVEL = "travel-1";
    /** A travel a server starts with, two orders on it. */
    public static final String TWO_ORDER_TRAVEL = "travel-2";

    /** The sign id of the carpool agreement that the home index asks for. */
    public static final String AGREEMENT_SIGN_ID = "carpool";

    private CarpoolEndpoints() {
    }

    /** A server starts with no agreement signed and no travel on a route. */
    static void register(BackendServer server) {
        SIGNED.clear();
        ROUTES.clear();
        INVITABLE.clear();
        TRAVELS.clear();
        STARTED.clear();
        INVITABLE.put(INVITABLE_ORDER, order(INVITABLE_ORDER, "Lin", "North Station", "Airport T2", "86.00"));
        TRAVELS.computeIfAbsent(TRAVEL, k -> new JsonArray()).add(order("sfc-order-0", "Chen", "Riverside", "Old Town", "42.00"));
        TRAVELS.computeIfAbsent(TWO_ORDER_TRAVEL, k -> new JsonArray()).add(order("cpt-41", "Wu", "East Gate", "Museum", "22.50"));
        TRAVELS.get(TWO_ORDER_TRAVEL).add(order("cpt-42", "Zhou", "East Gate", "Stadium", "44.80"));
        server.route("/dGetSfcTimePicker/index", CarpoolEndpoints::timePicker);
        server.route("/dCreateInvite", CarpoolEndpoints::createInvite);
        server.route("/dGetTravelDetail", CarpoolEndpoints::travelDetail);
        server.route("/dBeginTravel", CarpoolEndpoints::beginTravel);
        server.route("/dGetPreCancelTravelInfo", r -> cancelRefusal(r) == null ? "{\"errno\":0,\"errmsg\":\"\"}" : cancelRefusal(r));
        server.route("/dCancelTravel", CarpoolEndpoints::cancelTravel);
        server.route("/dSignAgreement/index", CarpoolEndpoints::sign);
        server.route("/dQueryTravelRoute/index", CarpoolEndpoints::queryRoute);
        server.route("/dChangeTravelRoute/index", CarpoolEndpoints::changeRoute);
        server.route("/dGetSfcIndex/index", CarpoolEndpoints::homeIndex);
        server.route("/dGetTravelList/index", CarpoolEndpoints::travelList);
        server.route("/dCheckTravelStatus/index", CarpoolEndpoints::travelStatus);
        server.route("/dGetSfcIndexActs/index", r -> "{\"errno\":0,\"errmsg\":\"\",\"data\":{\"acts\":[]}}");
        server.route("/dGetBusinessOrderList/index", CarpoolEndpoints::orderCards);
        server.route("/dGetSfcOrderList/index", CarpoolEndpoints::orderCards);
        server.route("/dGetSfcChooseOrderPage", CarpoolEndpoints::chooseOrderPage);
        server.route("/dGetSfcDestCity/index", r -> destCities());
    }

    /** The carpool cities: those around the driver, then every city with its index letter. */
    private static String destCities() {
        JsonArray around = new JsonArray();
        around.add(city("320100", "Nanjing", null));
        JsonObject hot = new JsonObject();
        hot.addProperty("title", "Cities around you");
        hot.add("cities", around);
        JsonArray all = new JsonArray();
        all.add(city("320500", "Suzhou", "S"));
        all.add(city("110100", "Beijing", "B"));
        all.add(city("320100", "Nanjing", "N"));
        JsonObject group = new JsonObject();
        group.add("addresses", all);
        JsonObject data = new JsonObject();
        data.add("hot_city", hot);
        data.add("city_group", group);
        return HomeEndpoints.answer(data);
    }

    private static JsonObject city(String id, String name, String letter) {
        JsonObject city = new JsonObject();
        city.addProperty("id", id);
        city.addProperty("name", name);
        city.addProperty("letter", letter);
        return city;
    }

    /** The carpool home: the driver's travel card, the rules line, one tab of nearby orders. */
    private static String homeIndex(BackendServer.Request r) {
        JsonObject travel = new JsonObject();
        travel.addProperty("from_name", "North Station");
        travel.addProperty("to_name", "Airport T2");
        travel.addProperty("departure_time", "Tomorrow 08:00");
        travel.addProperty("button_text", "Publish the travel");
        travel.addProperty("enable", true);
        JsonObject rules = new JsonObject();
        rules.addProperty("text", "Carpool platform rules");
        JsonObject tab = new JsonObject();
        tab.addProperty("type", 1);
        tab.addProperty("type_string", "nearby");
        tab.addProperty("title", "Nearby");
        tab.addProperty("is_default", true);
        JsonObject citySelect = new JsonObject();
        citySelect.addProperty("type", "city_select");
        citySelect.addProperty("title", "City");
        JsonArray selects = new JsonArray();
        selects.add(citySelect);
        tab.add("select_models", selects);
        JsonArray tabs = new JsonArray();
        tabs.add(tab);
        JsonObject data = new JsonObject();
        data.add("travel_info", travel);
        data.add("serv_info", rules);
        data.add("tab_list", tabs);
        return HomeEndpoints.answer(data);
    }

    /** The driver's travels: each with its orders in service. */
    private static String travelList(BackendServer.Request r) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> entry : TRAVELS.entrySet()) {
            JsonObject info = new JsonObject();
            info.addProperty("travel_id", entry.getKey());
            info.addProperty("title", entry.getValue().size() + " passenger(s)");
            info.addProperty("status_text", started(entry.getKey()) ? "Under way" : "Waiting");
            info.addProperty("button_text", "Invite more");
            JsonArray orders = new JsonArray();
            for (String oid : orderIds(entry.getKey())) {
                if (ServingEndpoints.inService(oid)) {
                    JsonObject order = new JsonObject();
                    order.addProperty("order_id", oid);
                    orders.add(order);
                }
            }
            JsonObject item = new JsonObject();
            item.add("info", info);
            item.add("orders", orders);
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("travel_list", list);
        return HomeEndpoints.answer(data);
    }

    /** A travel's status: 1 not started, 2-4 under way (its first order in service, 2 at the least), 5 its orders all ended, 6 gone. */
    private static String travelStatus(BackendServer.Request r) {
        String travel = r.param("travel_id", "");
        int status = !TRAVELS.containsKey(travel) ? 6 : started(travel) ? 5 : 1;
        for (String oid : orderIds(travel)) {
            if (status == 5 && ServingEndpoints.inService(oid)) {
                status = Math.max(2, ServingEndpoints.orderStatus(oid));
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("status", status);
        return HomeEndpoints.answer(data);
    }

    /** A travel's choose-order page: the travel and the orders waiting to be invited. */
    private static String chooseOrderPage(BackendServer.Request r) {
        String travel = r.param("travel_id", "");
        if (!TRAVELS.containsKey(travel)) {
            return "{\"errno\":101,\"errmsg\":\"No such travel\"}";
        }
        JsonObject first = TRAVELS.get(travel).get(0).getAsJsonObject();
        JsonObject info = new JsonObject();
        info.addProperty("travel_id", travel);
        info.addProperty("title", TRAVELS.get(travel).size() + " passenger(s) on this travel");
        info.add("from_address", first.get("from_name"));
        info.add("to_address", first.get("to_name"));
        info.add("departure_time", first.get("date"));
        JsonObject data = cards();
        data.add("travel_info", info);
        return HomeEndpoints.answer(data);
    }

    /** The orders waiting to be invited, as order cards; one page. */
    private static String orderCards(BackendServer.Request r) {
        return HomeEndpoints.answer(cards());
    }

    private static JsonObject cards() {
        JsonArray cards = new JsonArray();
        for (JsonObject order : INVITABLE.values()) {
            String oid = order.get("oid").getAsString();
            JsonObject info = new JsonObject();
            info.addProperty("order_id", oid);
            info.addProperty("seat_count", 1);
            JsonObject route = new JsonObject();
            route.addProperty("order_id", oid);
            route.add("from_address", order.get("from_name"));
            route.addProperty("from_dist", "1.2km");
            route.add("to_address", order.get("to_name"));
            route.addProperty("to_dist", "0.8km");
            JsonObject card = new JsonObject();
            card.addProperty("id", "card-" + oid);
            card.add("order_info", info);
            card.add("route_info", route);
            card.add("time_info", text(order.get("date").getAsString()));
            card.add("price", text("{" + order.get("price").getAsString() + "} yuan"));
            card.add("button", text("Invite"));
            cards.add(card);
        }
        JsonObject data = new JsonObject();
        data.add("list", cards);
        data.addProperty("has_more", false);
        return data;
    }

    private static JsonObject text(String text) {
        JsonObject t = new JsonObject();
        t.addProperty("text", text);
        return t;
    }


    /** The home's carpool info: the carpool agreement to sign, none once it is signed. */
    static JsonObject carpoolInfo() {
        JsonObject info = new JsonObject();
        if (signedAgreement(AGREEMENT_SIGN_ID) == null) {
            JsonObject agreement = new JsonObject();
            agreement.addProperty("agreement_id", "carpool-agreement");
            agreement.addProperty("title", "Carpool service agreement");
            agreement.addProperty("subtitle", "Read it before you carpool");
            agreement.addProperty("check_tip", "Tick the agreement first");
            agreement.addProperty("content", "Carpool drivers share their own trips with passengers going their way.");
            JsonObject sign = new JsonObject();
            sign.add("agreement", agreement);
            sign.addProperty("sign_id", AGREEMENT_SIGN_ID);
            sign.addProperty("protocol_text", "I have read the carpool service agreement");
            sign.addProperty("button_text", "Join carpool");
            info.add("sign_agreement_info", sign);
        }
        return info;
    }

    /** The agreement signed under this sign id, else null. */
    public static String signedAgreement(String signId) {
        return SIGNED.get(signId == null ? "" : signId);
    }

    /** The route that this travel is on, else null. */
    public static String route(String travelId) {
        return ROUTES.get(travelId == null ? "" : travelId);
    }

    private static String sign(BackendServer.Request r) {
        String agreement = r.param("agreement_id", "");
        if (agreement.isEmpty()) {
            return "{\"errno\":101,\"errmsg\":\"no agreement\"}";
        }
        SIGNED.put(r.param("sign_id", ""), agreement);
        return "{\"errno\":0,\"errmsg\":\"\"}";
    }

    private static String queryRoute(BackendServer.Request r) {
        String travel = r.param("travel_id", "");
        if (travel.isEmpty()) {
            return "{\"errno\":101,\"errmsg\":\"no travel\"}";
        }
        JsonArray schedules = new JsonArray();
        schedules.add(schedule(travel, "r-1", "Expressway", "Faster, with tolls"));
        schedules.add(schedule(travel, "r-2", "City roads", "No tolls"));
        JsonObject dialog = new JsonObject();
        dialog.addProperty("title", "Choose a route");
        dialog.add("schedule_list", schedules);
        JsonObject answer = new JsonObject();
        answer.addProperty("errno", 0);
        answer.addProperty("errmsg", "");
        answer.add("route_dialog", dialog);
        return answer.toString();
    }

    private static JsonObject schedule(String travel, String route, String name, String desc) {
        JsonObject schedule = new JsonObject();
        schedule.addProperty("travel_id", travel);
        schedule.addProperty("route_id", route);
        schedule.addProperty("name", name);
        schedule.addProperty("desc", desc);
        schedule.addProperty("button_text", "Use");
        return schedule;
    }

    private static String changeRoute(BackendServer.Request r) {
        String travel = r.param("target_travel_id", r.param("travel_id", ""));
        String route = r.param("route_id", "");
        if (travel.isEmpty() || route.isEmpty()) {
            return "{\"errno\":101,\"errmsg\":\"no route\"}";
        }
        ROUTES.put(travel, route);
        return "{\"errno\":0,\"errmsg\":\"\",\"data\":{\"toast_msg\":\"Route changed\"}}";
    }

    /** Whether this travel was started. */
    public static boolean started(String travelId) {
        return STARTED.getOrDefault(travelId == null ? "" : travelId, false);
    }

    private static JsonObject order(String oid, String nick, String from, String to, String price) {
        JsonObject order = new JsonObject();
        order.addProperty("oid", oid);
        order.addProperty("nick_name", nick);
        order.addProperty("from_name", from);
        order.addProperty("to_name", to);
        order.addProperty("price", price);
        order.addProperty("date", "Tomorrow 08:00");
        order.addProperty("phone", "13800000000");
        order.addProperty("role", 1);
        return order;
    }

    /** Slots every half hour from 2030-01-01 08:00 UTC, the first three open, the second preset. */
    private static String timePicker(BackendServer.Request r) {
        if (!INVITABLE.containsKey(r.param("oid", ""))) {
            return "{\"errno\":101,\"errmsg\":\"The order is gone\"}";
        }
        long first = 1893484800L;
        JsonArray slots = new JsonArray();
        for (int i = 0; i < 3; i++) {
            slots.add(first + i * 1800L);
        }
        JsonObject range = new JsonObject();
        range.addProperty("start", first);
        range.addProperty("end", first + 2 * 1800L);
        JsonObject info = new JsonObject();
        info.addProperty("title", "Pick-up time");
        info.addProperty("default_time", first + 1800L);
        JsonObject data = new JsonObject();
        data.add("time_list", slots);
        data.add("range", range);
        data.add("time_picker_info", info);
        JsonObject answer = new JsonObject();
        answer.addProperty("errno", 0);
        answer.addProperty("errmsg", "");
        answer.add("data", data);
        return answer.toString();
    }

    /** Wins an invitable order for the driver: it joins the named travel or one of its own. */
    private static String createInvite(BackendServer.Request r) {
        String oid = r.param("oid", "");
        JsonObject order = INVITABLE.remove(oid);
        if (order == null) {
            return "{\"errno\":15005,\"errmsg\":\"The order was cancelled\"}";
        }
        order.addProperty("start_time", r.param("start_time", ""));
        order.addProperty("seat_count", r.param("seat_count", ""));
        order.addProperty("gvid", r.param("gvid", ""));
        TRAVELS.computeIfAbsent(r.param("travel_id", "travel-" + oid), k -> new JsonArray()).add(order);
        return "{\"errno\":0,\"errmsg\":\"\",\"oid\":\"" + oid + "\"}";
    }

    private static String travelOf(BackendServer.Request r) {
        String travel = r.param("travel_id", "");
        return TRAVELS.containsKey(travel) ? travel : travelOf(r.param("oid", ""));
    }

    /** The travel that holds this order, else null. */
    static String travelOf(String oid) {
        for (Map.Entry<String, JsonArray> entry : TRAVELS.entrySet()) {
            if (orderIds(entry.getKey()).contains(oid)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /** The ids of the travel's orders. */
    static java.util.List<String> orderIds(String travel) {
        java.util.List<String> oids = new java.util.ArrayList<>();
        for (com.google.gson.JsonElement order : TRAVELS.getOrDefault(travel, new JsonArray())) {
            oids.add(order.getAsJsonObject().get("oid").getAsString());
        }
        return oids;
    }

    private static String travelDetail(BackendServer.Request r) {
        String travel = travelOf(r);
        if (travel == null) {
            return "{\"errno\":101,\"errmsg\":\"No such travel\"}";
        }
        JsonArray orders = TRAVELS.get(travel);
        JsonArray oids = new JsonArray();
        for (int i = 0; i < orders.size(); i++) {
            oids.add(orders.get(i).getAsJsonObject().get("oid"));
        }
        JsonObject card = new JsonObject();
        card.addProperty("text", "One seat is still free on this travel");
        card.addProperty("btn_text", "More");
        JsonObject info = new JsonObject();
        info.addProperty("travel_id", travel);
        info.add("oid_list", oids);
        info.addProperty("title", orders.size() + " passenger(s) on this travel");
        info.addProperty("btn_text", started(travel) ? "Travel started" : "Start the travel");
        info.addProperty("order_tip", "Call the passengers before you set off");
        info.addProperty("invite_more_flag", 1);
        info.add("carpool_card_info", card);
        JsonObject data = new JsonObject();
        data.add("travel_info", info);
        data.add("order_list", orders);
        JsonObject answer = new JsonObject();
        answer.addProperty("errno", 0);
        answer.addProperty("errmsg", "");
        answer.add("data", data);
        return answer.toString();
    }

    /** Why the travel may not be cancelled: none such, or started; else null. */
    private static String cancelRefusal(BackendServer.Request r) {
        String travel = r.param("travel_id", "");
        if (!TRAVELS.containsKey(travel)) {
            return "{\"errno\":101,\"errmsg\":\"No such travel\"}";
        }
        return started(travel) ? "{\"errno\":102,\"errmsg\":\"The travel has started\"}" : null;
    }

    private static String cancelTravel(BackendServer.Request r) {
        String refusal = cancelRefusal(r);
        if (refusal != null) {
            return refusal;
        }
        TRAVELS.remove(r.param("travel_id", ""));
        return "{\"errno\":0,\"errmsg\":\"\"}";
    }

    /** Whether the server holds this travel (not cancelled). */
    public static boolean holds(String travelId) {
        return TRAVELS.containsKey(travelId);
    }

    private static String beginTravel(BackendServer.Request r) {
        String travel = r.param("travel_id", "");
        if (!TRAVELS.containsKey(travel)) {
            return "{\"errno\":101,\"errmsg\":\"No such travel\"}";
        }
        STARTED.put(travel, true);
        JsonArray orders = TRAVELS.get(travel);
        for (int i = 0; i < orders.size(); i++) {
            JsonObject order = orders.get(i).getAsJsonObject();
            ServingEndpoints.take(order.get("oid").getAsString(), order.get("from_name").getAsString(),
                    order.get("to_name").getAsString(), order.get("nick_name").getAsString(), order.get("price").getAsString(), r.param("token", ""));
        }
        return "{\"errno\":0,\"errmsg\":\"\"}";
    }
}
