/*
 * Callbacks for a session's start (with an information map), stop, cancel, each event map and
 * completion.
 */
package com.didi.map.sdk.assistant.hundredthirtysixsocvf;

import java.util.Map;

public interface StatisticsListener {

    public void onStart(Map information);

    public void onStop();

    public void onCancel();

    public void onEvent(Map event);

    public void onComplete();
}
