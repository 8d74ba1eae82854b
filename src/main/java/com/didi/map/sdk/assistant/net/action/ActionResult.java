package com.didi.map.sdk.assistant.net.action;

import java.io.Serializable;

/** The assistant server's answer to a recognised request: the action it asks the app to run. */
public class ActionResult implements Serializable {
}
