/*
 * Part of the plain backend stand-in (BackendServer): the home page's index (dIndex/index), whose
 * driver info names the sign-up page (this server's recruit page for the asking company) and whose
 * carpool info asks for the carpool agreement until it is signed (CarpoolEndpoints), and the
 * index page's gray style (getIndexGrayStyle), which the operations side turns on for mourning days, and
 * the home rewards (dGetIndexActs/index): none, as for a driver that no activity is offered to.
 */
package com.peltelin.driver.backend;

import com.google.gson.JsonObject;

public final class HomeEndpoints {
    private static volatile boolean gray;

    private HomeEndpoints() {
    }

    static void register(BackendServer server) {
        server.route("/dIndex/index", r -> index(server, r));
        server.route("/getIndexGrayStyle", r -> {
            JsonObject data = new JsonObject();
            data.addProperty("is_gray", gray ? 1 : 0);
            return answer(data);
        });
        server.route("/dGetIndexActs/index", r -> answer(new JsonObject()));
    }

    /** Turns the index page's gray style on or off, as the operations side would. */
    public static void setGray(boolean on) {
        gray = on;
    }

    private static String index(BackendServer server, BackendServer.Request r) {
        JsonObject driverInfo = new JsonObject();
        driverInfo.addProperty("regUrl", server.url() + "/recruit?company_id=" + r.param("company_id", ""));
        JsonObject data = new JsonObject();
        data.add("driverInfo", driverInfo);
        data.add("sfcInfo", CarpoolEndpoints.carpoolInfo());
        return answer(data);
    }

    /** A successful answer around the data, as the app's requests read it. */
    static String answer(JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("errno", 0);
        answer.addProperty("errmsg", "");
        answer.add("data", data);
        return answer.toString();
    }
}
