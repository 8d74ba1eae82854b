package com.didi.map.sdk.assistant.nav;

/**
 * What the navigation page hands the assistant when it starts it: the page runs the actions the
 * assistant server sends back.
 */
public interface NavCallback extends ActionExecutor {
}
