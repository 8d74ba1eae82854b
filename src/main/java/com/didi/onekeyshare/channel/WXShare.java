/*
 * Shares web pages, images or plain text to WeChat chats or moments through the WeChat open SDK,
 * and hands the miniApp type to a new WXMiniProgramShare. share resolves and registers an app id,
 * checks installation and API level, and picks the scene from the platform. It then chooses the
 * content: a URL gives a webpage message, otherwise any image source gives an image message,
 * otherwise non-empty content gives a text message, and with none of these it reports
 * EMPTY_CONTENT. Remote images go through attachImage, which shows a loading view, downloads, and
 * sends from the download callback; local data is sent at once. sendMessage adds the scene and a
 * transaction to the request and stores the callback in ShareCallbackHolder.
 */
package com.didi.onekeyshare.channel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import cn.sharesdk.onekeyshare.AppKeyManager;
import cn.sharesdk.onekeyshare.R;

import com.didi.onekeyshare.callback.ICallback;
import com.didi.onekeyshare.callback.ShareCallbackHolder;
import com.didi.onekeyshare.entity.OneKeyShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;
import com.didi.onekeyshare.util.ImageDataUtils;
import com.didi.onekeyshare.util.ImageDownloader;
import com.didi.onekeyshare.util.ImageUtils;
import com.didi.onekeyshare.view.ShareLoadingView;
import com.didi.sdk.wxentry.WXEntryHandler;
import com.didi.sdk.util.ToastHelper;
import com.didi.sdk.wechatbase.WXEventDispatcher;
import com.didi.share.ShareErrorCode;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

/**
 * <p>微信分享渠道（好友、朋友圈）<p/>
 */
@ServiceProvider(value = ShareChannel.class)
public class WXShare implements ShareChannel {
    /**
     * Written straight into req.scene, so these must match the SDK's own scene values for chat and
     * moments.
     */
    private static final int WX_CHAT_SCENE = 0;
    private static final int WX_MOMENTS_SCENE = 1;
    public static String DEFAULT_APP_ID = "YOUR_WECHAT_APP_ID";
    private IWXAPI wxApi;
    private Context context;
    private SharePlatform platform;
    /**
     * Created lazily on the first share and reused; shown only while a remote image downloads.
     */
    private ShareLoadingView loadingView;
    /**
     * 渠道结果回调
     */
    private ICallback.IPlatformShareCallback callback;
    /**
     * 微信SDK 平台场景
     */
    private int scene;
    /**
     * 失败回调
     */
    private ICallback.ShareErrorListener errorListener;

    @Override
    public boolean supportsPlatform(String platformName) {
        // Claims both the chat and moments platform names; because the comparison is called on the
        // platform's name, a null argument yields false.
        return SharePlatform.WXCHAT_PLATFORM.getPlatformName().equals(platformName) || SharePlatform.WXMOMENTS_PLATFORM.getPlatformName().equals(platformName);
    }

