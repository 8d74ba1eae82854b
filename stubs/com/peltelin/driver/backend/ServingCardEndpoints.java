/*
 * Part of the plain backend stand-in (BackendServer): the serving page's cards. The scene card
 * (dGetSceneCard) answers the rights card set for an order (setSceneCard), else no card; the
 * passenger recommendation (dRecommendCard) answers the card set for an order (setRecommendCard) as
 * a shown card (type 1), else none (type 0). A stopover arrival (dArriveStopoverPoint) marks the
 * order's stop (setStopovers) arrived and answers the text to speak with the order's stops now.
 * The voice assistant (dVoiceAssistantInteract/index) answers the serving page's scene (2) with the text
 * kept for the order (setVoiceAssistant) on its card, within the asked session; else no answer.
 * The sober-up reminder (dDrunkReminder) answers the tip kept for the order (setDrunkWake), else none.
 */
package com.peltelin.driver.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ServingCardEndpoints {
    private static final Map<String, JsonObject> SCENE_CARDS = new ConcurrentHashMap<>();
    private static final Map<String, JsonObject> RECOMMEND_CARDS = new ConcurrentHashMap<>();
    /** Per order id: its stops on the way, each with its stop id, name and status (1 arrived). */
    private static final Map<String, JsonArray> STOPOVERS = new ConcurrentHashMap<>();
    private static final Map<String, String> VOICE_TEXTS = new ConcurrentHashMap<>();
    private static final Map<String, JsonObject> DRUNK_WAKES = new ConcurrentHashMap<>();

    private ServingCardEndpoints() {
    }

    static void register(BackendServer server) {
        server.route("/dGetSceneCard", r -> HomeEndpoints.answer(card("right_card", SCENE_CARDS.get(r.param("oid", "")))));
        server.route("/dRecommendCard", r -> {
            JsonObject card = RECOMMEND_CARDS.get(r.param("oid", ""));
            if (card == null) {
                card = new JsonObject();
                card.addProperty("type", 0);
            }
            return HomeEndpoints.answer(card);
        });
        server.route("/dArriveStopoverPoint", ServingCardEndpoints::arriveStopover);
        server.route("/dVoiceAssistantInteract/index", ServingCardEndpoints::voiceAssistant);
        server.route("/dDrunkReminder", r -> {
            JsonObject tip = DRUNK_WAKES.get(r.param("order_id", ""));
            return HomeEndpoints.answer(tip != null ? tip : new JsonObject());
        });
    }

    /** The order's stops on the way, in order; their stop ids are 1, 2, ... */
    public static void setStopovers(String oid, String... names) {
        JsonArray stops = new JsonArray();
        for (int i = 0; i < names.length; i++) {
            JsonObject stop = new JsonObject();
            stop.addProperty("stop_id", i + 1);
            stop.addProperty("name", names[i]);
            stop.addProperty("status", 0);
            stops.add(stop);
        }
        STOPOVERS.put(oid, stops);
    }

    /** The order's stops as they stand now, null for an order without stops. */
    static JsonArray stopovers(String oid) {
        JsonArray stops = STOPOVERS.get(oid);
        return stops == null ? null : stops.deepCopy();
    }

    private static String arriveStopover(BackendServer.Request r) {
        JsonArray stops = STOPOVERS.get(r.param("oid", ""));
        String stopId = r.param("stop_id", "");
        JsonObject data = new JsonObject();
        if (stops != null) {
            for (int i = 0; i < stops.size(); i++) {
                JsonObject stop = stops.get(i).getAsJsonObject();
                if (stop.get("stop_id").getAsString().equals(stopId)) {
                    stop.addProperty("status", 1);
                    data.addProperty("text", "Arrived at the stop " + stop.get("name").getAsString());
                }
            }
            data.add("stopover_points", stops.deepCopy());
        }
        return HomeEndpoints.answer(data);
    }

    /** The order's rights card: its text and the text's colour. */
    public static void setSceneCard(String oid, String content, String contentColor) {
        JsonObject card = new JsonObject();
        card.addProperty("content", content);
        card.addProperty("content_color", contentColor);
        SCENE_CARDS.put(oid, card);
    }

    /** The passenger recommended to the order's driver: the card's name and text. */
    public static void setRecommendCard(String oid, String name, String content) {
        JsonObject card = new JsonObject();
        card.addProperty("type", 1);
        card.addProperty("name", name);
        card.addProperty("content", content);
        RECOMMEND_CARDS.put(oid, card);
    }

    /** What the voice assistant's card shows for the order. */
    public static void setVoiceAssistant(String oid, String text) {
        VOICE_TEXTS.put(oid, text);
    }

    private static String voiceAssistant(BackendServer.Request r) {
        String text = VOICE_TEXTS.get(r.param("oid", ""));
        if (text == null) {
            return HomeEndpoints.answer(new JsonObject());
        }
        JsonObject scene = new JsonObject();
        scene.addProperty("scene_id", 2);
        scene.addProperty("process_id", r.param("process_id", ""));
        JsonObject assist = new JsonObject();
        assist.addProperty("text", text);
        assist.addProperty("type", 0);
        JsonObject data = new JsonObject();
        data.add("scene_info", scene);
        data.add("assist_module", assist);
        return HomeEndpoints.answer(data);
    }

    /** The sober-up reminder for the order: its tip, its button's text and the page it opens. */
    public static void setDrunkWake(String oid, String tip, String button, String url) {
        JsonObject data = new JsonObject();
        data.addProperty("tip_text", tip);
        data.addProperty("button_text", button);
        data.addProperty("scheme_url", url);
        DRUNK_WAKES.put(oid, data);
    }

    public static void reset() {
        VOICE_TEXTS.clear();
        DRUNK_WAKES.clear();
        SCENE_CARDS.clear();
        RECOMMEND_CARDS.clear();
        STOPOVERS.clear();
    }

    private static JsonObject card(String name, JsonObject card) {
        JsonObject data = new JsonObject();
        if (card != null) {
            data.add(name, card);
        }
        return data;
    }
}
