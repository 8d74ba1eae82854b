/*
 * Part of the plain backend stand-in (BackendServer): the key-report server's verification answers.
 * Each answer is kept, in arrival order, with the question's mission id and the answer's result code.
 */
package com.peltelin.driver.backend;

import java.util.ArrayList;
import java.util.List;

public final class KeyReportEndpoints {

    /** One verification answer received. */
    public static final class Answer {
        public final String routeId;
        public final int missionId;
        public final int result;

        Answer(String routeId, int missionId, int result) {
            this.routeId = routeId;
            this.missionId = missionId;
            this.result = result;
        }
    }

    private static final List<Answer> ANSWERS = new ArrayList<>();

    private KeyReportEndpoints() {
    }

    static void register(BackendServer server) {
        server.route("/keyreport/verify/result", KeyReportEndpoints::verifyResult);
    }

    /** The answers received so far. */
    public static synchronized List<Answer> answers() {
        return new ArrayList<>(ANSWERS);
    }

    private static synchronized String verifyResult(BackendServer.Request r) {
        int mid = (int) r.number("mid", -1);
        if (mid < 0) {
            return "{\"errno\":400,\"errmsg\":\"no mission\"}";
        }
        ANSWERS.add(new Answer(r.param("route_id"), mid, (int) r.number("result", -1)));
        return "{\"errno\":0,\"errmsg\":\"ok\"}";
    }
}