    @Override
    public void share(Context context, OneKeyShareInfo info, ICallback.IPlatformShareCallback callback) {
        WXEventDispatcher.setEventHandler(new WXEntryHandler());
        // The miniApp type is handed off before any field here is touched, so this instance keeps
        // its previous callback, platform and scene.
        if (!TextUtils.isEmpty(info.type) && "miniApp".equals(info.type)) {
            WXMiniProgramShare wxMiniProgramShare = new WXMiniProgramShare();
            wxMiniProgramShare.share(context, info, callback);
            return;
        }
        // 分享平台信息
        platform = info.platform;
        this.callback = callback;
        if (callback instanceof ICallback.ShareErrorListener) {
            errorListener = (ICallback.ShareErrorListener) callback;
        } else {
            errorListener = null;
        }
        this.context = context;
        if (loadingView == null) {
            loadingView = new ShareLoadingView();
        }
        String appId = null;
        // Same app id order as the mini program channel: the wxAppId extra, then the key manager's
        // chat key, then DEFAULT_APP_ID.
        if (info.extra != null && !TextUtils.isEmpty(info.extra.get("wxAppId"))) {
            appId = info.extra.get("wxAppId");
        } else {
            appId = AppKeyManager.getManager().getKey(context, SharePlatform.WXCHAT_PLATFORM);
        }
        if (TextUtils.isEmpty(appId)) {//如果没有，则使用默认的
            appId = DEFAULT_APP_ID;
        }
        // Only the first share builds the client, so its app id is fixed then; registerApp runs on
        // every share with the current id.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(context, appId, false);
        }
        wxApi.registerApp(appId);
        if (!isWxInstalled()) {
            ToastHelper.showShortInfo(context, context.getString(R.string.tip_weixin_not_install));
            notifyError(ShareErrorCode.NOT_INSTALLED);
            return;
        }
        if (!isSupportApi()) {
            ToastHelper.showShortInfo(context, context.getString(R.string.tip_weixin_low_version));
            notifyError(ShareErrorCode.VERSION_TOO_LOW);
            return;
        }
        // Any other platform leaves scene at its previous value, or at 0 (chat) for a fresh
        // instance.
        if (info.platform == SharePlatform.WXCHAT_PLATFORM) {
            scene = WX_CHAT_SCENE;
        } else if (info.platform == SharePlatform.WXMOMENTS_PLATFORM) {
            scene = WX_MOMENTS_SCENE;
        }
        // Records the platform on WXEntryHandler statically before any request is sent.
        WXEntryHandler.setSharePlatform(platform);
        WXMediaMessage message = new WXMediaMessage();

