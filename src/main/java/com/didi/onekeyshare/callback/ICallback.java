package com.didi.onekeyshare.callback;

import com.didi.onekeyshare.entity.SharePlatform;

/** What a share channel tells its caller about one share. */
public interface ICallback {

    /** The share's outcome on its platform. */
    interface IPlatformShareCallback extends ICallback {
        void onComplete(SharePlatform platform);

        void onFailed(SharePlatform platform);

        void onCancel(SharePlatform platform);
    }

    /** Also told why a share failed (an error code of the channel). */
    interface ShareErrorListener extends ICallback {
        void onShareError(SharePlatform platform, int errCode);
    }
}
