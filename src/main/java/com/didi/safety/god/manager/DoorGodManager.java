/*
 * Keeps process-wide state for a detection flow in one lazily created singleton and ends the flow
 * through one of two exits. The JS exit (quitAndCallback and the quit helpers that build JSON)
 * reports a "CALLBACK" map through SafetyReporter, passes the JSON to the stored JsCallback, and
 * then releases the sensors. The native exit (quitWithResult and dispatchResult) wraps the code
 * and message in a ResponseData for the stored ResultListener, and then also releases the sensors.
 * reportCode separately sends a "DOORGOD" module result, carrying keeperId, to ModuleManager.
 * Callers must register the callback or listener before quitting; otherwise the result is dropped,
 * and only the sensor release still happens.
 */
package com.didi.safety.god.manager;

import android.content.Context;

import com.didi.greatwall.core.ModuleManager;
import com.didi.onehybrid.jsbridge.JsCallback;
import com.didi.safety.god.http.DoorGodListener;
import com.didi.safety.god.http.SafetyHttp;
import com.didi.safety.god.http.SafetyReporter;
import com.didi.safety.god.log.SafetyLogger;
import com.didi.safety.shannon.net.response.ResultListener;
import com.didi.safety.shannon.net.response.ResponseData;
import com.didichuxing.dfbasesdk.provider.ContextProvider;
import com.didichuxing.dfbasesdk.sensor.SensorHelper;
import com.didichuxing.dfbasesdk.utils.ContextUtils;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton that routes detection outcomes either to a JS bridge callback or to a
 * native ResultListener, and releases the sensors once a flow ends.
 */
public class DoorGodManager {

    private static DoorGodManager instance;

    private Context context;
    private String token;
    private String deviceId;
    private String sessionId;
    private String modelName = "model-all-in.bin";

    private DoorGodListener listener;

    private long startTime;
    private boolean running;

    private ResultListener detectListener;
    private DetectConfig config;

    public static final int CODE_100 = 100;
    public static final int CODE_101 = 101;
    public static final int CODE_102 = 102;
    public static final int CODE_103 = 103;
    public static final int CODE_104 = 104;
    public static final int CODE_105 = 105;
    public static final int CODE_106 = 106;
    public static final int CODE_107 = 107;
    public static final int CODE_108 = 108;
    public static final int CODE_109 = 109;
    public static final int CODE_110 = 110;
    public static final int CODE_111 = 111;
    public static final int CODE_113 = 113;
    public static final int CODE_100000 = 100000;

    private JsCallback callback;
    private JsCallback bridgeCallback;

    private DoorGodManager() {
    }

    /**
     * Synchronized lazy creation, so concurrent first calls still share one instance, and every
     * setter below changes state that is shared for the life of the process.
     */
    public static synchronized DoorGodManager getInstance() {
        if (instance == null) {
            instance = new DoorGodManager();
        }
        return instance;
    }

    public void setListener(DoorGodListener l) {
        this.listener = l;
    }

    /**
     * Does nothing when no listener has been set; setListenerSwitch below follows the same rule.
     */
    public void setListenerFlag(boolean flag) {
        if (listener != null) {
            listener.setFlag(flag);
        }
    }

    public void setListenerSwitch(boolean flag) {
        if (listener != null) {
            listener.setSwitch(flag);
        }
    }

    /**
     * The order decides which value wins for a key: "time", then the optional "a3", then the
     * SafetyHttp common params, which overwrite any equal keys, then the listener, which can add
     * to or replace anything already put. The map must be mutable and not null.
     */
    public void addCommonParams(Map<String, Object> params) {
        params.put("time", System.currentTimeMillis());
        if (ExtraParam.isEnabled()) {
            params.put("a3", ExtraParam.getValue());
        }
        params.putAll(SafetyHttp.getCommonParams());
        if (listener != null) {
            listener.appendParams(params);
        }
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sid) {
        this.sessionId = sid;
    }