        //当有分享url的情况下，优先分享webpage。
        if (!TextUtils.isEmpty(info.url)) {
            WXWebpageObject mediaObject = new WXWebpageObject();
            mediaObject.webpageUrl = info.url;

            message.title = info.title;
            message.description = info.content;
            message.mediaObject = mediaObject;
            // 图片链接
            if (!TextUtils.isEmpty(info.imageUrl)) {
                // Only starts the download; the message is sent later from attachImage's callback,
                // not here.
                attachImage(message, info.imageUrl);
            }
            // 图片本地路径
            else if (!TextUtils.isEmpty(info.imagePath) || info.imageData != null) {
                if (!TextUtils.isEmpty(info.imagePath)) {
                    // 生成缩略图
                    Bitmap thumb = BitmapFactory.decodeFile(info.imagePath);
                    // Passes a 250 by 250 target and CENTER scale type to ImageUtils.scaleBitmap;
                    // the result becomes the thumbnail.
                    Bitmap bitmap = ImageUtils.scaleBitmap(thumb,
                            250.0F, 250.0F, ImageView.ScaleType.CENTER, true);
                    message.setThumbImage(bitmap);
                } else if (info.imageData != null) {
                    message.setThumbImage(info.imageData);
                }
                message.mediaObject = mediaObject;
                sendMessage(message);
            } else {
                // With a URL but no image source, the webpage is sent without a thumbnail.
                sendMessage(message);
            }
        }
        // 图片
        else if (!(TextUtils.isEmpty(info.imageUrl) && TextUtils.isEmpty(info.imagePath) && info.imageData == null)) {
            WXImageObject mediaObject = new WXImageObject();
            // The image object is attached before any download so attachImage can recognise it and
            // fill imagePath in its callback.
            message.mediaObject = mediaObject;
            // 图片链接
            if (!TextUtils.isEmpty(info.imageUrl)) {
                message.title = info.title;
                message.description = info.content;
                attachImage(message, info.imageUrl);
            }
            // 图片本地路径
            else if (!TextUtils.isEmpty(info.imagePath) || info.imageData != null) {
                if (!TextUtils.isEmpty(info.imagePath)) {
                    // Local files go through toImagePath, which may turn the path into a content
                    // URI that WeChat can read.
                    mediaObject.imagePath = toImagePath(context, info.imagePath);
                } else if (info.imageData != null) {
                    // An in-memory bitmap is converted to bytes and carried as image data instead
                    // of a path.
                    mediaObject.imageData = ImageDataUtils.bitmapToBytes(info.imageData, true);
                }
                message.title = info.title;
                message.description = info.content;
                sendMessage(message);
            }
            //文字
        } else if (!TextUtils.isEmpty(info.content)){
            WXTextObject textObject = new WXTextObject();
            textObject.text = info.content;

            message.description = info.content;
            message.mediaObject = textObject;
            sendMessage(message);
        }else {
            notifyError(ShareErrorCode.EMPTY_CONTENT);
        }
    }

    /**
     * Both targets are null-checked, so an error before a callback is stored reaches only
     * whichever one is set.
     */
    private void notifyError(int errCode) {
        if (callback != null){
            callback.onFailed(platform);
        }
        if (errorListener != null) {
            errorListener.onShareError(platform, errCode);
        }
    }

    /**
     * On success the message is completed according to its media object type, sent, and then the
     * loading view is dismissed; on failure IMAGE_DOWNLOAD_FAILED is reported before dismissing.
     */
    private void attachImage(final WXMediaMessage message, String url) {
        loadingView.show(context);
        ImageDownloader.download(context, url, new ImageDownloader.DownloadCallback() {
            @Override
            public void onSuccess(String url, String localImagePath) {
                // For an image message the downloaded file becomes the image path; for a webpage
                // message it is decoded and scaled into the thumbnail.
                if (message.mediaObject instanceof WXImageObject) {
                    WXImageObject mediaObject = (WXImageObject) message.mediaObject;
                    mediaObject.imagePath = toImagePath(context, localImagePath);
                } else if (message.mediaObject instanceof WXWebpageObject) {
                    // 生成缩略图
                    Bitmap thumb = BitmapFactory.decodeFile(localImagePath);
                    Bitmap bitmap = ImageUtils.scaleBitmap(thumb,
                            250.0F, 250.0F, ImageView.ScaleType.CENTER, true);
                    message.setThumbImage(bitmap);
                }
                sendMessage(message);
                loadingView.dismiss();
            }

            @Override
            public void onFailure() {
                // 通知图片下载失败
                notifyError(ShareErrorCode.IMAGE_DOWNLOAD_FAILED);
                loadingView.dismiss();
            }
        });
    }

    private void sendMessage(final WXMediaMessage message){
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Every request uses the "webpage" prefix whatever the media type.
        req.transaction = createTransaction("webpage");
        req.message = message;
        req.scene = scene;
        wxApi.sendReq(req);
        // The callback is stored only after sendReq has been called.
        ShareCallbackHolder.getInstance().setCallback(callback);
    }
    /**
     * Appends the current milliseconds to type: with a clock value of 12345, "webpage" gives
     * "webpage12345" and null gives "12345".
     */
    protected static String createTransaction(String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public boolean isWxInstalled() {
        return wxApi.isWXAppInstalled();
    }

    protected boolean isSupportApi() {
        // Fixed minimum API level reported by WeChat for this channel; it is lower than the mini
        // program channel's threshold.
        return wxApi.getWXAppSupportAPI() >= 570425345;
    }

    /**
     * Returns "" for an empty path; otherwise it returns a content URI string when both WeChat and
     * Android meet the checks below, and the raw path in every other case.
     */
    public String toImagePath(final Context context, final String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        if (isSupportFileUri() && isAndroidNougatOrLater()) {
            // 通过 FileProvider 共享文件并授予微信读取权限
            File file = new File(path);
            Uri contentUri = FileProvider.getUriForFile(context, ImageUtils.getFileProviderAuthority(context), file);
            // Grants the WeChat package read access to this URI so it can open a file that belongs
            // to this app.
            context.grantUriPermission("com.tencent.mm", contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return contentUri.toString();
        } else {
            return path;
        }
    }

    public boolean isSupportFileUri() {
        // Fixed API level threshold that controls whether content URIs are used instead of raw
        // paths.
        return wxApi.getWXAppSupportAPI() >= 654314752;
    }

    public boolean isAndroidNougatOrLater() {
        // True on API 24 (Android N) and later.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
