/*
 * Part of the plain backend stand-in (BackendServer): the carpool service. It keeps the carpool
 * agreements signed (by their sign id): dSignAgreement signs one that names its agreement.
 */
package com.peltelin.driver.backend;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CarpoolEndpoints {
    /** Per sign id: the agreement signed. */
    private static final Map<String, String> SIGNED = new ConcurrentHashMap<>();

    private CarpoolEndpoints() {
    }

    static void register(BackendServer server) {
        server.route("/dSignAgreement/index", CarpoolEndpoints::sign);
    }

    /** The agreement signed under this sign id, else null. */
    public static String signedAgreement(String signId) {
        return SIGNED.get(signId == null ? "" : signId);
    }

    private static String sign(BackendServer.Request r) {
        String agreement = r.param("agreement_id", "");
        if (agreement.isEmpty()) {
            return "{\"errno\":101,\"errmsg\":\"no agreement\"}";
        }
        SIGNED.put(r.param("sign_id", ""), agreement);
        return "{\"errno\":0,\"errmsg\":\"\"}";
    }
}
