package com.didi.onekeyshare.callback;

import com.didi.onekeyshare.callback.listener.ShareListener;
import com.didi.onekeyshare.entity.SharePlatform;

/**
 * Holds the channel callback of the share sent to WeChat: WeChat's answer, which the entry handler hands
 * to the share listener under way (ShareListenerManager), reaches it.
 */
public final class ShareCallbackHolder {
    private static final ShareCallbackHolder INSTANCE = new ShareCallbackHolder();

    private ShareCallbackHolder() {
    }

    public static ShareCallbackHolder getInstance() {
        return INSTANCE;
    }

    public void setCallback(final ICallback.IPlatformShareCallback callback) {
        if (callback == null) {
            ShareListenerManager.getInstance().setShareListener(null);
            return;
        }
        ShareListenerManager.getInstance().setShareListener(new ShareErrorListener() {
            @Override
            public void onComplete(SharePlatform platform) {
                callback.onComplete(platform);
            }

            @Override
            public void onError(SharePlatform platform) {
                callback.onFailed(platform);
            }

            @Override
            public void onCancel(SharePlatform platform) {
                callback.onCancel(platform);
            }

            @Override
            public void onShareError(SharePlatform platform, int errorCode) {
                if (callback instanceof ICallback.ShareErrorListener) {
                    ((ICallback.ShareErrorListener) callback).onShareError(platform, errorCode);
                }
            }
        });
    }
}
