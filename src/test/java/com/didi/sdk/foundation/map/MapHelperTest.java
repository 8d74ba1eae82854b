package com.didi.sdk.foundation.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.core.app.ApplicationProvider;

import com.didi.sdk.business.api.ApplicationHolder;
import com.didichuxing.map.maprouter.sdk.base.OneKeyReport;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MapHelperTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private Application held;

    @Before
    public void handTheKitsTheApplication() {
        held = ApplicationHolder.getInstance().getApplication();
        // The delegate's base start hands the kits the application.
        ApplicationHolder.getInstance().setApplication(app);
        MapHelper.resetArrivalFlags();
        OneKeyReport.setReportListener(null);
    }

    @After
    public void giveItBack() {
        MapHelper.resetArrivalFlags();
        OneKeyReport.setReportListener(null);
        ApplicationHolder.getInstance().setApplication(held);
    }

    @Test
    public void theStartArrivalIsToldOnceUntilTheFlagsAreReset() {
        List<String> told = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                told.add(intent.getAction());
            }
        };
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver,
                new IntentFilter(MapHelper.ACTION_ARRIVAL_START_POSITION_BEFORE_200));
        try {
            MapHelper.recordStartPositionArrival();
            MapHelper.recordStartPositionArrival();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, told.size());

            MapHelper.resetArrivalFlags();
            MapHelper.recordStartPositionArrival();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2, told.size());
        } finally {
            LocalBroadcastManager.getInstance(app).unregisterReceiver(receiver);
        }
    }

    @Test
    public void theReportListenerGoesWithThePageThatSetIt() {
        ActivityController<FragmentActivity> first = Robolectric.buildActivity(FragmentActivity.class).setup();
        ActivityController<FragmentActivity> second = Robolectric.buildActivity(FragmentActivity.class).setup();
        MapHelper.setOneKeyReportListener(first.get());
        MapHelper.setOneKeyReportListener(second.get());
        assertEquals(second.get(), OneKeyReport.getReportListener().getActivity());

        first.destroy();
        assertNotNull(OneKeyReport.getReportListener());
        second.destroy();
        assertNull(OneKeyReport.getReportListener());
    }
}
