/*
 * Part of the plain backend stand-in (BackendServer): the pay server's withholding sign, which is
 * billing and is not rebuilt. It answers unpaid: no channel is ever signed (a sign request is
 * refused with errNo 101, a status query says status 0, a cancel finds nothing to cancel).
 */
package com.peltelin.driver.backend;

import com.google.gson.JsonObject;

public final class WithholdEndpoints {
    private static final String BASE = "/web_wallet/passenger";

    private WithholdEndpoints() {
    }

    static void register(BackendServer server) {
        server.route(BASE + "/withholdSign", r -> answer(101, "Withholding is not open for channel " + r.param("channel_id", "")));
        server.route(BASE + "/withholdPollingQuery", r -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("errNo", 0);
            answer.addProperty("errMsg", "");
            answer.addProperty("status", 0);
            return answer.toString();
        });
        server.route(BASE + "/withholdCancel", r -> answer(10601, "Nothing is signed"));
    }

    private static String answer(int errNo, String errMsg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("errNo", errNo);
        answer.addProperty("errMsg", errMsg);
        return answer.toString();
    }
}
