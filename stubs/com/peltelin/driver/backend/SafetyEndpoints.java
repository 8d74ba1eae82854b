/*
 * Part of the plain backend stand-in (BackendServer): the safety service's device report upload
 * and trip share card. A report comes as Base64 JSON under "param"; each one is kept, decoded, in
 * arrival order. A trip's share card links the trip's page on this server by the order id ("oid").
 * A voice agreement is signed for a session ("oneId") that comes with a token; each signing is kept.
 * The audio check's guide (through the security gateway: apiCode, then the service's code 100000 and
 * its result) gives a session with a token its recording settings, texts, agreement and colours.
 * The car face check's guide gives a session with a token its pages' colours; its check (a multipart
 * form) passes a session with a token whose "bestImg" part is a JPEG picture (each one is kept), and
 * refuses any other.
 * The car face SDK's guide (dd_carface_guide) gives a check with a token the pages' colours; its
 * verification (dd_carface_verify3, a multipart form) passes (code 0) a check with a token whose
 * "timeoutImg" part is a JPEG picture (each one is kept), and refuses any other.
 * The OCR check's guide gives a session with a token a card for each name in its card list ("cardArray"),
 * named by it, with the pages' colours; its check (a multipart form) passes a session with a token
 * whose other parts are each a JPEG picture (each one is kept), and refuses any other.
 * The verification frame's scene (a session with a token and a greatId) is one step, the car face
 * check (CARFACE_SDK_PROCEDURE); the step's init and the group's submit pass, and its result's sync
 * passes a passed step (result 0) and fails (100003) any other; each call is kept, in arrival order.
 */
