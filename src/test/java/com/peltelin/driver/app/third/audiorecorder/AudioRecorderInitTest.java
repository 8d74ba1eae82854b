package com.peltelin.driver.app.third.audiorecorder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceProvider;
import com.didi.unifylogin.store.LoginStore;
import com.didichuxing.foundation.service.ServiceLoader;
import com.google.gson.Gson;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AudioRecorderInitTest {

    @Before
    @After
    public void clearCurrentOrder() {
        OrderCache.getInstance().setCurrentOrder(null);
    }

    @Test
    public void theStartHandsTheAppsManagersToTheRecorderService() {
        Application app = ApplicationProvider.getApplicationContext();
        LoginStore.getInstance().setUid("42");
        LoginStore.getInstance().save("tk-3");
        AudioRecorderInitHelper.init(app, true);
        AudioRecordServiceProvider service = ServiceLoader.load(AudioRecordServiceProvider.class).get();
        assertTrue(service.isInitialized());

        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Offline and no order served: the mic check doesn't ask the page.
        service.checkMicPermission(0, page, null);
        assertNull(shadowOf(page).getLastRequestedPermission());

        // An order in service in the order cache: the check asks for the mic.
        OrderCache.getInstance().setCurrentOrder(new Gson().fromJson(
                "{\"order_id\":\"o-9\",\"order_status\":1}", NOrderInfo.class));
        service.checkMicPermission(0, page, null);
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO},
                shadowOf(page).getLastRequestedPermission().requestedPermissions);
    }
}
