package com.didi.onekeyshare.callback;

import com.didi.onekeyshare.callback.listener.ShareListener;
import com.didi.onekeyshare.entity.SharePlatform;

/** A share listener that also hears the platform's error code. */
public interface ShareErrorListener extends ShareListener {

    void onShareError(SharePlatform platform, int errorCode);
}
