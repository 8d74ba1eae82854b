/*
 * Part of the plain backend stand-in (BackendServer): the sign-in service's endpoints under
 * /passport/login/v5 (the sign-in service is not rebuilt). A code request issues a fresh six-digit
 * verify code to the number (kept in its inbox, where an SMS would go); signing in with the code
 * succeeds only with the last code issued to that number, once, and answers a new ticket; the
 * actions after a sign-in are asked with a ticket the server issued.
 */
package com.peltelin.driver.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class LoginEndpoints {
    static final int ERRNO_NO_NUMBER = 40001;
    static final int ERRNO_WRONG_CODE = 41002;
    static final int ERRNO_BAD_TICKET = 40101;

    private static final SecureRandom RANDOM = new SecureRandom();
    /** Per number: the last verify code issued and not yet used. */
    private static final Map<String, String> INBOX = new ConcurrentHashMap<>();
    /** Per ticket issued: the number signed in. */
    private static final Map<String, String> TICKETS = new ConcurrentHashMap<>();

    private LoginEndpoints() {
    }

    static void register(BackendServer server) {
        server.route("/passport/login/v5/codeMt", LoginEndpoints::sendCode);
        server.route("/passport/login/v5/signInByCode", LoginEndpoints::signInByCode);
        server.route("/passport/login/v5/loginAction", LoginEndpoints::loginAction);
    }

    /** The last verify code sent to the number and not yet used, as its SMS would show it. */
    public static String lastCode(String cell) {
        return INBOX.get(cell);
    }

    private static String sendCode(BackendServer.Request r) {
        String cell = r.param("cell", "");
        if (cell.isEmpty()) {
            return error(ERRNO_NO_NUMBER, "number is empty");
        }
        INBOX.put(cell, String.format("%06d", RANDOM.nextInt(1000000)));
        JsonObject answer = ok();
        answer.addProperty("code_type", r.param("code_type", "0"));
        return answer.toString();
    }

    private static String signInByCode(BackendServer.Request r) {
        String cell = r.param("cell", "");
        String code = r.param("code", "");
        if (cell.isEmpty() || code.isEmpty() || !INBOX.remove(cell, code)) {
            return error(ERRNO_WRONG_CODE, "wrong verify code");
        }
        String ticket = UUID.randomUUID().toString();
        TICKETS.put(ticket, cell);
        JsonObject answer = ok();
        answer.addProperty("ticket", ticket);
        answer.addProperty("uid", Math.abs((long) cell.hashCode()) + 1);
        answer.addProperty("cell", cell);
        answer.addProperty("countryId", 156);
        answer.addProperty("role", 1);
        return answer.toString();
    }

    private static String loginAction(BackendServer.Request r) {
        if (!TICKETS.containsKey(r.param("ticket", ""))) {
            return error(ERRNO_BAD_TICKET, "not signed in");
        }
        JsonObject answer = ok();
        answer.add("actions", new JsonArray());
        return answer.toString();
    }

    private static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("errno", 0);
        answer.addProperty("error", "");
        return answer;
    }

    private static String error(int errno, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("errno", errno);
        answer.addProperty("error", message);
        return answer.toString();
    }
}
