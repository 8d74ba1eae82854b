package com.didi.map.sdk.assistant.net.action;

/** An answer made on the device for an error (no network, a recognition error), with its code. */
public class LocalErrorActionResult extends ActionResult {
    public int errorCode;

    @Override
    public String toString() {
        return "LocalErrorActionResult{errorCode=" + errorCode + ", action=" + action + ", actionSkipTts=" + actionSkipTts + "}";
    }
}
