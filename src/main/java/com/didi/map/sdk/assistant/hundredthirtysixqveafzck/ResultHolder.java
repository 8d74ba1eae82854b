/*
 * Wraps one action result, which the event index routes to needMultiTurn.
 */
package com.didi.map.sdk.assistant.hundredthirtysixqveafzck;

import com.didi.map.sdk.assistant.net.action.ActionResult;

public class ResultHolder {
    public ActionResult result;
}
