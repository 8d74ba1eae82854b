/*
 * Part of the app upgrade kit: an update check that
 * answers on the thread that runs it.
 */
package com.didichuxing.upgrade.request;

import java.util.Map;

/** An update check run by the caller's executor; no dialog, the answer goes to the callback. */
public class CheckVersionTask {
    private final Map<String, String> params;
    private final Callback callback;

    public CheckVersionTask(Map<String, String> params, Callback callback) {
        this.params = params;
        this.callback = callback;
    }

    public void execute() {
        UpgradeRequest.deliver(UpgradeRequest.check(params), callback);
    }

    public interface Callback extends UpgradeRequest.Callback {
    }
}
