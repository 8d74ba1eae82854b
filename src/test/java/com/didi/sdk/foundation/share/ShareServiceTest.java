package com.didi.sdk.foundation.share;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import cn.sharesdk.onekeyshare.R;

import com.didi.sdk.business.api.ShareServiceProvider;
import com.didi.share.ShareErrorCode;
import com.didichuxing.foundation.spi.ServiceLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareServiceTest {

    @Test
    public void aShareToWeChatReachesItsChannelAndFailsToTheCallerWhileWeChatIsNotInstalled() {
        List<String> heard = new ArrayList<>();
        ShareServiceProvider.ShareListener listener = new ShareServiceProvider.ShareListener() {
            @Override public void onShareSuccess(int platform) { heard.add("success " + platform); }
            @Override public void onShareFailed(int platform, int errorCode) { heard.add("failed " + platform + " " + errorCode); }
            @Override public void onShareError(int platform) { heard.add("error " + platform); }
            @Override public void onShareCancel(int platform) { heard.add("cancel " + platform); }
        };
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShareServiceProvider share = ServiceLoader.load(ShareServiceProvider.class).get();

        // The WeChat channel takes the share; WeChat is not on the device.
        share.shareWithImageUrl(1, page, "title", "text", "http://127.0.0.1/page", null, null, listener);
        ShareServiceProvider.ShareModel model = new ShareServiceProvider.ShareModel();
        model.mShareWXFriends = new ShareServiceProvider.ShareModel.WXModel();
        share.shareModel(page, model, listener);

        assertEquals(List.of("error 1", "failed 1 " + ShareErrorCode.NOT_INSTALLED,
                "error 0", "failed 0 " + ShareErrorCode.NOT_INSTALLED), heard);
        assertEquals(page.getString(R.string.tip_weixin_not_install), ShadowToast.getTextOfLatestToast());
    }
}
