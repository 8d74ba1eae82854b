/*
 * Implements each StatisticsListener callback with an empty body, for use wherever a listener is
 * required but no statistics should be handled.
 */
package com.didi.map.sdk.assistant.hundredthirtysixsocvf;

import java.util.Map;

public class NoOpStatisticsListener implements StatisticsListener {

    @Override
    public void onStart(Map information) {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onEvent(Map event) {

    }

    @Override
    public void onComplete() {

    }
}
