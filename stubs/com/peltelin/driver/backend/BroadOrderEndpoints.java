/*
 * Part of the plain backend stand-in (BackendServer): the dispatch service's broadcast orders. It
 * keeps the orders offered (offer(), as the dispatch server pushes them) and what became of each:
 * dPullOrder answers an open order to show, dStriveOrder gives an open order to the driver who
 * strives first (the order service then holds it, to the pick-up, with the order's places, passenger and price, as that driver's: ServingEndpoints.take), dQueryStriveStatus answers how the strive stands, dPushDispatch takes a refusal
 * and dOrderCard answers an order's card. errno 15004: taken by another driver, 15005: cancelled
 * or unknown, 15011: still open. dGetCyborgOrderList lists the open orders for the order selector, nearest
 * first (sort_type 0, by the order's "distance") or highest fare first (1, by its "price"), unless the
 * selector is closed (closeSelector), when it answers the closed notice instead.
 */
package com.peltelin.driver.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class BroadOrderEndpoints {
    private static final int OPEN = 0;
    private static final int TAKEN = 1;
    private static final int TAKEN_BY_OTHER = 2;
    private static final int CANCELLED = 3;
    private static final int REFUSED = 4;

    private static final Map<String, JsonObject> ORDERS = new ConcurrentHashMap<>();
    private static final Map<String, Integer> STATES = new ConcurrentHashMap<>();
    private static volatile JsonObject selectorClosed;

    private BroadOrderEndpoints() {
    }

    static void register(BackendServer server) {
        server.route("/dPullOrder/index", r -> pull(r.param("oid", "")));
        server.route("/dStriveOrder/index", r -> strive(r.param("oid", ""), r.param("token", "")));
        server.route("/dQueryStriveStatus/index", r -> status(r.param("oid", "")));
        server.route("/dPushDispatch/index", r -> refuse(r.param("oid", "")));
        server.route("/dOrderCard/index", r -> card(r.param("oid", "")));
        server.route("/dGetCyborgOrderList/index", r -> selectable((int) r.number("sort_type", 0)));
    }

    /** Offers an order (its fields as the push carries them) to the drivers. */
    public static void offer(JsonObject order) {
        String oid = order.get("oid").getAsString();
        ORDERS.put(oid, order);
        STATES.put(oid, OPEN);
    }

    /** Another driver takes the order first. */
    public static void takeByOther(String oid) {
        STATES.replace(oid, TAKEN_BY_OTHER);
    }

    public static void cancel(String oid) {
        STATES.replace(oid, CANCELLED);
    }

    /** Whether the app's driver took the order. */
    public static boolean isTaken(String oid) {
        return Integer.valueOf(TAKEN).equals(STATES.get(oid));
    }

    public static boolean isRefused(String oid) {
        return Integer.valueOf(REFUSED).equals(STATES.get(oid));
    }

    /** The selector closes with the notice given (its title, msg, icon, advantages); null opens it. */
    public static void closeSelector(JsonObject notice) {
        selectorClosed = notice;
    }

    private static String selectable(int sortType) {
        JsonObject answer = answer("", 0);
        JsonObject data = new JsonObject();
        answer.add("data", data);
        JsonObject closed = selectorClosed;
        if (closed != null) {
            data.add("intercept_info", closed);
            return answer.toString();
        }
        List<JsonObject> open = new ArrayList<>();
        ORDERS.forEach((oid, order) -> {
            if (state(oid) == OPEN) {
                open.add(order);
            }
        });
        Comparator<JsonObject> nearest = Comparator.comparingDouble(o -> number(o, "distance"));
        Comparator<JsonObject> dearest = Comparator.comparingDouble(o -> -number(o, "price"));
        open.sort(sortType == 1 ? dearest : nearest);
        JsonArray list = new JsonArray();
        open.forEach(list::add);
        data.add("order_list", list);
        data.addProperty("sort_type", sortType == 1 ? 1 : 0);
        JsonArray types = new JsonArray();
        types.add(sortType(0, "Nearest first"));
        types.add(sortType(1, "Highest fare first"));
        data.add("sort_types", types);
        data.addProperty("refresh_interval", 30);
        return answer.toString();
    }

    private static double number(JsonObject order, String name) {
        JsonElement value = order.get(name);
        return value == null ? Double.MAX_VALUE : value.getAsDouble();
    }

    private static JsonObject sortType(int type, String name) {
        JsonObject sort = new JsonObject();
        sort.addProperty("sort_type", type);
        sort.addProperty("name", name);
        return sort;
    }

    private static int state(String oid) {
        Integer state = STATES.get(oid);
        return state == null ? CANCELLED : state;
    }

    private static String pull(String oid) {
        if (state(oid) != OPEN) {
            return answer(oid, errno(oid)).toString();
        }
        JsonObject answer = answer(oid, 0);
        answer.add("order", ORDERS.get(oid));
        return answer.toString();
    }

    private static String strive(String oid, String token) {
        if (STATES.replace(oid, OPEN, TAKEN)) {
            JsonObject order = ORDERS.get(oid);
            ServingEndpoints.take(oid, order.has("from_name") ? order.get("from_name").getAsString() : "",
                    order.has("to_name") ? order.get("to_name").getAsString() : "",
                    order.has("passenger_nickname") ? order.get("passenger_nickname").getAsString() : "",
                    order.has("price") ? order.get("price").getAsString() : "", token);
        }
        return status(oid);
    }

    private static String status(String oid) {
        return answer(oid, state(oid) == OPEN ? 15011 : errno(oid)).toString();
    }

    private static String refuse(String oid) {
        STATES.replace(oid, OPEN, REFUSED);
        return answer(oid, state(oid) == REFUSED ? 0 : errno(oid)).toString();
    }

    private static String card(String oid) {
        JsonObject answer = answer(oid, ORDERS.containsKey(oid) ? 0 : 15005);
        if (ORDERS.containsKey(oid)) {
            answer.add("data", ORDERS.get(oid));
        }
        return answer.toString();
    }

    private static int errno(String oid) {
        switch (state(oid)) {
            case TAKEN:
                return 0;
            case TAKEN_BY_OTHER:
                return 15004;
            default:
                return 15005;
        }
    }

    private static JsonObject answer(String oid, int errno) {
        JsonObject answer = new JsonObject();
        answer.addProperty("errno", errno);
        answer.addProperty("errmsg", errno == 0 ? "ok" : "order " + oid + " is not open");
        answer.addProperty("oid", oid);
        return answer;
    }
}
