/*
 * Part of the plain backend stand-in (BackendServer): the finance pay server, which is billing and is
 * not rebuilt. It answers unpaid: the password-free contract is never opened and every payment's
 * result is FAIL. It checks the form of an identity (a name and an 18-character ID number) and keeps
 * the orders that asked to pay.
 */
package com.peltelin.driver.backend;

import com.google.gson.JsonObject;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class HebeEndpoints {
    /** Orders for which a payment was created. */
    private static final Set<String> PAY_ORDERS = ConcurrentHashMap.newKeySet();

    private HebeEndpoints() {
    }

    static void register(BackendServer server) {
        server.route("/hebe/contract/query", r -> {
            JsonObject contract = new JsonObject();
            contract.addProperty("status", "0");
            return answer(0, "", contract);
        });
        server.route("/hebe/contract/open", r -> answer(1, "Password-free payment is not open", null));
        server.route("/hebe/identity/submit", r -> {
            String idNo = r.param("idNo", "");
            if (r.param("name", "").isEmpty() || idNo.length() != 18) {
                return answer(2, "The ID number is not valid", null);
            }
            return answer(0, "", null);
        });
        server.route("/hebe/order/info", r -> answer(0, "", new JsonObject()));
        server.route("/hebe/pay/confirm", r -> answer(0, "", null));
        server.route("/hebe/pay/create", r -> {
            PAY_ORDERS.add(r.param("orderId", ""));
            return answer(0, "", null);
        });
        server.route("/hebe/pay/query", r -> {
            if (!PAY_ORDERS.contains(r.param("orderId", ""))) {
                return answer(3, "No such payment", null);
            }
            JsonObject result = new JsonObject();
            result.addProperty("payResultEnum", "FAIL");
            return answer(0, "", result);
        });
    }

    /** Whether a payment was created for this order. */
    public static boolean payRequested(String orderId) {
        return PAY_ORDERS.contains(orderId);
    }

    private static String answer(int code, String message, JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("errorCode", code);
        answer.addProperty("errorMsg", message);
        if (data != null) {
            answer.add("data", data);
        }
        return answer.toString();
    }
}
