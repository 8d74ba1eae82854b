/*
 * Part of the plain backend stand-in (BackendServer): the security call service's status upload
 * (dUploadCallStatus). It keeps the last status each call (phone_id) was reported in.
 */
package com.peltelin.driver.backend;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CallStatusEndpoints {
    /** Per call: the parameters of its last status report. */
    private static final Map<String, Map<String, String>> CALLS = new ConcurrentHashMap<>();

    private CallStatusEndpoints() {
    }

    static void register(BackendServer server) {
        server.route("/dUploadCallStatus", r -> {
            CALLS.put(r.param("phone_id", ""), Map.copyOf(r.params));
            return "{\"errno\":0,\"errmsg\":\"\"}";
        });
    }

    /** The last status report of this call, or null while none came. */
    public static Map<String, String> reported(String phoneId) {
        return CALLS.get(phoneId);
    }
}
