/*
 * Pairs an action result with an integer code in one event object, which the subscriber index
 * routes to VoiceAssistantManager's actionExecuteResult method.
 */
package com.didi.map.sdk.assistant.hundredthirtysixqveafzck;

import com.didi.map.sdk.assistant.net.action.ActionResult;

/**
 * 结果模型
 *
 */
public class ActionResultEvent {

    public ActionResult result;
    public int code;

    public final static int CODE_1 = 1;
    public final static int CODE_2 = 2;
    public final static int CODE_3 = 3;

    public ActionResultEvent(ActionResult result, int code) {
        this.result = result;
        this.code = code;
    }
}
