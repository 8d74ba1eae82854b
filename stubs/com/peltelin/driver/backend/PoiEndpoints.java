/*
 * Part of the plain backend stand-in (BackendServer): the POI service's endpoints under /mapapi.
 * Answers are computed from each request: text search finds places named after the query around the
 * chosen point, recommendations are the places around the user, and reverse geocoding names the
 * point it is given.
 */
package com.peltelin.driver.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Locale;

final class PoiEndpoints {
    private static final int PLACES = 5;
    private static final double STEP = 0.001;

    private PoiEndpoints() {
    }

    static void register(BackendServer server) {
        server.route("/mapapi/textsearch", PoiEndpoints::textSearch);
        server.route("/mapapi/recommend", PoiEndpoints::recommend);
        server.route("/mapapi/reversegeo", PoiEndpoints::reverseGeo);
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
            list.add(poi(name(pLat, pLng), pLat, pLng, r));
        }
        JsonObject answer = answer(r);
        answer.add("rec_poi_list", list);
        answer.addProperty("isSupportHistory", 1);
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
        return poi;
    }
}
