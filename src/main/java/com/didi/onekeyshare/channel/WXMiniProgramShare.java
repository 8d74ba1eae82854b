/*
 * Shares a WeChat mini program card into a chat session. share first records the callback and
 * platform. It resolves an app id from the extra map, then the key manager, then DEFAULT_APP_ID,
 * registers it with the SDK, and checks that WeChat is installed and recent enough; each failed
 * check shows a toast and reports through notifyError. It then downloads and compresses the
 * thumbnail on a pool thread. Back on the UI thread it either reports an image download error or
 * calls shareMiniProgram, which builds and sends the request and stores the callback in
 * ShareCallbackHolder.
 */
package com.didi.onekeyshare.channel;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.onekeyshare.AppKeyManager;
import cn.sharesdk.onekeyshare.R;

import com.didi.onekeyshare.callback.ICallback;
import com.didi.onekeyshare.callback.ShareCallbackHolder;
import com.didi.onekeyshare.entity.OneKeyShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;
import com.didi.sdk.wxentry.WXEntryHandler;
import com.didi.sdk.util.ToastHelper;
import com.didi.sdk.util.UiThreadHandler;
import com.didi.sdk.wechatbase.WXEventDispatcher;
import com.didi.share.ShareErrorCode;
import com.didi.util.ImageCompressor;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * <p>微信小程序分享渠道<p/>
 */
public class WXMiniProgramShare implements ShareChannel {
    /**
     * Last-resort app id, used when neither the extra map nor the key manager gives a non-empty
     * id; it is a public mutable static, so assigning it changes the fallback for every instance.
     */
    public static String DEFAULT_APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Created once per instance with the app id resolved on the first share; later shares reuse it
     * and only call registerApp with their own id.
     */
    private IWXAPI wxApi;
    private Context context;
    private SharePlatform platform;
    /**
     * 渠道结果回调
     */
    private ICallback.IPlatformShareCallback callback;
    /**
     * Set only when the callback also implements ShareErrorListener, so notifyError can pass an
     * error code; otherwise null.
     */
    private ICallback.ShareErrorListener errorListener;
    private ProgressDialog progressDialog;


    @Override
    public boolean supportsPlatform(String platformName) {
        // Reports no platform name as supported; WXShare in this document reaches this class by
        // creating it directly for the miniApp type.
        return false;
    }

    @Override
    public void share(Context context, OneKeyShareInfo info, ICallback.IPlatformShareCallback callback) {
        // Installs a new WXEntryHandler on the dispatcher on every share, before any check or
        // request.
        WXEventDispatcher.setEventHandler(new WXEntryHandler());
        // 分享平台信息
        platform = info.platform;
        this.callback = callback;
        if (callback instanceof ICallback.ShareErrorListener){
            errorListener = (ICallback.ShareErrorListener)callback;
        } else {
            errorListener = null;
        }
        this.context = context;
        String appId = null;
        // A non-empty WX_APP_ID entry in the extra map wins; a missing or empty value falls
        // through to the key manager's chat platform key.
        if (info.extra != null && !TextUtils.isEmpty(info.extra.get(MiniProgramKeys.WX_APP_ID))) {
            appId = info.extra.get(MiniProgramKeys.WX_APP_ID);
        } else {
            appId = AppKeyManager.getManager().getKey(context, SharePlatform.WXCHAT_PLATFORM);
        }
        if (TextUtils.isEmpty(appId)) {//如果没有，则使用默认的
            appId = DEFAULT_APP_ID;
        }
        // Only the first share builds the client, so its app id is fixed then, while registerApp
        // still runs each time with the current id.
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
        //开始下载缩略图
        downloadThumbAndShare(info);
    }

    /**
     * The callback is called unconditionally, while the error listener is called only when present
     * and receives the error code.
     */
    private void notifyError(int errCode){
        callback.onFailed(platform);
        if (errorListener != null){
            errorListener.onShareError(platform, errCode);
        }
    }

    public boolean isWxInstalled() {
        return wxApi.isWXAppInstalled();
    }

    protected boolean isSupportApi() {
        // Requires the API level reported by the installed WeChat to be at or above this fixed
        // threshold.
        return wxApi.getWXAppSupportAPI() >= 620756993;
    }

