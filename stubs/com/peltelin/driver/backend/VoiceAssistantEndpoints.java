/*
 * Part of the plain backend stand-in (BackendServer): the map voice assistant's server. Listening
 * answers the page's hints, bubble the bubble's prompt texts; action answers what was kept for the
 * said text (keep), else that the request is not supported, with a sentence to say, and nothing for
 * an empty text.
 */
package com.peltelin.driver.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class VoiceAssistantEndpoints {
    private static final Map<String, String> KEPT = new ConcurrentHashMap<>();

    private VoiceAssistantEndpoints() {
    }

    static void register(BackendServer server) {
        server.route("/map/assistant/v1/action", r -> {
            String text = r.param("rawText", "");
            if (text.isEmpty()) {
                return "{}";
            }
            String kept = KEPT.get(text);
            if (kept != null) {
                return kept;
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("action", "not_supported");
            answer.addProperty("actionSkipTts", "Sorry, I can not do that yet");
            answer.addProperty("keep_listen", 0);
            JsonObject exec = new JsonObject();
            exec.addProperty("exeStatus", 0);
            answer.add("executResult", exec);
            return answer.toString();
        });
        server.route("/map/assistant/v1/listening", r -> {
            JsonArray texts = new JsonArray();
            texts.add("Say: navigate to the office");
            texts.add("Say: avoid the traffic jam");
            JsonObject answer = new JsonObject();
            answer.add("texts", texts);
            return answer.toString();
        });
        server.route("/map/assistant/v1/bubble", r -> {
            JsonObject attribute = new JsonObject();
            attribute.addProperty("location", 5);
            attribute.addProperty("length", 5);
            attribute.addProperty("color", "#FF7F41");
            JsonArray attributes = new JsonArray();
            attributes.add(attribute);
            JsonObject text = new JsonObject();
            text.addProperty("text", "Say: avoid the jam ahead");
            text.add("attributes", attributes);
            JsonArray texts = new JsonArray();
            texts.add(text);
            JsonObject answer = new JsonObject();
            answer.add("texts", texts);
            return answer.toString();
        });
    }

    /** Keeps the action answer (JSON text) for a said text, as the server's reading of it. */
    public static void keep(String rawText, String answerJson) {
        KEPT.put(rawText, JsonParser.parseString(answerJson).toString());
    }

    public static void clear() {
        KEPT.clear();
    }
}
