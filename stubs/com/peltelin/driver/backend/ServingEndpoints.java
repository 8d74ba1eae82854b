/*
 * Part of the plain backend stand-in (BackendServer): the order service's finish endpoint
 * (dFinishOrder). An order that a test marks as driven off its route is first answered with the
 * detour confirmation, two offers (charge as driven, charge as planned), each with its button token
 * and select type; a finish that comes back with the strategy and one offer's token and select
 * type ends the order. Any other finish ends it at once. It keeps the select type each order ended
 * with.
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

    private ServingEndpoints() {
    }

    static void register(BackendServer server) {
        server.route("/dFinishOrder/index", ServingEndpoints::finish);
    }

    /** Marks the order as driven off its planned route, as the trip's track would show. */
    public static void markDetour(String oid) {
        DETOURED.add(oid);
    }

    /** The select type that the order ended with, "" for none; null while it has not ended. */
    public static String finishedWith(String oid) {
        return FINISHED.get(oid);
    }

    public static void reset() {
        DETOURED.clear();
        FINISHED.clear();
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

    private static String answer(int errno, String errmsg, JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("errno", errno);
        answer.addProperty("errmsg", errmsg);
        answer.add("data", data);
        return answer.toString();
    }
}
