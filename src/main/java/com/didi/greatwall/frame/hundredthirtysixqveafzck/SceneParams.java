/*
 * Holds scene start parameters read once from a JSONObject. Builder keeps the application context
 * and the JSONObject, and build passes both to the private constructor. The constructor reads each
 * field through optValue with a default whose type picks the matching org.json opt method, so its
 * casts match what is returned. getData returns the whole params object, not the data string, and
 * toString writes every field plus params as JSON.
 */
package com.didi.greatwall.frame.hundredthirtysixqveafzck;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 组件启动参数
 */
public class SceneParams {

    private final Context context;
    private final String greatId;
    private final String token;
    private final String data;
    private final JSONObject params;

    private final String host;
    private final boolean debug;
    private final String debugEnv;
    private final String step;

    private SceneParams(Builder builder) {
        context = builder.context;
        params = builder.params;
        this.token = (String) optValue("token", "");
        this.greatId = (String) optValue("greatId", "");
        this.data = (String) optValue("data", "");

        // With a null params, or a missing key, optValue returns the default, so debug is false
        // and every string field is "".
        this.debug = (boolean) optValue("debug", false);
        this.debugEnv = (String) optValue("debugEnv", "");
        this.step = (String) optValue("step", "");
        this.host = (String) optValue("host", "");
    }

    /**
     * 按默认值的类型从 params 中取值；params 为空时返回默认值
     *
     * @param key
     * @param defValue
     * @param <T>
     * @return
     */
    public <T> Object optValue(String key, T defValue) {
        // The default's runtime type chooses the opt method. Example: optValue("step", "") on an
        // object without "step" returns "". A default of any other type falls to opt, which
        // returns the raw value or null and ignores the default.
        if (params != null) {
            if (defValue instanceof String) {
                return params.optString(key, (String) defValue);
            } else if (defValue instanceof Integer) {
                return params.optInt(key, (Integer) defValue);
            } else if (defValue instanceof Boolean) {
                return params.optBoolean(key, (Boolean) defValue);
            } else if (defValue instanceof Long) {
                return params.optLong(key, (Long) defValue);
            } else if (defValue instanceof Double) {
                return params.optDouble(key, (Double) defValue);
            } else {
                return params.opt(key);
            }
        }
        return defValue;
    }

    public Context getContext() {
        return context;
    }

    public String getToken() {
        return token;
    }

    public String getGreatIdValue() {
        return greatId;
    }

    public String getGreatId() {
        return greatId;
    }

    public JSONObject getData() {
        return params;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getDebugEnv() {
        return debugEnv;
    }

    public String getStep() {
        return step;
    }

    public String getHost() {
        return host;
    }

    public static final class Builder {

        private Context context;

        private JSONObject params;

        public Builder(Context context) {
            // Only the application context is kept, so a SceneParams never holds the passed
            // Activity or other short-lived context.
            this.context = context.getApplicationContext();
        }

        public Builder params(JSONObject params) {
            this.params = params;
            return this;
        }

        public SceneParams build() {
            return new SceneParams(this);
        }
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("greatId", greatId);
            json.put("token", token);
            json.put("data", data);
            json.put("debug", debug);
            json.put("debugEnv", debugEnv);
            json.put("step", step);
            json.put("host", host);
            json.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }
}
