package com.didi.map.sdk.assistant.net.action;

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
    /** How the server's run of the intent went. */
    public ExecutResult executResult;

    /** The server's run of the intent: status 0 when it went through. */
    public static class ExecutResult implements Serializable {
        public int exeStatus;
    }

    @Override
    public String toString() {
        return "ActionResult{action=" + action + ", actionSkipTts=" + actionSkipTts + ", keep_listen=" + keep_listen + "}";
    }
}
