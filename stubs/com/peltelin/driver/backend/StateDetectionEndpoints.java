/*
 * Part of the plain backend stand-in (BackendServer): the driver state check (dCheckDriverStatus).
 * It takes the check, answering errno 0 (the result goes out by push), and keeps the last check
 * asked; resultPush() is the result it pushes: nothing keeps the driver from listening (code 0),
 * with its message and tip, no hints and no items.
 */
package com.peltelin.driver.backend;

import com.google.gson.JsonObject;

public final class StateDetectionEndpoints {
    private static volatile BackendServer.Request lastCheck;

    private StateDetectionEndpoints() {
    }

    static void register(BackendServer server) {
        server.route("/dCheckDriverStatus", r -> {
            lastCheck = r;
            return "{\"errno\":0,\"errmsg\":\"\"}";
        });
    }

    /** The last check asked, or null. */
    public static BackendServer.Request lastCheck() {
        return lastCheck;
    }

    public static void clear() {
        lastCheck = null;
    }

    /** The check's result push (its fields as the app's PushMessage2 reads them). */
    public static String resultPush() {
        JsonObject push = new JsonObject();
        push.addProperty("code", 0);
        push.addProperty("message", "Ready to listen for orders");
        push.addProperty("type", 1);
        push.addProperty("featuresJson", "[]");
        push.addProperty("level", 0);
        push.addProperty("tip", "Orders are busy near you");
        push.addProperty("itemsJson", "[]");
        push.addProperty("timeout", 20);
        return push.toString();
    }
}
