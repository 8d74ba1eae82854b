package com.didi.sdk.business.core.msg.msgbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.didi.sdk.business.api.ApplicationHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The message box page, opened from outside a page (the smart call kit's message box launcher does so). */
@RunWith(RobolectricTestRunner.class)
public class MsgBoxActivityTest {

    @Test
    public void theMessageBoxOpensInANewTaskOfTheApplication() {
        Application app = ApplicationProvider.getApplicationContext();
        ApplicationHolder.getInstance().setApplication(app);

        MsgBoxActivity.launch();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MsgBoxActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        ActivityController<MsgBoxActivity> box = Robolectric.buildActivity(MsgBoxActivity.class, started).setup();
        try {
            assertTrue(box.get().getWindow().getDecorView().isShown());
        } finally {
            box.pause().stop().destroy(); // its list hears the message store: a later test's message would reach it
        }
    }
}
