/*
 * Part of the plain backend stand-in (BackendServer): the carpool service. It keeps the carpool
 * agreements signed (by their sign id): dSignAgreement signs one that names its agreement. It
 * keeps each travel's route: dQueryTravelRoute answers the travel's route dialog (two routes to
 * pick from), dChangeTravelRoute puts the travel on the route picked.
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

    /** The sign id of the carpool agreement that the home index asks for. */
    public static final String AGREEMENT_SIGN_ID = "carpool";

    private CarpoolEndpoints() {
    }

    /** A server starts with no agreement signed and no travel on a route. */
    static void register(BackendServer server) {
        SIGNED.clear();
        ROUTES.clear();
        server.route("/dSignAgreement/index", CarpoolEndpoints::sign);
        server.route("/dQueryTravelRoute/index", CarpoolEndpoints::queryRoute);
        server.route("/dChangeTravelRoute/index", CarpoolEndpoints::changeRoute);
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
}
