/*
 * Part of the plain backend stand-in (BackendServer): the driver location service's report
 * (dLocReport/index). Each report is kept in arrival order with its parameters; its points come
 * as a JSON array under "locations", and a report without one is refused. Its city lookup
 * (dGeoReverse/index): a point's city is its cell of a one-degree grid; a lookup without a point
 * is refused. Each lookup is kept with its parameters.
 */
package com.peltelin.driver.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class LocationReportEndpoints {
    private static final List<Map<String, String>> REPORTS = new ArrayList<>();
    private static final List<Map<String, String>> CITY_LOOKUPS = new ArrayList<>();

    private LocationReportEndpoints() {
    }

    static void register(BackendServer server) {
        server.route("/dLocReport/index", LocationReportEndpoints::report);
        server.route("/dGeoReverse/index", LocationReportEndpoints::cityOf);
    }

    /** The city lookups received so far, each one's parameters. */
    public static synchronized List<Map<String, String>> cityLookups() {
        return new ArrayList<>(CITY_LOOKUPS);
    }

    /** The reports received so far, each one's parameters. */
    public static synchronized List<Map<String, String>> reports() {
        return new ArrayList<>(REPORTS);
    }

    public static synchronized void reset() {
        REPORTS.clear();
        CITY_LOOKUPS.clear();
    }

    private static synchronized String cityOf(BackendServer.Request r) {
        CITY_LOOKUPS.add(r.params);
        double lat = r.number("lat", Double.NaN);
        double lng = r.number("lng", Double.NaN);
        if (Double.isNaN(lat) || Double.isNaN(lng)) {
            return "{\"errno\":400,\"errmsg\":\"no point given\"}";
        }
        long city = (long) (Math.floor(lat) + 90) * 360 + (long) (Math.floor(lng) + 180) + 1;
        return "{\"errno\":0,\"errmsg\":\"ok\",\"data\":{\"cityId\":\"" + city + "\"}}";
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
