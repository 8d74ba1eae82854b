package com.didi.sdk.wxentry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.didi.onekeyshare.callback.ShareErrorListener;
import com.didi.onekeyshare.callback.ShareListenerManager;
import com.didi.onekeyshare.entity.SharePlatform;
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
}
