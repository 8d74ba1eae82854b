package com.didi.onekeyshare.callback.listener;

import com.didi.onekeyshare.entity.SharePlatform;

/** Hears how a share to a platform ended. */
public interface ShareListener {

    void onComplete(SharePlatform platform);

    void onError(SharePlatform platform);

    void onCancel(SharePlatform platform);
}