    /**
     * keeperId is taken from the common params as a string, or "" when absent. If building the
     * JSON fails, the result is still sent, but with code 4 instead of the given code; for
     * example, reportCode(101) sends 101 normally and 4 on a JSONException.
     */
    public void reportCode(int code) {
        JSONObject obj = new JSONObject();
        try {
            Object keeper = SafetyHttp.getCommonParams().get("keeperId");
            obj.put("keeperId", keeper == null ? "" : keeper.toString());
            ModuleManager.getInstance().onModuleResult("DOORGOD", code, obj);
        } catch (JSONException e) {
            e.printStackTrace();
            ModuleManager.getInstance().onModuleResult("DOORGOD", 4, obj);
        }
    }

    /**
     * Writes keeperId into the caller's object, replacing any keeperId it already had, so the
     * caller sees the change.
     */
    public void reportCode(int code, JSONObject obj) {
        try {
            Object keeper = SafetyHttp.getCommonParams().get("keeperId");
            obj.put("keeperId", keeper == null ? "" : keeper.toString());
            ModuleManager.getInstance().onModuleResult("DOORGOD", code, obj);
        } catch (JSONException e) {
            e.printStackTrace();
            ModuleManager.getInstance().onModuleResult("DOORGOD", 4, obj);
        }
    }

    /**
     * Besides keeping it here, the callback is also passed to CallbackHolder.
     */
    public void setCallback(JsCallback cb) {
        this.callback = cb;
        com.didi.safety.bridge.CallbackHolder.setCallback(cb);
    }

    public void setBridgeCallback(JsCallback cb) {
        this.bridgeCallback = cb;
    }

    public void setDetectListener(ResultListener l) {
        this.detectListener = l;
    }

    /**
     * Reporting and the callback happen only when a JS callback is set; the sensor release at the
     * end always happens. With a null json, the reported map holds only "cmd", and the callback
     * receives null. "code" is read with optInt, "message" is reported as "errMsg", and the whole
     * JSON goes in as the string "params".
     */
    public void quitAndCallback(JSONObject json) {
        SafetyLogger.info("quitAndCallback, json===" + json);
        if (callback != null) {
            Map<String, Object> raw = new java.util.HashMap<>();
            raw.put("cmd", "CALLBACK");
            if (json != null) {
                if (json.has("code")) {
                    raw.put("code", json.optInt("code"));
                }
                if (json.has("message")) {
                    raw.put("errMsg", json.optString("message"));
                }
                raw.put("params", json.toString());
            }
            SafetyReporter.report(raw);
            callback.onCallBack(json);
        }
        // Re-applies the stored context through ContextUtils before the sensors are released; this
        // is skipped when no context is stored.
        if (context != null) {
            applyContext(context);
        }
        SensorHelper.release();
    }

    // Same as quitAndCallback, but the reported map carries no "params" entry.
    public void quitAndCallbackNoParams(JSONObject json) {
        SafetyLogger.info("quitAndCallback, json===" + json);
        if (callback != null) {
            Map<String, Object> raw = new java.util.HashMap<>();
            raw.put("cmd", "CALLBACK");
            if (json != null) {
                if (json.has("code")) {
                    raw.put("code", json.optInt("code"));
                }
                if (json.has("message")) {
                    raw.put("errMsg", json.optString("message"));
                }
            }
            SafetyReporter.report(raw);
            callback.onCallBack(json);
        }
        if (context != null) {
            applyContext(context);
        }
        SensorHelper.release();
    }

    /**
     * For example, (101, "x") gives {"code":101,"message":"x"}, reported with code 101 and errMsg
     * "x". If a put fails, the error is logged and the partly filled object is still sent.
     */
    public void quitWithMessage(int code, String msg) {
        JSONObject out = new JSONObject();
        try {
            out.put("code", code);
            out.put("message", msg);
        } catch (Exception e) {
            SafetyLogger.error(e);
        }
        quitAndCallback(out);
    }

