package com.didi.mapbizinterface;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.didi.mapbizinterface.service.MapBizService;
import com.peltelin.driver.app.third.main.MainInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MapBizFacadeTest {

    @Test
    public void driverStartStartsTheMapBusinessKitOnTheMainThread() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        MapBizService.getInstance().init(null);

        // The facade is started from a background thread here: the kit starts only once the main
        // thread runs the posted start.
        Thread start = new Thread(() -> MapBizFacade.getInstance().init(app));
        start.start();
        start.join();
        assertNull(MapBizService.getInstance().getContext());
        ShadowLooper.idleMainLooper();
        assertSame(app, MapBizService.getInstance().getContext());

        MapBizService.getInstance().init(null);
        MainInitializer.init(app);
        assertSame(app, MapBizService.getInstance().getContext());
    }
}
