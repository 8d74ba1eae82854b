package com.didi.onekeyshare.callback;

import com.didi.onekeyshare.callback.listener.ShareListener;

/** Holds the listener of the share under way, for the platform's answer to reach it. */
public final class ShareListenerManager {

    private static final ShareListenerManager INSTANCE = new ShareListenerManager();

    private volatile ShareListener shareListener;

    private ShareListenerManager() {
    }

    public static ShareListenerManager getInstance() {
        return INSTANCE;
    }

    public ShareListener getShareListener() {
        return shareListener;
    }

    public void setShareListener(ShareListener listener) {
        shareListener = listener;
    }
}