    /**
     * Non-null fields are nested under result.fieldMiss; for example, {"name","id"} adds
     * "result":{"fieldMiss":["name","id"]}. With null fields, no "result" key is added.
     */
    public void quitWithFields(int code, String msg, String[] fields) {
        JSONObject out = new JSONObject();
        try {
            out.put("code", code);
            out.put("message", msg);
            if (fields != null) {
                JSONObject res = new JSONObject();
                JSONArray arr = new JSONArray();
                for (String f : fields) {
                    arr.put(f);
                }
                res.put("fieldMiss", arr);
                out.put("result", res);
            }
        } catch (Exception e) {
            SafetyLogger.error(e);
        }
        quitAndCallback(out);
    }

    /**
     * The native counterpart of quitWithMessage: the result goes to the ResultListener, not to the
     * JS callback.
     */
    public void quitWithResult(int code, String msg) {
        ResponseData res = new ResponseData();
        try {
            res.setCode(code);
            res.setMessage(msg);
        } catch (Exception e) {
            SafetyLogger.error(e);
        }
        dispatchResult(res);
    }

    /**
     * Same as the two-argument form, but also attaches obj to the ResponseData.
     */
    public void quitWithResult(int code, String msg, JSONObject obj) {
        ResponseData res = new ResponseData();
        try {
            res.setCode(code);
            res.setMessage(msg);
            res.setJson(obj);
        } catch (Exception e) {
            SafetyLogger.error(e);
        }
        dispatchResult(res);
    }

    /**
     * Unlike the JS exit, nothing is sent to SafetyReporter and the context is not re-applied.
     * With no listener, the result is dropped, but the sensors are still released.
     */
    public void dispatchResult(ResponseData res) {
        if (detectListener != null) {
            detectListener.onResult(res);
        }
        SensorHelper.release();
    }

    public void setConfig(DetectConfig cfg) {
        this.config = cfg;
    }

    /**
     * Creates a default config on first use, so this never returns null; after setConfig(null),
     * the next call returns fresh defaults.
     */
    public DetectConfig getConfig() {
        if (config == null) {
            config = new DetectConfig();
        }
        return config;
    }

    public void applyContext(Context c) {
        ContextUtils.apply(ContextProvider.provide(c));
    }

    public void placeholder(String arg1, String arg2, String arg3, String arg4) {
    }

    /**
     * A mutable holder with no validation. Fields without an initialiser start at 0 (the float
     * limits and thresholds), null (modelPath) or false (enableCamera).
     */
    public static class DetectConfig {
        public int version = 1;
        public int mode = 0;
        public boolean enableFlash = false;
        public float sharpnessMin;
        public float sharpnessMax;
        public float brightnessMin;
        public float brightnessMax;
        public boolean enableOcclusion = false;
        public boolean enableSound = false;
        public float maxOcclusion;
        public float scoreThreshold = 0.5f;
        public float minFaceRatio;
        public boolean enableNod = false;
        public float pitchLimit;
        public float yawLimit;
        public float rollLimit;
        public int retryCount = 2;
        public int maxRetry = 3;
        public int fps = 30;
        public int timeoutMs = 1000;
        public int minFaceSize = 25;
        public float blurThreshold;
        public float glareMax;
        public int waitMs = 2000;
        public int intervalMs = 1000;
        public long durationMs = 5000;
        public boolean debugMode = false;
        public double gainX = 0;
        public double gainY = 0;
        public boolean enableBlink = false;
        public boolean enableRecord = false;
        public int errorLevel = -2;
        public boolean enableHaptic = true;
        public boolean enableMask = true;
        public String modelPath;
        public double scaleX = 1;
        public double scaleY = 1;
        public double scaleZ = 1;
        public boolean enableCamera;
    }
}
