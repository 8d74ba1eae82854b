/*
 * Receives integer progress updates and a finish call, as passed to requestNaviRouteDistance.
 */
package com.didi.map.sdk.sharetrack.callback;

public interface NaviListener {

    void onProgress(int progress);

    void onFinish();
}
