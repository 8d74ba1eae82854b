/*
 * Handles the requests and responses that the WeChat entry screen passes on. Both request types it
 * recognizes open the app's home screen. Each share response is logged, passed to
 * ShareCallbackManager and then mapped onto the current ShareListener as an error, a cancel or a
 * completion, using the platform last set through setSharePlatform. The entry activity is finished
 * after every response, whatever its code.
 */
package com.didi.sdk.wxentry;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.didi.onekeyshare.callback.ShareListenerManager;
import com.didi.onekeyshare.callback.ShareErrorListener;
import com.didi.onekeyshare.callback.listener.ShareListener;
import com.didi.onekeyshare.entity.SharePlatform;
import com.didi.sdk.wechatbase.WXEntryListener;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WXEntryHandler implements WXEntryListener {
    /**
     * Static, so every handler shares one value; it stays WXCHAT_PLATFORM until setSharePlatform
     * changes it.
     */
    private static SharePlatform sharePlatform = SharePlatform.WXCHAT_PLATFORM;

    public WXEntryHandler() {
    }

    public static void setSharePlatform(SharePlatform pl) {
        sharePlatform = pl;
    }

    @Override
    public void onReq(BaseReq req, Activity activity) {
        Log.e("WXEntryHandler", "onReq start " + req.getType());
        // Types 3 and 4 both go home; any other request type is only logged.
        switch(req.getType()) {
        case 3:
            this.goToMainActivity(activity);
            break;
        case 4:
            this.goToMainActivity(activity);
        }

    }

    private void goToMainActivity(Activity activity) {
        Intent i = new Intent();
        // An implicit intent resolved by the action "com.didi.home" in the default category; the
        // entry activity finishes itself after starting it.
        i.setAction("com.didi.home");
        i.addCategory("android.intent.category.DEFAULT");
        activity.startActivity(i);
        activity.finish();
        Log.e("WXEntryHandler", "onReq start goToMainActivity");
    }

    @Override
    public void onResp(BaseResp baseResp, Activity activity) {
        com.didi.sdk.log.LoggerFactory.getLogger("Plugin").info("微信分享回调" + baseResp.errCode + " " + baseResp.errStr, new Object[0]);
        ShareCallbackManager.getInstance().onResp(baseResp);
        switch(baseResp.errCode) {
        case -5:
        case -4:
        case -3:
            ShareListener callback = ShareListenerManager.getInstance().getShareListener();
            callback.onError(sharePlatform);
            // Listeners that also implement ShareErrorListener get the raw error code as well.
            if (callback instanceof ShareErrorListener) {
                ((ShareErrorListener)callback).onShareError(sharePlatform, baseResp.errCode);
            }
            break;
        case -2:
            ShareListenerManager.getInstance().getShareListener().onCancel(sharePlatform);
            break;
        case 0:
            ShareListenerManager.getInstance().getShareListener().onComplete(sharePlatform);
        }

        activity.finish();
    }
}
