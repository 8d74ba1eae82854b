package com.peltelin.driver.navengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.didi.hawaii.utils.StorageUtils;
import com.didi.hawiinav.core.engine.car.CarEngineOptions;
import com.didi.hawiinav.core.engine.car.Config;
import com.didi.hawiinav.core.locator.MapLocationProvider;
import com.didi.hawiinav.hundredthirtysixfpxze.model.Route;
import com.didi.hawiinav.hundredthirtysixgazjqjmf.NavDataSource;
import com.didi.hawiinav.hundredthirtysixgazjqjmf.NavOptions;
import com.didi.hawiinav.hundredthirtysixgazjqjmf.NavigationManager;
import com.didi.hawiinav.outer.config.NavConfig;
import com.didi.hawiinav.outer.navigation.NaviManager;
import com.didi.hawiinav.swig.swig_hawiinav_didiConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/** The navigation environment: its folder is made on init, and the engine runs the started route. */
@RunWith(RobolectricTestRunner.class)
public class NavigationManagerTest {
    /** A phone without shared storage. */
    @Implements(android.os.Environment.class)
    public static class NoSharedStorage extends ShadowEnvironment {
        @Implementation
        protected static File getExternalStorageDirectory() {
            return null;
        }
    }

    @Test
    public void theEnvironmentMakesItsFolderAndTheEngineFollowsTheStartedRoute() {
        Application app = ApplicationProvider.getApplicationContext();
        NavDataSource source = new NavDataSource() {
            @Override
            public boolean isReady() {
                return true;
            }

            @Override
            public MapLocationProvider getLocationProvider() {
                return null;
            }

            @Override
            public CarEngineOptions getCarOptions() {
                return new CarEngineOptions();
            }
        };
        NavigationManager manager = new NavigationManager();
        manager.init(new NavOptions(source, new Config()), app);
        manager.setConfig(new NavConfig());
        assertTrue(new File(StorageUtils.getRootDir() + "/hawii/nv").isDirectory());

        Route route = new Route(10, 500);
        route.routeId = 42;
        route.routeName = "Ring road";
        manager.startNav(route, false);
        assertEquals(42, manager.getNavInfo().routeId);
        assertEquals(swig_hawiinav_didiConstants.NG_RET_OK, manager.getStatusOf(route));
        assertEquals(swig_hawiinav_didiConstants.NG_RET_FAIL, manager.getStatusOf(new Route(10, 500)));

        manager.stopNav();
        assertNull(manager.getNavInfo());
    }

    @Test
    @org.robolectric.annotation.Config(shadows = NoSharedStorage.class)
    public void theEngineFollowsTheStartedRouteWithoutSharedStorage() {
        Application app = ApplicationProvider.getApplicationContext();
        NavigationManager manager = new NavigationManager();
        manager.init(new NavOptions(new NaviManager(app, null), new Config()), app);
        Route route = new Route(10, 500);
        route.routeId = 42;
        manager.startNav(route, false);
        assertEquals(42, manager.getNavInfo().routeId);
    }
}
