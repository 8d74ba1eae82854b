package com.didi.map.sdk.assistant.event;

import com.didi.map.sdk.assistant.net.action.ActionResult;

/** An action the assistant asked for has been run. */
public class ActionExecuteEvent {
    public ActionResult result;

    public ActionExecuteEvent(ActionResult result) {
        this.result = result;
    }
}
