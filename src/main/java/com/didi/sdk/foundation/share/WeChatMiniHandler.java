/*
 * Handles requests that WeChat sends into the app. When WeChat opens the app with a
 * ShowMessageFromWX request, it builds the launch intent, sets the message's messageExt as the
 * intent data URI and starts the activity through AppLauncher. Other request types and all
 * responses are ignored.
 */
package com.didi.sdk.foundation.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.didi.sdk.business.api.AppLauncher;
import com.didi.sdk.business.api.Logger;
import com.didi.sdk.wechatbase.WXEntryListener;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

public class WeChatMiniHandler implements WXEntryListener {

    private static final String TAG = "WeChatMiniHandler -> ";

    @Override
    public void onReq(BaseReq req, Activity activity) {
        if (req instanceof ShowMessageFromWX.Req) {
            Logger.getInstance().info(TAG, "App launched by WeChat.");
            AppLauncher machService = AppLauncher.getInstance();
            ShowMessageFromWX.Req message = (ShowMessageFromWX.Req) req;
            WXMediaMessage msg = message.message;
            Intent intent = machService.getLaunchIntent(activity);
            // If parsing throws, the exception is printed and the intent data is set to null, so
            // the app still launches without a URI.
            Uri uri = parseUri(msg.messageExt);
            intent.setData(uri);
            machService.startActivity(activity, intent);
        }
    }

    /**
     * Turns any parsing exception into a null return instead of letting it reach onReq.
     */
    private Uri parseUri(String uriStr) {
        try {
            return Uri.parse(uriStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onResp(BaseResp resp, Activity activity) {
    }
}
