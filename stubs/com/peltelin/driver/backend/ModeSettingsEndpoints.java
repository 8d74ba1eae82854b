/*
 * Part of the plain backend stand-in (BackendServer): the listen-mode settings service. It keeps
 * each driver's switches (by the request's token) and whether the driver listens for orders:
 * dGetListenMode answers the settings held, dSetListenMode takes the switch values and the
 * listening state that the request sends and answers the settings as they now stand; a good-order
 * card and an open county region go with them once offered.
 */
package com.peltelin.driver.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ModeSettingsEndpoints {
    static final String DISPATCH_ORDER = "dispatch_order";
    static final String FILTER_ORDER = "filter_order";

    /** Per token: each switch's value. */
    private static final Map<String, Map<String, Integer>> SWITCHES = new ConcurrentHashMap<>();
    /** Per token: whether the driver listens for orders. */
    private static final Map<String, Boolean> LISTENING = new ConcurrentHashMap<>();
    /** The good-order card and the county region offered with the settings (none until offered). */
    private static volatile JsonObject goodOrder;
    private static volatile JsonObject countyOrder;

    private ModeSettingsEndpoints() {
    }

    static void register(BackendServer server) {
        server.route("/dGetListenMode/index", r -> answer(r.param("token", "")));
        server.route("/dSetListenMode/index", ModeSettingsEndpoints::submit);
    }

    /** Whether the driver of this token listens for orders, as the last submit set it. */
    public static boolean isListening(String token) {
        return Boolean.TRUE.equals(LISTENING.get(token == null ? "" : token));
    }

    /** Offers good orders with their card: its subtitle, and its button's text and link. */
    public static void offerGoodOrder(String subTitle, String buttonText, String link) {
        JsonObject card = new JsonObject();
        card.addProperty("sub_title", subTitle);
        card.addProperty("btn_text", buttonText);
        card.addProperty("jump_url", link);
        goodOrder = new JsonObject();
        goodOrder.add("card_info", card);
    }

    /** Offers the county region, open, with the counties chosen and the link of the county picker. */
    public static void offerCountyRegion(String link, String... counties) {
        JsonArray list = new JsonArray();
        for (String county : counties) {
            JsonObject model = new JsonObject();
            model.addProperty("county_id", String.valueOf(list.size() + 1));
            model.addProperty("county_desc", county);
            list.add(model);
        }
        JsonObject chosen = new JsonObject();
        chosen.add("county_region_list", list);
        JsonObject info = new JsonObject();
        info.addProperty("link", link);
        info.add("choose_county_info", chosen);
        JsonObject region = item("county_region", 1, "县域订单");
        region.add("county_info", info);
        JsonObject items = new JsonObject();
        items.add("county_region", region);
        countyOrder = new JsonObject();
        countyOrder.add("setting_items", items);
    }

    /** Takes back what was offered. */
    public static void reset() {
        goodOrder = null;
        countyOrder = null;
    }

    private static Map<String, Integer> switches(String token) {
        return SWITCHES.computeIfAbsent(token, t -> {
            Map<String, Integer> values = new LinkedHashMap<>();
            values.put(DISPATCH_ORDER, 1);
            values.put(FILTER_ORDER, 0);
            return values;
        });
    }

    private static String submit(BackendServer.Request r) {
        String token = r.param("token", "");
        Map<String, Integer> values = switches(token);
        for (String key : values.keySet()) {
            String v = r.param(key);
            if (v != null) {
                values.put(key, "1".equals(v) ? 1 : 0);
            }
        }
        LISTENING.put(token, "1".equals(r.param("listen_status")));
        return answer(token);
    }

    private static String answer(String token) {
        Map<String, Integer> values = switches(token);
        JsonObject data = new JsonObject();
        data.add(DISPATCH_ORDER, item(DISPATCH_ORDER, values.get(DISPATCH_ORDER), "接受派单"));
        data.add(FILTER_ORDER, item(FILTER_ORDER, values.get(FILTER_ORDER), "只听顺路单"));
        if (goodOrder != null) {
            data.add("good_order", goodOrder);
        }
        if (countyOrder != null) {
            data.add("county_order", countyOrder);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("errno", 0);
        answer.addProperty("errmsg", "");
        answer.add("data", data);
        return answer.toString();
    }

    private static JsonObject item(String key, int value, String title) {
        JsonObject item = new JsonObject();
        item.addProperty("button_key", key);
        item.addProperty("button_value", value);
        item.addProperty("button_title", title);
        return item;
    }
}