package com.peltelin.driver.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public final class SafetyEndpoints {
    private static final List<JsonObject> REPORTS = new ArrayList<>();
    private static final List<String> AGREEMENTS = new ArrayList<>();
    private static final List<byte[]> CAR_PICTURES = new ArrayList<>();
    private static final List<byte[]> CARD_PICTURES = new ArrayList<>();
    private static final List<byte[]> CAR_TIMEOUT_SHOTS = new ArrayList<>();
    private static final List<String> SCENE_CALLS = new ArrayList<>();

    private SafetyEndpoints() {
    }

    static void register(BackendServer server) {
        server.route("/safety/collect/uploadDeviceMsg", SafetyEndpoints::upload);
        server.route("/safety/trip/share", r -> tripShare(server, r));
        server.route("/sec/risk-gateway/common/verification_voiceprint_signAgreement", SafetyEndpoints::signAgreement);
        server.route("/sec/risk-gateway/common/verification_voiceprint_guide", r -> voiceGuide(server, r));
        server.route("/sec/risk-gateway/common/dd_carface_guide_sdk_onesdk", SafetyEndpoints::carFaceGuide);
        server.routeBinary("/sec/risk-gateway/common/dd_carface_check_sdk_onesdk", SafetyEndpoints::carFaceCheck);
        server.route("/sec/risk-gateway/common/dd_carface_guide", SafetyEndpoints::carFaceSdkGuide);
        server.routeBinary("/sec/risk-gateway/common/dd_carface_verify3", SafetyEndpoints::carFaceVerify);
        server.route("/sec/risk-gateway/common/dd_ocr_guide_sdk_onesdk", SafetyEndpoints::ocrGuide);
        server.routeBinary("/sec/risk-gateway/common/dd_ocr_check_sdk_onesdk", SafetyEndpoints::ocrCheck);
        server.route("/sec/greatwall/scene/start", SafetyEndpoints::sceneStart);
        server.route("/sec/greatwall/component/init", r -> sceneCall("init " + r.param("subCompId", ""), 100000));
        server.route("/sec/greatwall/component/sync", r -> sceneCall("sync " + r.param("subCompId", "") + " " + r.param("result", ""),
                "0".equals(r.param("result", "")) ? 100000 : 100003));
        server.route("/sec/greatwall/component/submit", r -> sceneCall("submit", 100000));
    }

    private static String carFaceGuide(BackendServer.Request r) {
        if (r.param("token", "").isEmpty() || r.param("oneId", "").isEmpty()) {
            return "{\"apiCode\":200,\"data\":{\"code\":400,\"message\":\"no session\"}}";
        }
        return "{\"apiCode\":200,\"apiMsg\":\"ok\",\"data\":{\"code\":100000,\"message\":\"ok\",\"result\":{"
                + "\"viewColor\":{\"themeColor\":\"#FF7E33\",\"gradientStartColor\":\"#FF9A50\","
                + "\"gradientEndColor\":\"#FF7E33\"}}}}";
    }

    private static String carFaceSdkGuide(BackendServer.Request r) {
        if (r.param("token", "").isEmpty()) {
            return "{\"apiCode\":200,\"data\":{\"code\":400,\"message\":\"no token\"}}";
        }
        return "{\"apiCode\":200,\"apiMsg\":\"ok\",\"data\":{\"code\":100000,\"message\":\"ok\",\"result\":{"
                + "\"viewColor\":{\"themeColor\":\"#FF7E33\",\"gradientStartColor\":\"#FF9A50\","
                + "\"gradientEndColor\":\"#FF7E33\"}}}}";
    }

    /** The timeout shots the car face SDK's verification passed, in arrival order. */
    public static synchronized List<byte[]> carTimeoutShots() {
        return new ArrayList<>(CAR_TIMEOUT_SHOTS);
    }

    private static synchronized byte[] carFaceVerify(byte[] body) {
        Map<String, byte[]> parts = parts(body);
        byte[] picture = parts.get("timeoutImg");
        boolean session = parts.containsKey("token") && parts.get("token").length > 0;
        if (session && isJpeg(picture)) {
            CAR_TIMEOUT_SHOTS.add(picture);
        }
        String answer = session && isJpeg(picture)
                ? "{\"apiCode\":200,\"apiMsg\":\"ok\",\"data\":{\"code\":100000,\"message\":\"ok\",\"result\":"
                        + "{\"code\":0,\"message\":\"passed\"}}}"
                : "{\"apiCode\":200,\"data\":{\"code\":400,\"message\":\"" + (session ? "no car picture" : "no session") + "\"}}";
        return answer.getBytes(StandardCharsets.UTF_8);
    }

    private static String ocrGuide(BackendServer.Request r) {
        String cardArray = r.param("cardArray", "").trim();
        if (r.param("token", "").isEmpty() || r.param("oneId", "").isEmpty() || cardArray.isEmpty()) {
            return "{\"apiCode\":200,\"data\":{\"code\":400,\"message\":\"no session or cards\"}}";
        }
        JsonArray cards = new JsonArray();
        for (String name : cardArray.split(",")) {
            JsonObject card = JsonParser.parseString("{\"viewColor\":{\"themeColor\":\"#FF7E33\","
                    + "\"gradientStartColor\":\"#FF9A50\",\"gradientEndColor\":\"#FF7E33\"}}").getAsJsonObject();
            card.addProperty("cardName", name.trim());
            card.addProperty("cardImgDesc", name.trim());
            cards.add(card);
        }
        JsonObject result = new JsonObject();
        result.add("cards", cards);
        return "{\"apiCode\":200,\"apiMsg\":\"ok\",\"data\":{\"code\":100000,\"message\":\"ok\",\"result\":"
                + result + "}}";
    }

    /** The card pictures the OCR check passed, in arrival order. */
    public static synchronized List<byte[]> cardPictures() {
        return new ArrayList<>(CARD_PICTURES);
    }

    private static synchronized byte[] ocrCheck(byte[] body) {
        Map<String, byte[]> parts = parts(body);
        boolean session = parts.containsKey("oneId") && parts.containsKey("token") && parts.get("token").length > 0;
        List<byte[]> pictures = new ArrayList<>();
        for (Map.Entry<String, byte[]> part : parts.entrySet()) {
            if (!List.of("oneId", "token", "bizCode", "keeperId").contains(part.getKey())) {
                pictures.add(part.getValue());
            }
        }
        boolean jpegs = !pictures.isEmpty() && pictures.stream().allMatch(SafetyEndpoints::isJpeg);
        if (session && jpegs) {
            CARD_PICTURES.addAll(pictures);
        }
        String answer = session && jpegs
                ? "{\"apiCode\":200,\"apiMsg\":\"ok\",\"data\":{\"code\":100000,\"message\":\"ok\",\"result\":{}}}"
                : "{\"apiCode\":200,\"data\":{\"code\":400,\"message\":\"" + (session ? "no card picture" : "no session") + "\"}}";
        return answer.getBytes(StandardCharsets.UTF_8);
    }

    private static boolean isJpeg(byte[] picture) {
        return picture != null && picture.length > 2 && picture[0] == (byte) 0xFF && picture[1] == (byte) 0xD8;
    }

    /** The car pictures the car face check passed, in arrival order. */
    public static synchronized List<byte[]> carPictures() {
        return new ArrayList<>(CAR_PICTURES);
    }

    private static synchronized byte[] carFaceCheck(byte[] body) {
        Map<String, byte[]> parts = parts(body);
        byte[] picture = parts.get("bestImg");
        boolean session = parts.containsKey("oneId") && parts.containsKey("token") && parts.get("token").length > 0;
        boolean jpeg = isJpeg(picture);
        if (session && jpeg) {
            CAR_PICTURES.add(picture);
        }
        String answer = session && jpeg
                ? "{\"apiCode\":200,\"apiMsg\":\"ok\",\"data\":{\"code\":100000,\"message\":\"ok\",\"result\":{}}}"
                : "{\"apiCode\":200,\"data\":{\"code\":400,\"message\":\"" + (session ? "no car picture" : "no session") + "\"}}";
        return answer.getBytes(StandardCharsets.UTF_8);
    }

    /** A multipart form's parts by name (the boundary is the body's first line). */
    private static Map<String, byte[]> parts(byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int end = text.indexOf("\r\n");
        if (end <= 0) {
            return parts;
        }
        for (String part : text.split(Pattern.quote(text.substring(0, end)))) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head < 0 || name < 0 || name > head || part.length() < head + 6) {
                continue;
            }
            String key = part.substring(name + 6, part.indexOf('"', name + 6));
            parts.put(key, part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    private static String voiceGuide(BackendServer server, BackendServer.Request r) {
        if (r.param("token", "").isEmpty() || r.param("oneId", "").isEmpty()) {
            return "{\"apiCode\":200,\"data\":{\"code\":400,\"message\":\"no session\"}}";
        }
        return "{\"apiCode\":200,\"apiMsg\":\"ok\",\"data\":{\"code\":100000,\"message\":\"ok\",\"result\":{"
                + "\"guideRecording\":{\"recordingDuration\":5,\"recordingGuideType\":\"WEAK_INTERCEPTION\","
                + "\"recordingCopyWriting\":\"Read aloud: 3 7 2 9\",\"recordingFaceCheckInterval\":1000,"
                + "\"recordingFaceDetectionDuration\":3,\"recordingTimeout\":30,\"recordingVolumeCheckDecibel\":40,"
                + "\"recordingVolumeCheckProportion\":30},"
                + "\"guideCopyWriting\":{\"title1\":\"Voice check\",\"title2\":\"Read the numbers aloud\","
                + "\"title3\":\"Driver\",\"title4\":\"Keep your face in the circle\"},"
                + "\"guideAgreement\":{\"agreementTitle\":\"Voice agreement\",\"agreementExplanation\":\"I have read \","
                + "\"defaultChecked\":false,\"agreementH5\":\"" + server.url() + "/safety/voice/agreement\"},"
                + "\"guideViewColor\":{\"themeColor\":\"#FF7E33\",\"gradientStartColor\":\"#FF9A50\","
                + "\"gradientEndColor\":\"#FF7E33\"},"
                + "\"steady\":{\"isUpload\":\"0\",\"isFaceKeyPointsInterval\":\"5\",\"isFaceKeyBufferInterval\":\"40\","
                + "\"faceBehaviorDataMaxLength\":\"1024\"}}}}";
    }

    private static String tripShare(BackendServer server, BackendServer.Request r) {
        String oid = r.param("oid", "");
        if (oid.isEmpty()) {
            return "{\"errno\":400,\"errmsg\":\"no order\"}";
        }
        JsonObject card = new JsonObject();
        card.addProperty("title", "My trip");
        card.addProperty("content", "Follow my trip");
        card.addProperty("url", server.url() + "/safety/trip/page?oid=" + oid);
        JsonObject answer = new JsonObject();
        answer.addProperty("errno", 0);
        answer.addProperty("errmsg", "ok");
        answer.add("data", card);
        return answer.toString();
    }

    /** The sessions whose voice agreement was signed so far. */
    public static synchronized List<String> agreements() {
        return new ArrayList<>(AGREEMENTS);
    }

    private static synchronized String signAgreement(BackendServer.Request r) {
        String oneId = r.param("oneId", "");
        if (r.param("token", "").isEmpty() || oneId.isEmpty()) {
            return "{\"apiCode\":200,\"data\":{\"code\":400,\"message\":\"no session\"}}";
        }
        AGREEMENTS.add(oneId);
        return "{\"apiCode\":200,\"data\":{\"code\":0,\"message\":\"signed\"}}";
    }

    /** The device reports received so far. */
    public static synchronized List<JsonObject> reports() {
        return new ArrayList<>(REPORTS);
    }

    private static synchronized String upload(BackendServer.Request r) {
        try {
            byte[] json = Base64.getDecoder().decode(r.param("param", ""));
            REPORTS.add(JsonParser.parseString(new String(json, StandardCharsets.UTF_8)).getAsJsonObject());
            return "{\"errno\":0,\"errmsg\":\"ok\"}";
        } catch (RuntimeException e) {
            return "{\"errno\":400,\"errmsg\":\"bad report\"}";
        }
    }

    /** The verification frame's calls, in arrival order. */
    public static synchronized List<String> sceneCalls() {
        return new ArrayList<>(SCENE_CALLS);
    }

    private static synchronized String sceneStart(BackendServer.Request r) {
        if (r.param("token", "").isEmpty() || r.param("greatId", "").isEmpty()) {
            return "{\"errno\":0,\"code\":200,\"data\":{\"code\":400,\"msg\":\"no session\"}}";
        }
        SCENE_CALLS.add("start " + r.param("greatId"));
        return "{\"errno\":0,\"code\":200,\"data\":{\"code\":100001,\"msg\":\"ok\","
                + "\"components\":[{\"id\":\"CARFACE_SDK_PROCEDURE\",\"mode\":0}]}}";
    }

    private static synchronized String sceneCall(String call, int code) {
        SCENE_CALLS.add(call);
        return "{\"errno\":0,\"code\":200,\"data\":{\"code\":" + code + ",\"msg\":\"" + (code == 100000 ? "ok" : "step failed") + "\"}}";
    }
}
