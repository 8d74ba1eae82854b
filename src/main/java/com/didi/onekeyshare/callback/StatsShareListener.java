/*
 * Wraps a plain share result listener. Each success, fail or cancel is recorded through ShareStats
 * with the platform name, the given parameter map and a fixed outcome label before it is
 * forwarded. A null target skips only the tracking, and a null wrapped listener skips only the
 * forwarding. It does not implement ShareErrorListener, so the dispatcher sends it onFail but
 * never onError.
 */
package com.didi.onekeyshare.callback;

import com.didi.onekeyshare.entity.SharePlatform;
import com.didi.onekeyshare.stats.ShareStats;

import java.util.Map;

public class StatsShareListener implements ShareListeners.ShareResultListener {
    private ShareListeners.ShareResultListener listener;
    private Map<String,String> statsParams;

    public StatsShareListener(ShareListeners.ShareResultListener listener, Map<String, String> params) {
        this.listener = listener;
        this.statsParams = params;
    }

    @Override
    public void onSuccess(SharePlatform target) {
        if(target != null){
            ShareStats.trackShareResult(target.getPlatformName(), statsParams, "success");
        }
        if(listener != null){
            listener.onSuccess(target);
        }
    }

    @Override
    public void onFail(SharePlatform target) {
        if(target != null){
            ShareStats.trackShareResult(target.getPlatformName(), statsParams, "fail");
        }
        if(listener != null){
            listener.onFail(target);
        }
    }

    @Override
    public void onCancel(SharePlatform target) {
        if(target != null){
            ShareStats.trackShareResult(target.getPlatformName(), statsParams, "cancel");
        }
        if(listener != null){
            listener.onCancel(target);
        }
    }
}
