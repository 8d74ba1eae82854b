/*
 * Groups the share callback contracts under one marker interface. The base result listener reports
 * success, fail and cancel, and its extensions add an error code, dialog dismissal or flow
 * completion. A separate single-choice listener reports the platform that was picked.
 */
package com.didi.onekeyshare.callback;

import com.didi.onekeyshare.entity.SharePlatform;

public interface ShareListeners {


    /**
     * 分享回调的监听
     */
    interface ShareResultListener extends ShareListeners {

        void onSuccess(SharePlatform target);

        /**
         * 待废弃
         */
        @Deprecated
        void onFail(SharePlatform target);
        void onCancel(SharePlatform target);
    }

    /**
     * 分享出错的监听
     */
    interface ShareErrorListener extends ShareResultListener {
        /**
         * The dispatcher calls this right after onFail and passes on the version or error value.
         */
        void onError(SharePlatform target, int supportMaxVersion);
    }

    /**
     * 分享单选监听
     */
    interface ShareSingleListener extends ShareListeners {
        void onResult(SharePlatform target);
    }

    /**
     * 分享对话框消失的监听
     */
    interface ShareDismissListener extends ShareResultListener {
        void onDismiss();
    }

    /**
     * 分享流程完成监听
     */
    interface ShareCompleteListener extends ShareResultListener {
        void onComplete();
    }


}
