package com.didi.map.sdk.assistant.nav;

import com.didi.map.sdk.assistant.net.action.ActionResult;

/** Runs an action the assistant server asked for (the page that hosts the assistant does it). */
public interface ActionExecutor {
    void execute(ActionResult result);
}
