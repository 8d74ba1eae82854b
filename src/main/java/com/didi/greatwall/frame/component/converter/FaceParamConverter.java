/*
 * Builds the argument bundle for the face step and a small result map. It is registered as the
 * ParamConverter with alias FACE, the same string FaceProcedure.getType returns. buildParams
 * merges values from the nested per-type bundle with top-level values, and packs device details
 * into a JSON string. buildMap turns a card id and a user name into one JSON string.
 */
package com.didi.greatwall.frame.component.converter;

import android.os.Bundle;

import com.didi.greatwall.frame.component.extension.ParamConverter;
import com.didi.sdk.util.SystemUtil;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;
import com.didichuxing.security.safecollector.SafeCollector;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@ServiceProvider(value = ParamConverter.class, alias = FaceParamConverter.TYPE)
public class FaceParamConverter implements ParamConverter {
    public static final String TYPE = "FACE";

    @Override
    public Bundle buildParams(Bundle params) {
        Bundle ocrBundle = new Bundle();
        // The nested bundle under "keyFACE" must be present, because its sessionId and cardList
        // are read without a null check.
        Bundle bundle = params.getBundle("key" + TYPE);
        ocrBundle.putString("sessionId", bundle.getString("sessionId"));
        ocrBundle.putString("token", params.getString("token"));
        ocrBundle.putInt("bizCode", params.getInt("bizCode"));
        ocrBundle.putBoolean("debug", params.getBoolean("debug"));
        ocrBundle.putString("debugEnv", params.getString("debugEnv", ""));

        int appVerion = SafeCollector.getVersionCode();
        String ddfp = SystemUtil.getIMEI();
        String model = SafeCollector.getModel();
        // Device details go out as one JSON string in "data". A JSONException here is only logged,
        // so the string may hold fewer fields.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appVersion", appVerion);
            jsonObject.put("ddfp", ddfp);
            jsonObject.put("model", model);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Object object = bundle.get("cardList");
        // Only a List is copied, element by element, into a String array under "cards". Any other
        // type, or a missing entry, leaves "cards" unset.
        if (object != null && object instanceof List) {
            List<String> rawData = (List<String>) object;
            String[] array = new String[rawData.size()];
            for (int i = 0; i < rawData.size(); i++) {
                array[i] = rawData.get(i);
            }
            ocrBundle.putStringArray("cards", array);
        }
        ocrBundle.putInt("bizCode", params.getInt("bizCode", 0));
        ocrBundle.putString("token", params.getString("token"));
        ocrBundle.putString("data", jsonObject.toString());
        return ocrBundle;
    }

    @Override
    public Map<String, Object> buildMap(Bundle bundle) {
        Map<String, Object> map = new HashMap<>();
        // Putting a null value removes the key in org.json, so a missing cardId or userName is
        // simply absent from the JSON.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cardId", bundle.getString("cardId"));
            jsonObject.put("userName", bundle.getString("userName"));
            map.put("data", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }
}
