/*
 * Part of the plain backend stand-in (BackendServer): the trip-end part's order service routes.
 * The driver's reply to a passenger's destination change (dUpdateDestReply) answers the change's
 * result for a change it holds (changeDestination): accepted (accept_status 2) gives the new
 * destination with update_status 1, refused gives update_status 2; a change it doesn't hold is
 * errno 1. A change is answered once.
 */
package com.peltelin.driver.backend;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TripEndEndpoints {
    /** Per order id and change id: the passenger's new destination, until the driver replies. */
    private static final Map<String, JsonObject> DESTINATIONS = new ConcurrentHashMap<>();

    private TripEndEndpoints() {
    }

    static void register(BackendServer server) {
        server.route("/dUpdateDestReply/index", TripEndEndpoints::updateDestinationReply);
    }

    /** A passenger's change of the order's destination, under the change id its push names. */
    public static void changeDestination(String oid, String updateId, double lat, double lng, String address, String poiId) {
        JsonObject data = new JsonObject();
        data.addProperty("oid", oid);
        data.addProperty("to_lat", lat);
        data.addProperty("to_lng", lng);
        data.addProperty("to_address", address);
        data.addProperty("to_poi_id", poiId);
        DESTINATIONS.put(oid + "/" + updateId, data);
    }

    public static void reset() {
        DESTINATIONS.clear();
    }

    private static String updateDestinationReply(BackendServer.Request r) {
        JsonObject data = DESTINATIONS.remove(r.param("oid", "") + "/" + r.param("update_id", ""));
        if (data == null) {
            return ServingEndpoints.answer(1, "no such destination change", new JsonObject());
        }
        boolean accepted = "2".equals(r.param("accept_status", ""));
        data.addProperty("update_status", accepted ? 1 : 2);
        data.addProperty("toast", accepted ? "Destination changed" : "Destination change refused");
        return ServingEndpoints.answer(0, "", data);
    }
}
