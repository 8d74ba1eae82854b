/*
 * Implements the share service on top of ShareManager and the WeChat SDK. Each share method builds
 * a OneKeyShareInfo through buildShareInfo, which fills title, content, url and the extra map. It
 * then picks chat or moments and hands off to ShareManager. Listeners are wrapped in
 * ShareCallbackAdapter so results come back tagged with the int platform code (1 for moments, 0 or
 * any other value for chat). Bitmap shares go through ScreenShotHelper, which downscales the image
 * and saves it to a file, so a path is sent in place of raw pixels. Mini-program launch and the
 * third-party jump dialog are passed straight to the WeChat API and JumpThirdPlatformDialog.
 */
package com.didi.sdk.foundation.share;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.didi.onekeyshare.callback.ICallback;
import com.didi.onekeyshare.entity.OneKeyShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;
import com.didi.sdk.business.api.AccessKeyProvider;
import com.didi.sdk.business.api.AppConfigProvider;
import com.didi.sdk.business.api.AppContextHolder;
import com.didi.sdk.business.api.ShareServiceProvider;
import com.didi.sdk.business.api.WxAppIdSwitch;
import com.didi.sdk.foundation.share.view.JumpThirdPlatformDialog;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

@ServiceProvider(value = ShareServiceProvider.class)
public class ShareServiceImpl implements ShareServiceProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public void updateScreenShotConfig(ShareServiceProvider.ScreenShotConfig config) {

    }

    @Override
    public void shareWithImageUrl(int platform, @NonNull FragmentActivity activity,
                                       @Nullable String title, @Nullable String content, @NonNull String url,
                                       @Nullable String imageUrl, @Nullable JSONObject param,
                                       @Nullable ShareListener listener) {
        OneKeyShareInfo info = buildShareInfo(title, content, url, param);
        // Only 1 selects moments; every other value, including unknown ones, shares to chat.
        info.platform = (platform == 1) ? SharePlatform.WXMOMENTS_PLATFORM : SharePlatform.WXCHAT_PLATFORM;
        info.imageUrl = imageUrl;
        // Without a listener no adapter is made and ShareManager receives null.
        ShareCallbackAdapter callback = listener != null ? new ShareCallbackAdapter(platform, listener) : null;
        ShareManager.shareToWxDirectly(activity, info, callback);
    }

    @Override
    public void shareWithBitmap(int platform, @NonNull FragmentActivity activity,
                                       @Nullable String title, @Nullable String content, @NonNull String url,
                                       @Nullable Bitmap imageData, @Nullable JSONObject param,
                                       @Nullable ShareListener listener) {
        OneKeyShareInfo info = buildShareInfo(title, content, url, param);
        info.platform = (platform == 1) ? SharePlatform.WXMOMENTS_PLATFORM : SharePlatform.WXCHAT_PLATFORM;

        info.imageData = imageData;

        // A null bitmap skips scaling and file saving, so info goes out with neither imageData nor
        // imagePath set.
        if (info.imageData != null) {
            ScreenShotHelper screenShotHelper = ScreenShotHelper.getInstance();
            Bitmap scaledBitmap = screenShotHelper.scaleBitmapTo10Mb(info.imageData);
            if (scaledBitmap != null && scaledBitmap.getWidth() > 0 && scaledBitmap.getHeight() > 0) {
                // Passing true also inserts the image into the media store on Android Q and later.
                String iconPath = screenShotHelper.saveBitmapToFile(scaledBitmap, true);
                if (iconPath != null) {
                    // Clearing imageData makes the file path the only image source for the share.
                    info.imageData = null;
                    info.imagePath = iconPath;
                } else {
                    // If saving failed, the scaled bitmap is still shared in memory.
                    info.imageData = scaledBitmap;
                }
            } else {
                // Reached when the scaled bitmap has a zero width or height; it is passed on as
                // is.
                info.imageData = scaledBitmap;
            }
        }

        ShareCallbackAdapter callback = listener != null ? new ShareCallbackAdapter(platform, listener) : null;
        ShareManager.shareToWxDirectly(activity, info, callback);
    }

    /**
     * Friends takes priority when both models are set. If neither is set, nothing is shared and
     * the listener is never called.
     */
    @Override
    public void shareModel(@NonNull FragmentActivity activity, @NonNull ShareModel shareModel, @Nullable ShareListener listener) {
        ShareServiceProvider.ShareModel.WXModel mShareWXFriends = shareModel.mShareWXFriends;
        ShareServiceProvider.ShareModel.WXModel wxModel = null;
        SharePlatform platform = null;
        if (mShareWXFriends != null) {
            platform = SharePlatform.WXCHAT_PLATFORM;
            wxModel = shareModel.mShareWXFriends;
        } else if (shareModel.mShareWXCircle != null) {
            platform = SharePlatform.WXMOMENTS_PLATFORM;
            wxModel = shareModel.mShareWXCircle;
        }
        if (wxModel != null && platform != null) {
            // Maps the platform back to the same 1/0 code that the other share methods receive
            // from callers.
            int from = platform == SharePlatform.WXMOMENTS_PLATFORM ? 1 : 0;
            ShareCallbackAdapter callback = listener != null ? new ShareCallbackAdapter(from, listener) : null;
            ShareManager.showWXShare(activity, wxModel.share_title, wxModel.share_content, wxModel.share_url, wxModel.share_icon_url,
                    null, platform, callback);
        }
    }

    /**
     * Returns the result of sendReq, or false when no API object was created; the WeChat app id
     * comes from AccessKeyProvider on every call.
     */
    @Override
    public boolean launchMiniProgram(String userName, int type, String miniprogramPath, String transaction) {
        IWXAPI api = WXAPIFactory.createWXAPI(AppContextHolder.getInstance().getContext(), AccessKeyProvider.getInstance().getWeChatAppId());
        if (api != null) {
            WXLaunchMiniProgram.Req launchMiniProgramReq = new WXLaunchMiniProgram.Req();
            launchMiniProgramReq.userName = userName;
            launchMiniProgramReq.miniprogramType = type;
            launchMiniProgramReq.path = miniprogramPath;
            launchMiniProgramReq.transaction = transaction;
            return api.sendReq(launchMiniProgramReq);
        }
        return false;
    }

    @Override
    public void jumpThirdPlatform(Context context, JumpThirdPlatform thirdPlatform, Function0<Unit> canceled) {
        JumpThirdPlatformDialog.show(context, thirdPlatform, canceled);
    }

    /**
     * Builds a fresh extra map for each call. The WeChat app id is added only when WxAppIdSwitch
     * is on. A non-null param marks the share as a mini program, and its missing keys become empty
     * strings through optString.
     */
    private OneKeyShareInfo buildShareInfo(String title, String content, String url, JSONObject param) {
        OneKeyShareInfo info = new OneKeyShareInfo();
        info.title = title;
        info.content = content;
        info.url = url;
        info.extra = new HashMap<>();

        if (WxAppIdSwitch.INSTANCE.isEnabled()) {
            info.extra.put("wxAppId", AppConfigProvider.getInstance().getWeChatConfig().getAppId());
        }
        if (param != null) {
            info.extra.put("appId", param.optString("appId"));
            info.extra.put("path", param.optString("path"));
            info.extra.put("miniprogramType", param.optString("miniprogramType"));
            info.type = "miniApp";
        }
        return info;
    }

    /**
     * Forwards each callback to ShareListener using the int code fixed at construction, ignoring
     * the SharePlatform argument. It is created only with a non-null listener, so listener is
     * never null here.
     */
    private static class ShareCallbackAdapter implements ICallback.IPlatformShareCallback, ICallback.ShareErrorListener {

        private int platformCode;
        private ShareListener listener;

        public ShareCallbackAdapter(int platformCode, ShareListener listener) {
            this.platformCode = platformCode;
            this.listener = listener;
        }

        @Override
        public void onShareError(SharePlatform sharePlatform, int errNum) {
            // Only this path passes WeChat's error number on.
            listener.onShareFailed(platformCode, errNum);
        }

        @Override
        public void onComplete(SharePlatform sharePlatform) {
            listener.onShareSuccess(platformCode);
        }

        @Override
        public void onFailed(SharePlatform sharePlatform) {
            // A plain failure maps to onShareError, which carries no error number.
            listener.onShareError(platformCode);
        }

        @Override
        public void onCancel(SharePlatform sharePlatform) {
            listener.onShareCancel(platformCode);
        }
    }
}
