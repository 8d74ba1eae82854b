package com.didi.map.sdk.assistant.nav;

import com.didi.map.sdk.assistant.net.action.ActionResult;

/** A plug-in page's handler of the actions the assistant server sends back. */
public interface ActionCallback {
    void onActionResult(ActionResult actionResult);
}
