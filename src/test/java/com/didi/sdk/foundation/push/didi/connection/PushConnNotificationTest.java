package com.didi.sdk.foundation.push.didi.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.didi.sdk.business.api.ApplicationHolder;
import com.didi.sdk.foundation.push.didi.DiPushManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushConnNotificationTest {

    private static Notification showState(Application app, Runnable ask) {
        ask.run();
        Intent started = shadowOf(app).getNextStartedService();
        PushConnService service = Robolectric.buildService(PushConnService.class, started).create().startCommand(0, 1).get();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(service).getLastForegroundNotification();
    }

    @Test
    public void theLinkServiceShowsItsStateInTheForegroundAndTellsTheOfflineReceivers() {
        Application app = ApplicationProvider.getApplicationContext();
        ApplicationHolder.getInstance().setApplication(app);
        List<String> heard = new ArrayList<>();
        DiPushManager.INSTANCE.registerOfflineReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getAction());
            }
        });

        Notification connecting = showState(app, PushConnService::showConnectingNotification);
        assertNotNull(connecting);
        assertEquals("正在连接服务器…", shadowOf(connecting).getContentText().toString());
        assertEquals(List.of("action_link_state_offline"), heard);

        // Asked to show "connected" while the link is down: the live link wins, it still connects.
        Notification connected = showState(app, PushConnService::showConnectedNotification);
        assertEquals("正在连接服务器…", shadowOf(connected).getContentText().toString());
    }
}
