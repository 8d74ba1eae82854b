/*
 * Part of the plain backend stand-in (BackendServer): the address kit's city list. The server keeps
 * its list of cities under one version; a client that already holds that version gets no groups
 * (it keeps its own copy), any other gets the cities grouped by their names' first letters.
 */
package com.peltelin.driver.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.TreeMap;

final class AddressEndpoints {
    static final int CITY_LIST_VERSION = 1;
    /** id, name, latitude, longitude, hot (1) */
    private static final Object[][] CITIES = {
            {1, "Beijing", 39.9042, 116.4074, 1},
            {4, "Shanghai", 31.2304, 121.4737, 1},
            {5, "Hangzhou", 30.2741, 120.1551, 0},
            {17, "Chengdu", 30.5728, 104.0668, 0},
            {3, "Shenzhen", 22.5431, 114.0579, 1},
            {2, "Guangzhou", 23.1291, 113.2644, 0},
            {23, "Wuhan", 30.5928, 114.3055, 0},
    };

    private AddressEndpoints() {
    }

    static void register(BackendServer server) {
        server.route("/mapapi/getcitylist", AddressEndpoints::cityList);
    }

    private static String cityList(BackendServer.Request r) {
        JsonObject answer = new JsonObject();
        answer.addProperty("errno", 0);
        answer.addProperty("errmsg", "ok");
        answer.addProperty("version", CITY_LIST_VERSION);
        if ((int) r.number("getcity_version", 0) == CITY_LIST_VERSION) {
            return answer.toString();
        }
        Map<String, JsonArray> byLetter = new TreeMap<>();
        for (Object[] c : CITIES) {
            JsonObject city = new JsonObject();
            city.addProperty("cityId", (Integer) c[0]);
            city.addProperty("name", (String) c[1]);
            city.addProperty("lat", (Double) c[2]);
            city.addProperty("lng", (Double) c[3]);
            city.addProperty("is_hot", (Integer) c[4]);
            byLetter.computeIfAbsent(((String) c[1]).substring(0, 1), k -> new JsonArray()).add(city);
        }
        JsonArray groups = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byLetter.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("name", e.getKey());
            group.add("cities", e.getValue());
            groups.add(group);
        }
        answer.add("groups", groups);
        return answer.toString();
    }
}
