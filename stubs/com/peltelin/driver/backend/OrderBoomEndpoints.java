/*
 * Part of the plain backend stand-in (BackendServer): the order-boom intercept's order
 * confirmation (dOrderBoomConfirm, the app's choice of path). An order id is taken (errno 0);
 * a request without one is refused (errno 10001, a choice).
 */
package com.peltelin.driver.backend;

import com.google.gson.JsonObject;

public final class OrderBoomEndpoints {
    private OrderBoomEndpoints() {
    }

    static void register(BackendServer server) {
        server.route("/dOrderBoomConfirm/index", OrderBoomEndpoints::confirm);
    }

    private static String confirm(BackendServer.Request r) {
        boolean known = !r.param("oid", "").isEmpty();
        JsonObject answer = new JsonObject();
        answer.addProperty("errno", known ? 0 : 10001);
        answer.addProperty("errmsg", known ? "" : "no order");
        return answer.toString();
    }
}
