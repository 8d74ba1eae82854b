/*
 * Part of the plain backend stand-in (BackendServer): the message box service. The box holds two
 * messages in its first tab (a web page's notice and an order notice, a choice) and no message in
 * the second; a page of a tab answers its messages by page number and size, with the box's two
 * tabs. Marking a message read is kept, and later pages show it read. The box is made anew with
 * each started server.
 */
package com.peltelin.driver.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MessageBoxEndpoints {
    private static final Map<String, JsonObject> BOX = new LinkedHashMap<>();
    private static final List<String> READ = new ArrayList<>();

    private MessageBoxEndpoints() {
    }

    static synchronized void register(BackendServer server) {
        BOX.clear();
        READ.clear();
        add("box-1", 0, "Weekly report", "Your week in numbers", 16, server.url() + "/pages/weekly-report");
        add("box-2", 0, "Order notice", "An order changed", 8, "");
        server.route("/dMessageBox/index", MessageBoxEndpoints::page);
        server.route("/dReadMessage/index", MessageBoxEndpoints::markRead);
    }

    private static void add(String id, int tab, String title, String text, int portalType, String portalUrl) {
        JsonObject msg = new JsonObject();
        msg.addProperty("msg_id", id);
        msg.addProperty("title", title);
        msg.addProperty("text", text);
        msg.addProperty("portal_type", portalType);
        msg.addProperty("portal_url", portalUrl);
        msg.addProperty("push_time", System.currentTimeMillis() / 1000);
        msg.addProperty("is_read", 0);
        msg.addProperty("tab", tab);
        BOX.put(id, msg);
    }

    /** The ids of the messages marked read, in order. */
    public static synchronized List<String> read() {
        return new ArrayList<>(READ);
    }

    private static synchronized String page(BackendServer.Request r) {
        int tab = (int) r.number("type", 0);
        int pageNo = Math.max(1, (int) r.number("page_no", 1));
        int size = Math.max(1, (int) r.number("page_size", 10));
        JsonArray list = new JsonArray();
        int index = 0;
        for (JsonObject msg : BOX.values()) {
            if (msg.get("tab").getAsInt() == tab && index++ >= (pageNo - 1) * size && list.size() < size) {
                list.add(msg.deepCopy());
            }
        }
        JsonArray tabs = new JsonArray();
        tabs.add(new JsonObject());
        tabs.add(new JsonObject());
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.add("tabs", tabs);
        JsonObject answer = new JsonObject();
        answer.addProperty("errno", 0);
        answer.add("data", data);
        return answer.toString();
    }

    private static synchronized String markRead(BackendServer.Request r) {
        JsonObject msg = BOX.get(r.param("msg_id", ""));
        if (msg == null) {
            return "{\"errno\":404,\"errmsg\":\"no such message\"}";
        }
        msg.addProperty("is_read", 1);
        READ.add(r.param("msg_id"));
        return "{\"errno\":0,\"errmsg\":\"ok\"}";
    }
}
