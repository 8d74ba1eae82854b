/*
 * Part of the plain backend stand-in (BackendServer): the driver status service's go-online
 * (dStartOff) and go-offline (dEndOff) endpoints. It keeps each driver's state by the request's
 * token; a driver that is blocked can't go online: the answer carries an intercept (a dialog) and
 * the state stays offline.
 */
package com.peltelin.driver.backend;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class OnlineEndpoints {
    /** Per token: whether that driver is online. */
    private static final Map<String, Boolean> ONLINE = new ConcurrentHashMap<>();
    /** Per token: why that driver may not go online. */
    private static final Map<String, String> BLOCKED = new ConcurrentHashMap<>();

    private OnlineEndpoints() {
    }

    static void register(BackendServer server) {
        server.route("/dStartOff/index", r -> answer(r, true));
        server.route("/dEndOff/index", r -> answer(r, false));
    }

    /** Blocks the driver of this token (null lifts the block), as the operations side would. */
    public static void block(String token, String reason) {
        if (reason == null) {
            BLOCKED.remove(token == null ? "" : token);
        } else {
            BLOCKED.put(token == null ? "" : token, reason);
        }
    }

    private static String answer(BackendServer.Request r, boolean goOnline) {
        String token = r.param("token", "");
        JsonObject data = new JsonObject();
        String reason = BLOCKED.get(token);
        if (goOnline && reason != null) {
            JsonObject dialog = new JsonObject();
            dialog.addProperty("title", reason);
            JsonObject intercept = new JsonObject();
            intercept.addProperty("type", 1);
            intercept.add("dialog_info", dialog);
            data.add("intercept", intercept);
        } else {
            ONLINE.put(token, goOnline);
        }
        data.addProperty("online", Boolean.TRUE.equals(ONLINE.get(token)) ? 1 : 0);
        JsonObject answer = new JsonObject();
        answer.addProperty("errno", 0);
        answer.addProperty("errmsg", "");
        answer.add("data", data);
        return answer.toString();
    }
}
