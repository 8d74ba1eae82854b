/*
 * Stores and returns one pending share result listener for later dispatch.
 */
package com.didi.onekeyshare.callback;

public interface ListenerProvider {

    void setListener(ShareListeners.ShareResultListener listener);

    ShareListeners.ShareResultListener getListener();
}
