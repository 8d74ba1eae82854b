/*
 * Carries the request body for the agreement-signing call. Its dataJson starts with the common
 * sdkVersion and clientOS fields and then grows through key/value merges, each of which re-parses
 * and re-serializes the whole string.
 */
package com.didi.security.diaudio.model;

import com.didi.security.diaudio.common.CommonParams;
import com.didichuxing.dfbasesdk.utils.LogUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AudioSynParam implements Serializable {

    public int bizCode;

    public String token;

    public String oneId;


    public String dataJson;

    {
        // Runs before any constructor body, so every new instance starts with sdkVersion 1.0.
        dataJson = CommonParams.buildCommonJson("1.0");
    }

    public int getBizCode() {
        return bizCode;
    }

    public String getToken() {
        return token;
    }

    public String getOneId() {
        return oneId;
    }

    public String getDataJson() {
        return dataJson;
    }

    public void setDataJson(String dataJson) {
        this.dataJson = dataJson;
    }

    public void buildDataJson(String key, Object value) {
        Map<String, Object> kvMap = new HashMap<>();
        kvMap.put(key, value);
        buildDataJson(kvMap);
    }

    public void buildDataJson(Map<String, Object> kvMap) {
        JSONObject jsonObject;
        try {
            // If dataJson is null or not valid JSON, the catch starts from an empty object and the
            // old content is lost.
            jsonObject = new JSONObject(dataJson);
        } catch (Exception e) {
            LogUtils.logException(e);
            jsonObject = new JSONObject();
        }
        try {
            for (Map.Entry<String, Object> entry : kvMap.entrySet()) {
                // put replaces an existing key. A failing put ends the loop, but entries already
                // added are kept.
                jsonObject.put(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        dataJson = jsonObject.toString();
    }
}
