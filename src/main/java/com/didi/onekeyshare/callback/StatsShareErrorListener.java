/*
 * Wraps an error-aware share listener. Each result is first recorded through ShareStats with the
 * platform name, the supplied parameter map and an outcome label, then forwarded to the wrapped
 * listener. The two steps are skipped separately: a null target skips only the tracking, and a
 * null wrapped listener skips only the forwarding.
 */
package com.didi.onekeyshare.callback;

import com.didi.onekeyshare.entity.SharePlatform;
import com.didi.onekeyshare.stats.ShareStats;

import java.util.Map;

public class StatsShareErrorListener implements ShareListeners.ShareErrorListener {
    private ShareListeners.ShareErrorListener listener;
    /**
     * The same map reference is passed to every tracking call, so later changes made by the caller
     * show up in later records.
     */
    private Map<String,String> statsParams;

    public StatsShareErrorListener(ShareListeners.ShareErrorListener listener, Map<String, String> params) {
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

    @Override
    public void onError(SharePlatform target, int errCode) {
        if(target != null){
            ShareStats.trackShareResult(target.getPlatformName(), statsParams, "fail");
        }
        if(listener != null){
            listener.onError(target, errCode);
        }
    }
}
