// The business kit's ShareServiceProvider: the share service contract that the project's
// ShareServiceImpl implements, with its share models and result listener.
package com.didi.sdk.business.api;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface ShareServiceProvider {

    void init(Context context);

    void updateScreenShotConfig(ScreenShotConfig config);

    /** Platform 1 is the moments feed, any other a chat; param (may be null) names a mini program. */
    void shareWithImageUrl(int platform, FragmentActivity activity, String title, String content, String url,
                           String imageUrl, JSONObject param, ShareListener listener);

    void shareWithBitmap(int platform, FragmentActivity activity, String title, String content, String url,
                         Bitmap imageData, JSONObject param, ShareListener listener);

    void shareModel(FragmentActivity activity, ShareModel shareModel, ShareListener listener);

    boolean launchMiniProgram(String userName, int type, String miniprogramPath, String transaction);

    void jumpThirdPlatform(Context context, JumpThirdPlatform thirdPlatform, Function0<Unit> canceled);

    /** A share's result, by the caller's platform code. */
    interface ShareListener {
        void onShareSuccess(int platform);

        void onShareFailed(int platform, int errorCode);

        void onShareError(int platform);

        void onShareCancel(int platform);
    }

    /** The server's screenshot share settings. */
    class ScreenShotConfig {
    }

    /** A third-party app to open. */
    class JumpThirdPlatform {
    }

    /** What to share with friends or to the moments feed. */
    class ShareModel {
        public WXModel mShareWXFriends;
        public WXModel mShareWXCircle;

        public static class WXModel {
            public String share_title;
            public String share_content;
            public String share_url;
            public String share_icon_url;
        }
    }
}
