/*
 * Part of the plain backend stand-in (BackendServer): the driver location service's report
 * (dLocReport/index). Each report is kept in arrival order with its parameters; its points come
 * as a JSON array under "locations", and a report without one is refused.
 */
package com.peltelin.driver.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class LocationReportEndpoints {
    private static final List<Map<String, String>> REPORTS = new ArrayList<>();

    private LocationReportEndpoints() {
    }

    static void register(BackendServer server) {
        server.route("/dLocReport/index", LocationReportEndpoints::report);
    }

    /** The reports received so far, each one's parameters. */
    public static synchronized List<Map<String, String>> reports() {
        return new ArrayList<>(REPORTS);
    }

    public static synchronized void reset() {
        REPORTS.clear();
    }

    private static synchronized String report(BackendServer.Request r) {
        try {
            JsonArray points = JsonParser.parseString(r.param("locations", "")).getAsJsonArray();
            if (points.size() == 0) {
                return "{\"errno\":400,\"errmsg\":\"no location\"}";
            }
            REPORTS.add(r.params);
            return "{\"errno\":0,\"errmsg\":\"ok\"}";
        } catch (RuntimeException e) {
            return "{\"errno\":400,\"errmsg\":\"bad report\"}";
        }
    }
}
