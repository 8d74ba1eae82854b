/*
 * Part of the plain backend stand-in (BackendServer): the hot map service (dHeatMap/index), answering
 * the hot place it sends the driver to near the asked point, and its recommendation service
 * (dHeatMapRecommend), answering the hot places near the asking position: a busy station with its
 * reward tag and a shopping street, each a little off the asked point, with its distance, and a
 * night market paying a reward, under a broadcast of the evening's demand.
 */
package com.peltelin.driver.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public final class HotMapEndpoints {
    private HotMapEndpoints() {
    }

    static void register(BackendServer server) {
        server.route("/dHeatMap/index", r -> {
            JsonObject center = new JsonObject();
            center.addProperty("name", "Airport Hub");
            center.addProperty("lat", r.number("lat", 0) + 0.05);
            center.addProperty("lng", r.number("lng", 0) + 0.05);
            center.addProperty("dist_desc", "8 km");
            JsonObject data = new JsonObject();
            data.add("disp_center", center);
            return HomeEndpoints.answer(data);
        });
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
            JsonObject broadcast = new JsonObject();
            broadcast.addProperty("title", "Rain tonight: {more orders} downtown");
            data.add("broadcast", broadcast);
            data.add("list", list);
            JsonArray rewards = new JsonArray();
            JsonObject market = new JsonObject();
            market.addProperty("recommend_id", "r1");
            market.addProperty("title", "Night Market");
            market.addProperty("distance_desc", "3 km");
            rewards.add(market);
            data.add("reward_list", rewards);
            return HomeEndpoints.answer(data);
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
