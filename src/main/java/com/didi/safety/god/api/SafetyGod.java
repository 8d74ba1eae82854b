/*
 * Static entry point that keeps process-wide state (engine type, biz id, session id, client app
 * info and result callback) and hands work to SafetyEngine. The init overloads all lead to the
 * single-argument init. That method sets up the base SDK, registers SafetyGodModule with
 * FusionEngine and initializes SafetyEngine. The overloads that take ClientAppInfo also store it,
 * and getToken depends on it. Callers build a Config with Builder and pass it to a start overload,
 * while notifyResult relays result strings to the registered callback.
 */
package com.didi.safety.god.api;

import android.content.Context;
import android.text.TextUtils;

import com.didi.onehybrid.FusionEngine;
import com.didi.safety.god.ClientAppInfo;
import com.didi.safety.god.SafetyGodCallback;
import com.didi.safety.god.fusion.SafetyGodModule;
import com.didichuxing.dfbasesdk.utils.CheckUtils;
import com.didichuxing.dfbasesdk.utils.DebugUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SafetyGod {


    /**
     * Written in this class only by the four-argument init.
     */
    public static int engineType;
    public static final int TYPE_1 = 1;
    public static final int TYPE_4 = 4;

    /**
     * Stays null until an init overload taking ClientAppInfo runs, and isInitialized reports
     * exactly that.
     */
    private static ClientAppInfo clientAppInfo;

    public static String bizId;
    private static String sessionId;
    private static SafetyGodCallback callback;

    @Deprecated
    public static void init(Context context){
        com.didichuxing.dfbasesdk.BaseSdk.init(context);
        com.didichuxing.dfbasesdk.utils.SystemUtils.init();
        FusionEngine.export("SafetyGodModule", SafetyGodModule.class);
        com.didi.safety.core.SafetyEngine.init(context);
    }

    public static void init(Context context, String bid){
        bizId = bid;
        init(context);
    }

    /**
     * engineType and bizId are stored before setup runs, and clientAppInfo is stored last by the
     * two-argument overload.
     */
    public static void init(Context context, ClientAppInfo clientAppInfo, String bid, int type){
        engineType = type;
        bizId = bid;
        init(context, clientAppInfo);
    }
    /**
     * clientAppInfo is assigned only after init(context) returns, so isInitialized turns true only
     * once engine setup has completed without throwing.
     */
    public static void init(Context context, ClientAppInfo clientAppInfo) {
        init(context);
        SafetyGod.clientAppInfo = clientAppInfo;
    }

    public static void setSessionId(String sessionId) {
        SafetyGod.sessionId = sessionId;
    }

    public static String getSessionId() {
        return sessionId;
    }

    /**
     * Hands the Config object and callback straight to SafetyEngine, together with the same fixed
     * false and "1" arguments that the other start overload uses.
     */
    public static void start(SafetyGod.Config config, SafetyGod.ShannonCallback callback) {
        com.didi.safety.core.SafetyEngine.start(config, callback, false, "1");
    }

    public static boolean isInitialized() {
        return clientAppInfo != null;
    }

    public static String getToken() {
        // Requires an init overload taking ClientAppInfo to have run; the token is read from that
        // object on each call rather than cached.
        CheckUtils.checkState(isInitialized(), "clientAppInfo==null!!!");
        return clientAppInfo.getToken();
    }

    public static void setToken(String token) {


    }

    /**
     * The same callback is kept here for notifyResult and also given to SafetyEngine. Passing null
     * makes notifyResult return early.
     */
    public static void setCallback(SafetyGodCallback safetyGodCallback) {
        SafetyGod.callback = safetyGodCallback;
        com.didi.safety.core.SafetyEngine.setCallback(SafetyGod.callback);
    }

    public static void notifyResult(String resultJson) {
        if(callback == null) {
            return;
        }
        // TextUtils.isEmpty covers both null and "", so neither value reaches the callback.
        if(TextUtils.isEmpty(resultJson)) {
            return;
        }

        // This calls the String overload, whose default body is empty, so a callback that
        // overrides only onResult(JSONObject) sees nothing here.
        callback.onResult(resultJson);
    }

    /**
     * Every setter mutates the one Config created in the constructor, and build returns that same
     * instance. Setter calls made after build therefore also change the returned Config.
     */
    public static class Builder{
        private Config config;

        public Builder() {
            this.config = new Config();
        }

        public Builder setDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder setDebugEnv(String debugEnv) {
            config.debugEnv = debugEnv;
            return this;
        }

        public Builder setEnableScreenRecord(int enableScreenRecord) {
            config.enableScreenRecord = enableScreenRecord;
            return this;
        }

        public Builder setToken(String token){
            config.token = token;
            return this;
        }

        public Builder setBizCode(String bizCode){
            config.bizCode = bizCode;
            return this;
        }

        public Builder setKeeperId(String keeperId){
            config.keeperId = keeperId;
            return this;
        }

        public Builder setCameraPermissionInstructions(String cameraPermissionInstructions){
            config.cameraPermissionInstructions = cameraPermissionInstructions;
            return this;
        }

        public Builder setCardArray(String cardArray){
            config.cardArray = cardArray;
            return this;
        }

        public Builder setStyle(int style) {
            config.style = style;
            return this;
        }

        public Config build(){
            return config;
        }
    }

    /**
     * Its private fields are written only through Builder and default to false, null or 0.
     */
    public static class Config {
        private boolean debug;
        private String debugEnv;
        private int enableScreenRecord;
        private String token;
        private String bizCode;
        private String keeperId;
        private String cameraPermissionInstructions;
        private String cardArray;
        private int style = 0;

        public boolean isDebug() {
            return debug;
        }

        public String getDebugEnv() {
            return debugEnv;
        }

        public int getEnableScreenRecord() {
            return enableScreenRecord;
        }

        public String getToken() {
            return token;
        }

        public String getBizCode() {
            return bizCode;
        }

        public String getKeeperId() {
            return keeperId;
        }

        public String getCardArray() {
            return cardArray;
        }

        public int getStyle() {
            return style;
        }

        public String getCameraPermissionInstructions() {
            return cameraPermissionInstructions;
        }
    }

    public interface ShannonCallback{
        void onResult(com.didi.safety.shannon.net.response.ResponseData result);
    }

    /**
     * A null context or config throws NullPointerException in debug builds; otherwise the call
     * returns without starting anything.
     */
    public static void start(Context applicationContext, Config config, com.didi.safety.shannon.net.response.ResultListener listener) {
        if(applicationContext == null){
            if(DebugUtils.isDebug()){
                throw new NullPointerException(" context should not be null");
            }else{
                return;
            }
        }
        if(config == null){
            if(DebugUtils.isDebug()){
                throw new NullPointerException(" config should not be null");
            }else{
                return;
            }
        }
        // Config values are copied under keys matching their names. For org.json, put with a null
        // value removes the key, so unset string fields such as a null debugEnv are absent from
        // sdkConfig.
        JSONObject sdkConfig = new JSONObject();

        try {
            sdkConfig.put("keeperId", config.getKeeperId());
            sdkConfig.put("bizCode", config.getBizCode());
            sdkConfig.put("token", config.getToken());
            sdkConfig.put("cardArray", config.getCardArray());
            sdkConfig.put("debug", config.isDebug());
            sdkConfig.put("debugEnv", config.getDebugEnv());
            sdkConfig.put("style", config.getStyle());
            sdkConfig.put("enableScreenRecord", config.getEnableScreenRecord());
            sdkConfig.put("cameraPermissionInstructions", config.getCameraPermissionInstructions());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Unlike the two-argument start, this overload passes a JSON object and a ResultListener
        // rather than the Config and a ShannonCallback.
        com.didi.safety.core.SafetyEngine.start(sdkConfig, listener, false, "1");
    }
}
