package com.didi.sdk.business.core.msg.msgbox.helper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.didi.sdk.business.core.msg.msgbox.MsgBoxActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A message's jump: a portal without a link goes by its type, here to the message box page. */
@RunWith(RobolectricTestRunner.class)
public class MsgBoxJumpHelperTest {

    @Test
    public void anOrderTypedPortalOpensTheMessageBoxAtTheMessage() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        HomeMsg msg = new HomeMsg();
        msg.mMsgId = "m-42";
        msg.mPortalType = MsgBoxJumpHelper.TYPE_ORDER;

        MsgBoxJumpHelper.handleClick(page, msg, MsgBoxJumpHelper.LOCATION_PORTAL);

        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(MsgBoxActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("m-42", started.getStringExtra("idx"));
    }
}
