/*
 * Part of the plain backend stand-in (BackendServer): the hot map's recommendation service
 * (dHeatMapRecommend), answering the hot places near the asking position: a busy station with its
 * reward tag and a shopping street, each a little off the asked point, with its distance.
 */
package com.peltelin.driver.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public final class HotMapEndpoints {
    private HotMapEndpoints() {
    }

    static void register(BackendServer server) {
        server.route("/dHeatMapRecommend", r -> {
            double lat = r.number("lat", 0);
            double lng = r.number("lng", 0);
            JsonArray list = new JsonArray();
            JsonObject station = place("Central Station", "1.2 km", lat + 0.01, lng);
            JsonObject tag = new JsonObject();
            tag.addProperty("text", "Reward");
            tag.addProperty("highlight_text", "+5");
            station.add("tag", tag);
            list.add(station);
            list.add(place("Market Street", "2.5 km", lat, lng + 0.02));
            JsonObject data = new JsonObject();
            data.addProperty("title", "Hot places nearby");
            data.add("list", list);
            JsonObject answer = new JsonObject();
            answer.addProperty("errno", 0);
            answer.addProperty("errmsg", "");
            answer.add("data", data);
            return answer.toString();
        });
    }

    private static JsonObject place(String title, String distance, double lat, double lng) {
        JsonObject place = new JsonObject();
        place.addProperty("title", title);
        place.addProperty("distance", distance);
        place.addProperty("lat", lat);
        place.addProperty("lng", lng);
        return place;
    }
}
