package com.didi.sdk.business.core.msg.receiver;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.sdk.business.api.ApplicationHolder;
import com.didi.sdk.business.api.msg.model.ReceivedMsg;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.didi.sdk.business.core.msg.db.HomeMsgDb;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ForceOfflineReceiverTest {

    @Before
    public void setUp() {
        ApplicationHolder.getInstance().setApplication(RuntimeEnvironment.getApplication());
    }

    private static ReceivedMsg<HomeMsg> received(String id, String text) {
        HomeMsg msg = new HomeMsg();
        msg.mMsgId = id;
        msg.mText = text;
        ReceivedMsg<HomeMsg> received = new ReceivedMsg<>();
        received.data = msg;
        return received;
    }

    @Test
    public void receivedMessageIsKept() {
        new ForceOfflineReceiver().onReceived(received("m1", "Account paused"));
        shadowOf(Looper.getMainLooper()).idle();

        HomeMsg kept = HomeMsgDb.queryByMsgId("m1");
        assertNotNull(kept);
        assertEquals("Account paused", kept.mText);
    }

    @Test
    public void messageWithDisappearStrategyMarksTheOldOneAndIsNotKept() throws Exception {
        new ForceOfflineReceiver().onReceived(received("old", "first"));
        ReceivedMsg<HomeMsg> next = received("new", "second");
        next.data.mDisappearStrategy = new HomeMsg.DisappearStrategy();
        next.data.mDisappearStrategy.mDisappearType = 2;
        next.data.mDisappearStrategy.mDisappearMsgId = "old";
        new ForceOfflineReceiver().onReceived(next);

        await(() -> HomeMsgDb.queryByMsgId("old").mCouldCancel == 2);
        assertEquals(2, HomeMsgDb.queryByMsgId("old").mCouldCancel);
        assertNull(HomeMsgDb.queryByMsgId("new"));
    }

    @Test
    public void messageWithDisappearTypeOneDeletesTheOldOne() throws Exception {
        new ForceOfflineReceiver().onReceived(received("old", "first"));
        await(() -> HomeMsgDb.queryByMsgId("old") != null);
        ReceivedMsg<HomeMsg> next = received("new", "second");
        next.data.mDisappearStrategy = new HomeMsg.DisappearStrategy();
        next.data.mDisappearStrategy.mDisappearType = 1;
        next.data.mDisappearStrategy.mDisappearMsgId = "old";
        new ForceOfflineReceiver().onReceived(next);

        await(() -> HomeMsgDb.queryByMsgId("old") == null);
        assertNull(HomeMsgDb.queryByMsgId("new"));
    }
}
