package com.didi.map.sdk.assistant.net.action;

import com.didi.map.sdk.assistant.nav.ActionExecResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/** The assistant server's answer to a recognised request: the action it asks the app to run. */
public class ActionResult implements Serializable {
    /** The action's name, for example "navi_end_replace_single"; "exception..." for a failure. */
    public String action;
    /** What is spoken instead of running the action. */
    public String actionSkipTts;
    /** What is spoken once the action has run. */
    public String actionSuccTts;
    /** 1 when the dialogue goes on after this answer. */
    public int keep_listen;
    /** The tip shown while the dialogue goes on. */
    public String keepListenTip;
    /** The action's own properties, as JSON text. */
    public String action_Property;
    /** How the run of the intent went (the server's, then the page's): status 0 when it went through. */
    public ActionExecResult executResult;

    /** The purpose of a chat answer (its property "chat_purpose"), else null. */
    public String getChatPurpose() {
        return property("chat_purpose");
    }

    /** Which way the screen's brightness goes (its property "brightness_change": up, down, min, max), else null. */
    public String getBrightnessChange() {
        return property("brightness_change");
    }

    /** Which way the volume goes (its property "volume_change": up, down, min, max), else null. */
    public String getVolumeChange() {
        return property("volume_change");
    }

    /** The navigation broadcast mode asked for (its property "broadcast_type", e.g. full), else null. */
    public String getBroadcastType() {
        return property("broadcast_type");
    }

    private String property(String name) {
        if (action_Property == null || action_Property.isEmpty()) {
            return null;
        }
        try {
            JSONObject properties = new JSONObject(action_Property);
            return properties.isNull(name) ? null : properties.optString(name, null);
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return "ActionResult{action=" + action + ", actionSkipTts=" + actionSkipTts + ", keep_listen=" + keep_listen + "}";
    }
}
