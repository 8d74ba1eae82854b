/*
 * Routes share results from the platforms to one caller-registered listener and delivers each
 * result at most once. A lazily created singleton owns a ShareDispatcher, which getDefaultListener
 * hands to the platforms to call back. The caller registers its own listener with setListener
 * before a share starts. WeChat chat and moments results, and results for any other platform
 * outside the Alipay pair, go to that registered listener. Alipay friend and circle results go
 * instead to the listener held by the ListenerProvider that OmegaHost looks up. Both listeners are
 * cleared after a single delivery.
 */
package com.didi.onekeyshare.callback;

import com.didi.common.ShareConstants;
import com.didi.common.host.OmegaHost;
import com.didi.onekeyshare.entity.SharePlatform;

public class ShareCallbackManager {

    private static volatile ShareCallbackManager instance;
    /**
     * Created once in the constructor, so every caller of getDefaultListener receives the same
     * dispatcher instance.
     */
    private ShareListeners.ShareResultListener defaultListener;
    /**
     * Single-use slot: the dispatcher sets it to null after delivering one result, so each share
     * needs a fresh setListener call.
     */
    private ShareListeners.ShareResultListener listener;

    /**
     * Double-checked locking with volatile on instance; the null check outside the lock keeps
     * later calls unsynchronized.
     */
    public static ShareCallbackManager getInstance() {
        if (instance == null) {
            synchronized (ShareCallbackManager.class) {
                if (instance == null) {
                    instance = new ShareCallbackManager();
                }
            }
        }
        return instance;
    }

    private ShareCallbackManager() {
        defaultListener = new ShareDispatcher();
    }

    public ShareListeners.ShareResultListener getDefaultListener() {
        return defaultListener;
    }

    /**
     * Replaces any listener that is still pending, so an earlier share that never reported a
     * result loses its callback.
     */
    public void setListener(ShareListeners.ShareResultListener responseListener) {
        this.listener = responseListener;
    }

    /**
     * A non-static inner class, so its methods read and clear the enclosing manager's listener
     * field.
     */
    public class ShareDispatcher implements ShareListeners.ShareErrorListener {

        /**
         * These codes only pick the branch inside the two private dispatch methods.
         */
        public static final int ACTION_SUCCESS = 1;
        public static final int ACTION_FAIL = 2;
        public static final int ACTION_CANCEL = 3;

        @Override
        public void onSuccess(SharePlatform target) {
            switch (target) {
                case WXCHAT_PLATFORM:
                case WXMOMENTS_PLATFORM:
                    dispatchDirect(ACTION_SUCCESS, target,0);
                    break;
                case ALIPAY_FRIEND_PLAFORM:
                case ALIPAY_CIRCLE_PLAFORM:
                    dispatchViaProvider(ACTION_SUCCESS, target,0);
                    break;
                default:
                    // This branch for other platforms delivers and clears just as dispatchDirect
                    // does, but it runs outside that method's lock.
                    if (listener != null) {
                        listener.onSuccess(target);
                        listener = null;
                    }
                    break;
            }

        }

        @Override
        public void onFail(SharePlatform target) {
            // A plain failure reuses the error path with ShareConstants.DEFAULT_ERROR_CODE, so an
            // error-aware listener receives onFail followed by onError.
            onError(target, ShareConstants.DEFAULT_ERROR_CODE);
        }

        @Override
        public void onError(SharePlatform target, int supportMaxVersion) {
            switch (target){
                case WXCHAT_PLATFORM:
                case WXMOMENTS_PLATFORM:
                    dispatchDirect(ACTION_FAIL, target,supportMaxVersion);
                    break;
                case ALIPAY_FRIEND_PLAFORM:
                case ALIPAY_CIRCLE_PLAFORM:
                    dispatchViaProvider(ACTION_FAIL, target,supportMaxVersion);
                    break;
                default:
                    if (listener != null) {
                        listener.onFail(target);
                        // Error-aware listeners get both callbacks: onFail first, then onError
                        // with the version value.
                        if (listener instanceof ShareListeners.ShareErrorListener) {
                            ((ShareListeners.ShareErrorListener)listener).onError(target, supportMaxVersion);
                        }
                        listener = null;
                    }
                    break;
            }
        }

        @Override
        public void onCancel(SharePlatform target) {
            switch (target) {
                case WXCHAT_PLATFORM:
                case WXMOMENTS_PLATFORM:
                    dispatchDirect(ACTION_CANCEL, target,0);
                    break;
                case ALIPAY_FRIEND_PLAFORM:
                case ALIPAY_CIRCLE_PLAFORM:
                    dispatchViaProvider(ACTION_CANCEL, target,0);
                    break;
                default:
                    if (listener != null) {
                        listener.onCancel(target);
                        listener = null;
                    }
                    break;
            }
        }

        /*
         * 带有provider的平台分发到对应的provider
         */
        private synchronized void dispatchViaProvider(int action, SharePlatform target, int maxVersion) {
            // The provider is looked up again on every call and used without a null check, so it
            // must be registered with OmegaHost before an Alipay result arrives.
            ListenerProvider listenerProvider = OmegaHost.getDefault().lookup(ListenerProvider.class);
            ShareListeners.ShareResultListener provideListener = listenerProvider.getListener();
            // With no pending listener, the result is dropped and the provider is left as it is.
            if (provideListener == null) {
                return;
            }
            switch (action){
                case ACTION_SUCCESS:
                    provideListener.onSuccess(target);
                    break;
                case ACTION_FAIL:
                    provideListener.onFail(target);
                    if (provideListener instanceof ShareListeners.ShareErrorListener) {
                        ((ShareListeners.ShareErrorListener)provideListener).onError(target, maxVersion);
                    }
                    break;
                case ACTION_CANCEL:
                    provideListener.onCancel(target);
                    break;
            }
            // Clearing the provider's listener means a repeated callback for the same share finds
            // null and is ignored.
            listenerProvider.setListener(null);
        }

        /*
         * 不带provider的平台分发到listener中
         */
        private synchronized void dispatchDirect(int action, SharePlatform target, int maxVersion) {
            if (listener == null) {
                return;
            }
            switch (action) {
                case ACTION_SUCCESS:
                    listener.onSuccess(target);
                    break;
                case ACTION_FAIL:
                    listener.onFail(target);
                    if (listener instanceof ShareListeners.ShareErrorListener) {
                        ((ShareListeners.ShareErrorListener)listener).onError(target, maxVersion);
                    }
                    break;
                case ACTION_CANCEL:
                    listener.onCancel(target);
                    break;
            }
            listener = null;
        }

    }


}
