/*
 * Part of the plain backend stand-in (BackendServer): the key-report server's verification answers.
 * Each answer is kept, in arrival order, with the question's mission id and the answer's result code.
 * The vote server's detail look-ups are kept too (their parameters), each answered with no votes.
 */
package com.peltelin.driver.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
    private static final List<Map<String, String>> VOTE_DETAIL_ASKS = new ArrayList<>();

    private KeyReportEndpoints() {
    }

    static void register(BackendServer server) {
        server.route("/keyreport/verify/result", KeyReportEndpoints::verifyResult);
        server.route("/keyreport/vote/detail", KeyReportEndpoints::voteDetail);
    }

    /** The answers received so far. */
    public static synchronized List<Answer> answers() {
        return new ArrayList<>(ANSWERS);
    }

    /** The parameters of each vote detail look-up received so far. */
    public static synchronized List<Map<String, String>> voteDetailAsks() {
        return new ArrayList<>(VOTE_DETAIL_ASKS);
    }

    private static synchronized String voteDetail(BackendServer.Request r) {
        VOTE_DETAIL_ASKS.add(new LinkedHashMap<>(r.params));
        return "{\"errno\":0,\"errmsg\":\"ok\"}";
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
