package com.didi.sdk.business.core.broadorder.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * The touch that pressed a grab button (where, how hard, how long), sent with the grab so that the
 * server can tell a finger from a click tool. toString gives it as JSON.
 */
public class BroadOrderCheatModel implements Serializable {

    public String orderId;
    public float downX;
    public float downY;
    public float upX;
    public float upY;
    public float pressure;
    public float touchSize;
    public long downTime;
    public long upTime;
    public int toolType;

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("oid", orderId);
            json.put("down_x", downX);
            json.put("down_y", downY);
            json.put("up_x", upX);
            json.put("up_y", upY);
            json.put("pressure", pressure);
            json.put("size", touchSize);
            json.put("duration", upTime - downTime);
            json.put("tool_type", toolType);
        } catch (JSONException e) {
            // the values are plain numbers and strings
        }
        return json.toString();
    }
}
