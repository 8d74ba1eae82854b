/*
 * Part of the plain backend stand-in (BackendServer): the order-boom page's chart (dOrderBoom: today's
 * two busy time ranges), a range's privilege cards (dOrderBoomPrivilege: one card with a plain row), its
 * reminder (dOrderBoomNotice), which it keeps per date and range, and the same ranges as times for the
 * assistant window (dGetBoomRangeList: epoch seconds of today in this machine's zone, lit 30 minutes ahead).
 */
package com.peltelin.driver.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class OrderBoomEndpoints {
    private static final Set<String> NOTICES = ConcurrentHashMap.newKeySet();

    private OrderBoomEndpoints() {
    }

    static void register(BackendServer server) {
        server.route("/dOrderBoom", r -> HomeEndpoints.answer(chart()));
        server.route("/dOrderBoomPrivilege", r -> HomeEndpoints.answer(privileges(r.param("boom_range", ""))));
        server.route("/dGetBoomRangeList", r -> HomeEndpoints.answer(rangeTimes()));
        server.route("/dOrderBoomNotice", r -> {
            NOTICES.add(r.param("boom_date", "") + "/" + r.param("boom_range", ""));
            return HomeEndpoints.answer(new JsonObject());
        });
    }

    /** Whether a reminder was asked for the range of the date. */
    public static boolean hasNotice(String boomDate, String boomRange) {
        return NOTICES.contains(boomDate + "/" + boomRange);
    }

    private static JsonObject chart() {
        JsonArray ranges = new JsonArray();
        ranges.add(range("morning", "07:00-09:00", 80, "Morning rush: many orders"));
        ranges.add(range("evening", "17:00-19:00", 100, "Evening rush: most orders"));
        JsonObject data = new JsonObject();
        data.addProperty("boom_date", java.time.LocalDate.now().toString());
        data.addProperty("date_text", "Today");
        data.add("ranges", ranges);
        return data;
    }

    private static JsonObject rangeTimes() {
        JsonArray ranges = new JsonArray();
        for (int[] hours : new int[][] {{7, 9}, {17, 19}}) {
            JsonObject range = new JsonObject();
            range.addProperty("start_time", todayAt(hours[0]));
            range.addProperty("end_time", todayAt(hours[1]));
            ranges.add(range);
        }
        JsonObject data = new JsonObject();
        data.addProperty("diff", 1800);
        data.add("ranges", ranges);
        return data;
    }

    private static long todayAt(int hour) {
        return java.time.LocalDate.now().atTime(hour, 0).atZone(java.time.ZoneId.systemDefault()).toEpochSecond();
    }

    private static JsonObject range(String key, String label, int level, String tip) {
        JsonObject range = new JsonObject();
        range.addProperty("boom_range", key);
        range.addProperty("label", label);
        range.addProperty("level", level);
        range.addProperty("tip", tip);
        return range;
    }

    private static JsonObject privileges(String boomRange) {
        JsonObject row = new JsonObject();
        row.addProperty("type", 1);
        row.addProperty("title", "Bonus per order");
        row.addProperty("desc", "Orders in the " + boomRange + " rush");
        row.addProperty("value", "{+5}");
        JsonArray children = new JsonArray();
        children.add(row);
        JsonObject label = new JsonObject();
        label.addProperty("text", "Rush bonus");
        JsonObject header = new JsonObject();
        header.add("left_label", label);
        JsonObject card = new JsonObject();
        card.add("header", header);
        card.add("children", children);
        JsonArray list = new JsonArray();
        list.add(card);
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }
}
