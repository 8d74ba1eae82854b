/*
 * Part of the plain backend stand-in (BackendServer): the POI service's endpoints under /mapapi.
 * Answers are computed from each request: text search finds places named after the query around the
 * chosen point, recommendations are the places around the user, reverse geocoding (and the stations
 * of a place) names the point it is given, a start or end point's query adds the points a step away,
 * and each user's home, company, their suggestion switch and the search-record switch (answered back
 * as the recommendations' isSupportHistory) are kept as the requests set them; a place's detail
 * (geocode) is the place this server gave out under its id, and a place the user takes off the list
 * (updateCommon, as the list's delete sends it) is left out of their later recommendations; a
 * departure's park line is the stop just north of the point; the commute settings (trip times, reminder
 * switch) are kept per user as updated.
 */
package com.peltelin.driver.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class PoiEndpoints {
    private static final int PLACES = 5;
    private static final double STEP = 0.001;
    /** Per user id: "home" and "company" (JSON of the place), "switch" and the search-record switch "search". */
    private static final Map<String, Map<String, String>> USERS = new ConcurrentHashMap<>();
    /** The places given out, by poi_id. */
    private static final Map<String, JsonObject> GIVEN = new ConcurrentHashMap<>();

    private PoiEndpoints() {
    }

    static void register(BackendServer server) {
        server.route("/mapapi/textsearch", PoiEndpoints::textSearch);
        server.route("/mapapi/recommend", PoiEndpoints::recommend);
        server.route("/mapapi/reversegeo", PoiEndpoints::reverseGeo);
        server.route("/mapapi/poiinfo", PoiEndpoints::reverseGeo);
        server.route("/mapapi/geocode", PoiEndpoints::geocode);
        server.route("/mapapi/updateCommon", PoiEndpoints::updateCommon);
        server.route("/mapapi/updatehomeandcompany", PoiEndpoints::updateHomeAndCompany);
        server.route("/mapapi/deletehomeandcompany", PoiEndpoints::deleteHomeAndCompany);
        server.route("/mapapi/gethomeandcompany", PoiEndpoints::getHomeAndCompany);
        server.route("/mapapi/batchUpdateHcInfo", PoiEndpoints::batchUpdate);
        server.route("/mapapi/getcommuteinfo", PoiEndpoints::commuteInfo);
        server.route("/mapapi/updatecommuteinfo", PoiEndpoints::updateCommuteInfo);
        server.route("/mapapi/getparkline", PoiEndpoints::parkLine);
        server.route("/mapapi/endparkline", PoiEndpoints::endParkLine);
        server.route("/mapapi/startinfo", r -> pointInfo(r, "recStartPoints"));
        server.route("/mapapi/endinfo", r -> pointInfo(r, "recEndPoints"));
    }

    private static String textSearch(BackendServer.Request r) {
        String query = r.param("query", "").trim();
        JsonObject answer = answer(r);
        if (query.isEmpty()) {
            answer.addProperty("errno", 1);
            answer.addProperty("errmsg", "query is empty");
            return answer.toString();
        }
        double lat = r.number("select_lat", r.number("user_loc_lat", 0));
        double lng = r.number("select_lng", r.number("user_loc_lng", 0));
        JsonArray list = new JsonArray();
        for (int i = 1; i <= PLACES; i++) {
            list.add(poi(query + " " + i, lat + i * STEP, lng + i * STEP, r));
        }
        answer.addProperty("search_id", Integer.toHexString((query + lat + lng).hashCode()));
        answer.add("result", list);
        answer.add("rec_poi_list", list);
        return answer.toString();
    }

    private static String recommend(BackendServer.Request r) {
        double lat = r.number("user_loc_lat", r.number("select_lat", 0));
        double lng = r.number("user_loc_lng", r.number("select_lng", 0));
        JsonArray list = new JsonArray();
        for (int i = 1; i <= PLACES; i++) {
            double a = 2 * Math.PI * i / PLACES;
            double pLat = lat + STEP * i * Math.sin(a);
            double pLng = lng + STEP * i * Math.cos(a);
            JsonObject place = poi(name(pLat, pLng), pLat, pLng, r);
            if (!user(r).containsKey("removed:" + id(place))) {
                list.add(place);
            }
        }
        JsonObject answer = answer(r);
        answer.add("rec_poi_list", list);
        answer.addProperty("isSupportHistory", Integer.parseInt(user(r).getOrDefault("search", "1")));
        return answer.toString();
    }

    private static String reverseGeo(BackendServer.Request r) {
        double lat = r.number("select_lat", r.number("user_loc_lat", Double.NaN));
        double lng = r.number("select_lng", r.number("user_loc_lng", Double.NaN));
        JsonObject answer = answer(r);
        if (Double.isNaN(lat) || Double.isNaN(lng)) {
            answer.addProperty("errno", 2);
            answer.addProperty("errmsg", "no point given");
            return answer.toString();
        }
        JsonArray list = new JsonArray();
        list.add(poi(name(lat, lng), lat, lng, r));
        answer.add("result", list);
        return answer.toString();
    }

    /** The detail of the place asked for by its poi_id: the place as given out, else no place. */
    private static String geocode(BackendServer.Request r) {
        JsonArray result = new JsonArray();
        JsonObject place = GIVEN.get(r.param("poi_id", ""));
        if (place != null) {
            result.add(place);
        }
        JsonObject answer = answer(r);
        answer.addProperty("search_id", Integer.toHexString(r.param("poi_id", "").hashCode()));
        answer.add("result", result);
        return answer.toString();
    }

    /** A place given out is taken off the user's list; one this server never gave out is refused. */
    private static String updateCommon(BackendServer.Request r) {
        String id = r.param("poi_id", "");
        JsonObject answer = answer(r);
        if (!GIVEN.containsKey(id)) {
            answer.addProperty("errno", 2);
            answer.addProperty("errmsg", "no such place");
            return answer.toString();
        }
        user(r).put("removed:" + id, r.param("operation_type", "1"));
        return answer.toString();
    }

    private static String id(JsonObject place) {
        return place.getAsJsonObject("base_info").get("poi_id").getAsString();
    }

    /** A start or end point's place and the points recommended a step north and a step east of it. */
    private static String pointInfo(BackendServer.Request r, String recommendedName) {
        JsonObject answer = JsonParser.parseString(reverseGeo(r)).getAsJsonObject();
        if (answer.get("errno").getAsInt() != 0) {
            return answer.toString();
        }
        double lat = r.number("select_lat", r.number("user_loc_lat", 0));
        double lng = r.number("select_lng", r.number("user_loc_lng", 0));
        JsonArray recommended = new JsonArray();
        recommended.add(poi(name(lat + STEP, lng), lat + STEP, lng, r));
        recommended.add(poi(name(lat, lng + STEP), lat, lng + STEP, r));
        answer.addProperty("searchId", Integer.toHexString(name(lat, lng).hashCode()));
        answer.addProperty("language", r.param("lang", "zh-CN"));
        answer.add(recommendedName, recommended);
        return answer.toString();
    }

    /** The park line of a departure: the stop a step north, its area the two points as text. */
    private static String parkLine(BackendServer.Request r) {
        double lat = r.number("lat", Double.NaN);
        double lng = r.number("lng", Double.NaN);
        JsonObject answer = answer(r);
        if (Double.isNaN(lat) || Double.isNaN(lng)) {
            answer.addProperty("errno", 2);
            answer.addProperty("errmsg", "no point given");
            return answer.toString();
        }
        double stopLat = lat + STEP;
        String area = String.format(Locale.US, "%.6f,%.6f;%.6f,%.6f", lat, lng, stopLat, lng);
        answer.addProperty("searchId", Integer.toHexString(area.hashCode()));
        answer.addProperty("lineType", 1);
        answer.addProperty("parkArea", java.util.Base64.getEncoder().encodeToString(area.getBytes()));
        answer.add("iconPosition", poi(name(stopLat, lng), stopLat, lng, r));
        answer.addProperty("iconText", name(stopLat, lng));
        answer.addProperty("iconMinLevel", 15);
        return answer.toString();
    }

    /** The park lines at an order's end: this stand-in knows none, so both lists are empty. */
    private static String endParkLine(BackendServer.Request r) {
        JsonObject answer = answer(r);
        answer.addProperty("search_id", Integer.toHexString(r.params.hashCode()));
        answer.addProperty("in_park_line", "{\"in_park_line\":[]}");
        answer.addProperty("out_park_line", "{\"out_park_line\":[]}");
        return answer.toString();
    }

    private static Map<String, String> user(BackendServer.Request r) {
        return USERS.computeIfAbsent(r.param("user_id", ""), k -> new ConcurrentHashMap<>());
    }

    private static String updateHomeAndCompany(BackendServer.Request r) {
        Map<String, String> user = user(r);
        for (String kind : new String[]{"home", "company"}) {
            if (r.params.containsKey(kind)) {
                String place = r.param(kind, "");
                if (place.isEmpty()) {
                    user.remove(kind);
                } else {
                    user.put(kind, place);
                }
            }
        }
        return answer(r).toString();
    }

    private static String deleteHomeAndCompany(BackendServer.Request r) {
        Map<String, String> user = user(r);
        String type = r.param("place_type", "");
        if (!type.equals("4")) {
            user.remove("home");
        }
        if (!type.equals("3")) {
            user.remove("company");
        }
        return answer(r).toString();
    }

    private static String getHomeAndCompany(BackendServer.Request r) {
        Map<String, String> user = user(r);
        JsonObject answer = answer(r);
        if (user.containsKey("home")) {
            answer.add("home_poi", JsonParser.parseString(user.get("home")));
        }
        if (user.containsKey("company")) {
            answer.add("company_poi", JsonParser.parseString(user.get("company")));
        }
        answer.addProperty("homeCompanySwitch", Integer.parseInt(user.getOrDefault("switch", "1")));
        return answer.toString();
    }

    private static String batchUpdate(BackendServer.Request r) {
        if ("search_history".equals(r.param("request_scene"))) {
            user(r).put("search", r.param("search_switch", "1"));
        } else {
            user(r).put("switch", r.param("switch", "1"));
        }
        return answer(r).toString();
    }

    private static JsonObject answer(BackendServer.Request r) {
        JsonObject answer = new JsonObject();
        answer.addProperty("errno", 0);
        answer.addProperty("errmsg", "ok");
        answer.addProperty("city_id", (int) r.number("urbo", r.number("city_id", 0)));
        return answer;
    }

    /** A place name made of the point's coordinates, such as "39.9042N 116.4074E". */
    private static String name(double lat, double lng) {
        return String.format(Locale.US, "%.4f%s %.4f%s", Math.abs(lat), lat < 0 ? "S" : "N",
                Math.abs(lng), lng < 0 ? "W" : "E");
    }

    private static JsonObject poi(String name, double lat, double lng, BackendServer.Request r) {
        JsonObject base = new JsonObject();
        base.addProperty("poi_id", Integer.toHexString(String.format(Locale.US, "%s@%.6f,%.6f", name, lat, lng).hashCode()));
        base.addProperty("displayname", name);
        base.addProperty("address", name(lat, lng));
        base.addProperty("lat", lat);
        base.addProperty("lng", lng);
        base.addProperty("city_id", (int) r.number("urbo", r.number("city_id", 0)));
        base.addProperty("coordinate_type", r.param("coordinate_type", "gcj02"));
        JsonObject poi = new JsonObject();
        poi.add("base_info", base);
        GIVEN.put(base.get("poi_id").getAsString(), poi);
        return poi;
    }

    /** The user's commute settings: the kept times (08:30 to work, 18:00 home until set) and the reminder switch (off). */
    private static String commuteInfo(BackendServer.Request r) {
        Map<String, String> user = user(r);
        JsonObject info = new JsonObject();
        info.addProperty("to_work_time", user.getOrDefault("to_work_time", "08:30"));
        info.addProperty("to_home_time", user.getOrDefault("to_home_time", "18:00"));
        info.addProperty("commute_push_switch", Integer.parseInt(user.getOrDefault("commute_push_switch", "0")));
        JsonObject answer = new JsonObject();
        answer.addProperty("errno", 0);
        answer.addProperty("errmsg", "ok");
        answer.add("commute_info", info);
        return answer.toString();
    }

    /** Keeps the commute settings the request sends and answers them. */
    private static String updateCommuteInfo(BackendServer.Request r) {
        Map<String, String> user = user(r);
        for (String name : new String[]{"to_work_time", "to_home_time", "commute_push_switch"}) {
            String value = r.param(name);
            if (value != null && !value.isEmpty()) {
                user.put(name, value);
            }
        }
        return commuteInfo(r);
    }
}
