package com.didi.sdk.foundation.share;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.ShareServiceProvider;
import com.didichuxing.foundation.spi.ServiceLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareServiceTest {

    @Test
    public void aShareToThePlatformWithNoChannelFailsToTheCallerUnderItsPlatformCode() {
        List<String> heard = new ArrayList<>();
        ShareServiceProvider.ShareListener listener = new ShareServiceProvider.ShareListener() {
            @Override public void onShareSuccess(int platform) { heard.add("success " + platform); }
            @Override public void onShareFailed(int platform, int errorCode) { heard.add("failed " + platform); }
            @Override public void onShareError(int platform) { heard.add("error " + platform); }
            @Override public void onShareCancel(int platform) { heard.add("cancel " + platform); }
        };
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShareServiceProvider share = ServiceLoader.load(ShareServiceProvider.class).get();

        // No share channel is in the build (the WeChat channels wait with the sign-in part).
        share.shareWithImageUrl(1, page, "title", "text", "http://127.0.0.1/page", null, null, listener);
        ShareServiceProvider.ShareModel model = new ShareServiceProvider.ShareModel();
        model.mShareWXFriends = new ShareServiceProvider.ShareModel.WXModel();
        share.shareModel(page, model, listener);

        assertEquals(List.of("error 1", "error 0"), heard);
    }
}
