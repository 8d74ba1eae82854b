package com.didi.sdk.business.core.msg.msgbox.view.msglist.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.sdk.business.core.msg.api.MsgCenter;
import com.didi.sdk.business.core.msg.api.config.MsgCenterConfig;
import com.didi.sdk.business.core.msg.api.model.PagerInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PagerLoaderTest {

    @After
    public void tearDown() {
        MsgCenter.getInstance().init(null);
    }

    @Test
    public void pagesComeFromTheHostsMessageServiceAndErrorsReachTheListenerOnTheMainThread() {
        PagerInfo page = new PagerInfo();
        List<Object> heard = new ArrayList<>();
        MsgCenter.getInstance().init(new MsgCenterConfig.Builder()
                .msgData((tabType, pageNo, pageSize, callback) -> {
                    if (tabType == 1) {
                        callback.onReceiveResponse("page", page);
                    } else {
                        callback.onReceiveError("page", null);
                    }
                })
                .build());
        PagerLoader loader = new PagerLoader();
        loader.setListener(new PagerLoader.Listener() {
            @Override
            public void onReceiveError() {
                heard.add("error on " + Thread.currentThread().getName());
            }

            @Override
            public void dealRefreshData(PagerInfo pagerInfo) {
                heard.add(pagerInfo);
            }
        });

        loader.loadPage(1, 20);
        assertEquals(1, heard.size());
        assertSame(page, heard.get(0));

        loader.loadPage(2, 20);
        assertEquals("the error waits for the main thread", 1, heard.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("error on " + Looper.getMainLooper().getThread().getName(), heard.get(1));
    }
}
