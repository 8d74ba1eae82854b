package com.didi.map.setting.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.ApplicationHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The map quick-settings window as the navigation page opens it (launch): the driver turns the traffic
 * off and closes it; the window goes, the change is kept where the navigation reads it and announced.
 */
@RunWith(RobolectricTestRunner.class)
public class MapQuickSettingWindowTest {
    private BroadcastReceiver receiver;

    /** The settings manager is made once per process: one made in an earlier test would keep that test's stores. */
    @Before
    public void forgetManager() throws Exception {
        Field instance = SettingConfigManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void tearDown() {
        if (receiver != null) {
            LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).unregisterReceiver(receiver);
        }
    }

    @Test
    public void theDriversChangeInTheQuickSettingsWindowIsKeptAndAnnouncedWhenItCloses() {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationHolder.getInstance().setApplication(app);
        List<String> announced = new ArrayList<>();
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                announced.add(intent.getStringExtra("setting_nav_tag"));
            }
        };
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver,
                new IntentFilter("android.intent.action.SettingDirectionReceiver"));

        MapQuickSettingWindowActivity.launch();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MapQuickSettingWindowActivity.class.getName(), opened.getComponent().getClassName());
        MapQuickSettingWindowActivity window = Robolectric.buildActivity(MapQuickSettingWindowActivity.class, opened).setup().get();
        Dialog dialog = ((DialogFragment) window.getSupportFragmentManager().findFragmentByTag("map_quick_setting")).getDialog();
        dialog.findViewById(R.id.map_quick_setting_icon_traffic).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.map_quick_setting_window_close_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(window.isFinishing());
        assertFalse(SettingConfigManager.getInstance(app).isTrafficOn());
        assertEquals(List.of("traffic"), announced);
    }
}
