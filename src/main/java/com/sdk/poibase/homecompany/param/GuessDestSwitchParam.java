/*
 * Adds mode_type, flag, city_id and a scene_val JSON string to the common parameters built by
 * CommonParam.
 */
package com.sdk.poibase.homecompany.param;

import android.content.Context;

import com.sdk.poibase.CommonParam;

import java.io.Serializable;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GuessDestSwitchParam extends CommonParam implements Serializable  {


    public int modeType = 0;
    public int flag = 0;
    public SceneValue sceneVal;
    public int cityId = 0;


    public Map<String, Object> toMap(Context context) {
        Map<String, Object> param = buildCommonParams(context);
        param.put("mode_type",modeType);
        param.put("flag",flag);
        param.put("scene_val", sceneValToJson(sceneVal));
        param.put("city_id",cityId);
        return param;
    }


    /**
     * A null sceneVal gives "" and each null array is left out; for example, sceneTypes {1, 2}
     * with flagVals null encodes as {"scene_type":[1,2]}, and two null arrays give {}.
     */
    private String sceneValToJson(SceneValue sceneVal) {
        if (sceneVal == null) return "";
        JSONObject jsonObject = new JSONObject();
        try {
            if (sceneVal.sceneTypes != null) {
                JSONArray typeArr = new JSONArray();
                for (int v : sceneVal.sceneTypes) typeArr.put(v);
                jsonObject.put("scene_type", typeArr);
            }
            if (sceneVal.flagVals != null) {
                JSONArray flagArr = new JSONArray();
                for (int v : sceneVal.flagVals) flagArr.put(v);
                jsonObject.put("flag_val", flagArr);
            }
            return jsonObject.toString();
        } catch (JSONException e) {
            return "";
        }
    }


    /**
     * Both arrays default to null, which leaves their keys out of scene_val rather than sending
     * empty arrays; the two-argument constructor stores the given arrays as they are, without
     * copying.
     */
    public static class SceneValue {
        public int[] sceneTypes = null;
        public int[] flagVals = null;
        public SceneValue() {
        }
        public SceneValue(int[] sceneTypes, int[] flagVals) {
            this.sceneTypes = sceneTypes;
            this.flagVals = flagVals;
        }
    }


}
