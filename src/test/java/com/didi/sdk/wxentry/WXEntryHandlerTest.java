package com.didi.sdk.wxentry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.didi.onekeyshare.callback.ICallback;
import com.didi.onekeyshare.callback.ShareErrorListener;
import com.didi.onekeyshare.callback.ShareListenerManager;
import com.didi.onekeyshare.entity.OneKeyShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;
import com.didi.sdk.foundation.share.ShareManager;
import com.didi.sdk.wechatbase.WXEntryActivity;
import com.peltelin.driver.testing.WeChatAnswers;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WXEntryHandlerTest {

    private final List<String> heard = new ArrayList<>();

    private boolean answer(int errCode) {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        new WXEntryHandler().onResp(resp, page);
        return page.isFinishing();
    }

    @Test
    public void shareAnswerReachesTheListenerOfTheShareAndClosesThePage() {
        ShareListenerManager.getInstance().setShareListener(new ShareErrorListener() {
            @Override public void onShareError(SharePlatform p, int code) { heard.add("code " + code); }
            @Override public void onComplete(SharePlatform p) { heard.add("complete " + p); }
            @Override public void onError(SharePlatform p) { heard.add("error " + p); }
            @Override public void onCancel(SharePlatform p) { heard.add("cancel " + p); }
        });
        WXEntryHandler.setSharePlatform(SharePlatform.WXMOMENTS_PLATFORM);

        assertTrue(answer(0));
        assertTrue(answer(-2));
        assertTrue(answer(-4));
        assertTrue(answer(7));
        assertEquals(List.of("complete WXMOMENTS_PLATFORM", "cancel WXMOMENTS_PLATFORM",
                "error WXMOMENTS_PLATFORM", "code -4"), heard);
    }

    @Test
    public void weChatsAnswerToAShareReachesItsCallbackThroughTheAppsEntryPage() {
        Application app = ApplicationProvider.getApplicationContext();
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[] {new Signature("00")};
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        weChat.applicationInfo.metaData = new Bundle();
        weChat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x27000D00);
        shadowOf(app.getPackageManager()).installPackage(weChat);

        OneKeyShareInfo info = new OneKeyShareInfo();
        info.platform = SharePlatform.WXCHAT_PLATFORM;
        info.content = "Trip shared";
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShareManager.shareToWxDirectly(host, info, new ICallback.IPlatformShareCallback() {
            @Override public void onComplete(SharePlatform p) { heard.add("complete " + p); }
            @Override public void onFailed(SharePlatform p) { heard.add("failed " + p); }
            @Override public void onCancel(SharePlatform p) { heard.add("cancel " + p); }
        });
        assertEquals("com.tencent.mm", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());

        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = 0;
        Intent sent = WeChatAnswers.send(resp, "WXEntryActivity");
        assertEquals(WXEntryActivity.class.getName(),
                app.getPackageManager().resolveActivity(sent, 0).activityInfo.targetActivity);

        WXEntryActivity page = Robolectric.buildActivity(WXEntryActivity.class, sent).setup().get();
        assertEquals(List.of("complete WXCHAT_PLATFORM"), heard);
        assertTrue(page.isFinishing());
    }
}