    /**
     * Runs the network read on AsyncTask's shared thread pool, so share returns before the
     * thumbnail exists; every outcome is handed back through UiThreadHandler.
     */
    private void downloadThumbAndShare(final OneKeyShareInfo info) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                URL url = null;
                byte[] prepareThumb = null;
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                InputStream is = null;
                try {
                    // A null or malformed imageUrl throws here and ends in the image download
                    // error below, as do I/O and security failures.
                    url = new URL(info.imageUrl);
                    is = url.openStream();
                    DataInputStream dis = new DataInputStream(is);
                    int length = -1;
                    byte[] buffer = new byte[1024];
                    // Copies the stream into the byte buffer in 1 KB chunks until read reports end
                    // of stream.
                    while ((length = dis.read(buffer)) > 0) {
                        baos.write(buffer, 0, length);
                    }
                    byte[] finalThumb = baos.toByteArray();
                    // If compress returns null, the same download error path below is taken as for
                    // a failed read.
                    prepareThumb = ImageCompressor.compress(finalThumb, false);
                } catch (MalformedURLException e) {
                    Log.e("SYNC getUpdate", "malformed url error", e);
                } catch (IOException e) {
                    Log.e("SYNC getUpdate", "io error", e);
                } catch (SecurityException e) {
                    Log.e("SYNC getUpdate", "security error", e);
                } finally {
                    // Only the network stream needs closing; a failure to close is logged and does
                    // not affect the result.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            Log.e("SYNC getUpdate", "close error", e);
                        }
                    }
                }

                // On any download or compression failure the task reports the failure to the
                // callback and the error listener on the main thread and returns.
                if (prepareThumb == null){
                    UiThreadHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            notifyError(ShareErrorCode.IMAGE_DOWNLOAD_FAILED);
                        }
                    });
                    return;
                }

                // Copied into a final local so the posted Runnable can capture it.
                final byte[] thumbData = prepareThumb;
                UiThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        shareMiniProgram(info, thumbData);
                    }
                });
            }
        });
    }

    private void shareMiniProgram(OneKeyShareInfo info, byte[] thumbData) {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl=info.url; // 兼容低版本的网页链接
        if (info.extra != null) {
            // userName receives the mini program id from the APP_ID entry, not the WeChat app id
            // under WX_APP_ID used for registration.
            miniProgramObj.userName = info.extra.get(MiniProgramKeys.APP_ID);
            miniProgramObj.path = info.extra.get(MiniProgramKeys.PATH);
            String miniprogramType = info.extra.get(MiniProgramKeys.MINI_PROGRAM_TYPE);
            // Only the strings "0", "1" and "2" set the type; any other value or a missing key
            // leaves the object's default.
            if (miniprogramType != null){
                switch (miniprogramType) {
                    case "0":
                        miniProgramObj.miniprogramType = 0; // 正式版:0，测试版:1，体验版:2
                        break;
                    case "1":
                        miniProgramObj.miniprogramType = 1;
                        break;
                    case "2":
                        miniProgramObj.miniprogramType = 2;
                        break;
                }
            }
        }

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = info.title;  // 小程序消息title
        msg.description = info.content;  // 小程序消息desc

        msg.thumbData = thumbData;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "";
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 目前支持会话
        req.message = msg;
        wxApi.sendReq(req);
        //分享回执
        ShareCallbackHolder.getInstance().setCallback(callback);
    }


    /**
     * Keys read from OneKeyShareInfo.extra; MINI_APP equals the info.type value that makes WXShare
     * hand the share to this class.
     */
    public interface MiniProgramKeys {
        // 小程序扩展key
        String MINI_APP = "miniApp";

        String WX_APP_ID = "wxAppId";
        String APP_ID = "appId";
        String PATH = "path";
        String MINI_PROGRAM_TYPE = "miniprogramType";
    }

    /**
     * Builds a new cancelable spinner dialog on each call and replaces the reference that
     * dismissLoading uses.
     */
    public void showLoading(Context context){
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(true);
        progressDialog.setIndeterminateDrawable(
                context.getResources().getDrawable(R.drawable.guarana_share_common_loading_progress_bar));
        progressDialog.show();
    }

    /**
     * Does nothing when no dialog was created or the dialog is already hidden.
     */
    private void dismissLoading(){
        if (progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

}
