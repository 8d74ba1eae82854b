package com.didi.sdk.business.core.msg.msgbox.view.msglist.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.didi.sdk.business.api.ApplicationHolder;
import com.didi.sdk.business.core.msg.api.MsgCenter;
import com.didi.sdk.business.core.msg.api.config.MsgCenterConfig;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.didi.sdk.business.core.msg.api.model.PagerInfo;
import com.didi.sdk.business.core.msg.msgbox.view.msglist.net.params.RequestParams;
import com.didi.sdk.business.core.msg.msgbox.view.msglist.net.params.RequestParamsManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** A message box tab's list, loaded through the host's message list service. */
@RunWith(RobolectricTestRunner.class)
public class MsgViewModelTest {

    @After
    public void tearDown() {
        MsgCenter.getInstance().init(null);
    }

    @Test
    public void aTabsFirstPageIsShownAndKeptForARefreshThatFails() {
        ApplicationHolder.getInstance().setApplication(ApplicationProvider.getApplicationContext());
        final boolean[] offline = {false};
        MsgCenter.getInstance().init(new MsgCenterConfig.Builder()
                .msgData((tabType, pageNo, pageSize, callback) -> {
                    if (offline[0]) {
                        callback.onReceiveError("list", null);
                        return;
                    }
                    PagerInfo page = new PagerInfo();
                    page.data = new PagerInfo.Data();
                    page.data.mList = new ArrayList<>();
                    for (int i = 0; i < pageSize; i++) {
                        HomeMsg msg = new HomeMsg();
                        msg.mMsgId = tabType + "-" + pageNo + "-" + i;
                        page.data.mList.add(msg);
                    }
                    callback.onReceiveResponse("list", page);
                })
                .build());

        MsgViewModel online = new MsgViewModel();
        online.requestListWithTabs(new RequestParamsManager(), new RequestParams(3, 0, 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, online.getHomeMsgList().getValue().size());
        assertEquals("3-1-0", online.getHomeMsgList().getValue().get(0).mMsgId);
        assertEquals(MsgViewModel.SHOW_LOAD_MORE, online.getMoreType().getValue());

        offline[0] = true;
        MsgViewModel refreshed = new MsgViewModel();
        refreshed.requestListWithTabs(new RequestParamsManager(), new RequestParams(3, 2, 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3-1-9", refreshed.getHomeMsgList().getValue().get(9).mMsgId);

        MsgViewModel plain = new MsgViewModel();
        plain.requestListWithTabs(new RequestParamsManager(), new RequestParams(3, 0, 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(plain.getHomeMsgList().getValue());
        assertEquals(MsgViewModel.HIDE_MORE, plain.getMoreType().getValue());
    }
}
