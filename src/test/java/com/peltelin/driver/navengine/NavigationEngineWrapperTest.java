package com.peltelin.driver.navengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.didi.hawiinav.core.engine.AttachedPoint;
import com.didi.hawiinav.core.engine.NavEventListener;
import com.didi.hawiinav.core.engine.PointAction;
import com.didi.hawiinav.core.engine.car.CarNaviEngine;
import com.didi.hawiinav.hundredthirtysixfpxze.model.Route;
import com.didi.hawiinav.naviengine.NavigationEngineWrapper;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.core.model.NavLocationInfo;
import com.didi.navi.outer.navigation.NaviLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Guidance through the engine wrapper: locations reach the listener once the engine runs, which follows the started route. */
@RunWith(RobolectricTestRunner.class)
public class NavigationEngineWrapperTest {

    @Test
    public void theWrapperRunsTheEngineOnTheRouteAndPassesLocationsOn() {
        List<String> heard = new ArrayList<>();
        NavigationEngineWrapper wrapper = new NavigationEngineWrapper(ApplicationProvider.getApplicationContext());
        wrapper.setCarEngine(new CarNaviEngine());
        wrapper.setNavEventListener(new Events(heard));
        wrapper.setLocationListener((location, code, msg) -> heard.add("fix " + location.latitude));
        NaviLocation fix = new NaviLocation();
        fix.latitude = 40.0;

        wrapper.onLocationChanged(fix, 0, "");
        assertTrue(heard.isEmpty());

        Route route = new Route(10, 500);
        route.routeId = 7;
        route.routeName = "Ring road";
        wrapper.startNavigation(route);
        wrapper.onLocationChanged(fix, 0, "");
        assertEquals(List.of("start hawii_engine", "fix 40.0"), heard);
        assertSame(route, wrapper.getCurrentRoute());
        assertTrue(wrapper.isGuidanceActive());
        assertEquals("Ring road", wrapper.getStatusText(0));
        assertEquals(7, wrapper.getNavigationInfo(0).routeId);

        wrapper.stopNavigation();
        assertNull(wrapper.getCurrentRoute());
        assertFalse(wrapper.isGuidanceActive());
        assertNull(wrapper.getNavigationInfo(0));
    }

    private static final class Events implements NavEventListener {
        private final List<String> heard;

        Events(List<String> heard) {
            this.heard = heard;
        }

        @Override
        public void startEvent(String name) {
            heard.add("start " + name);
        }

        @Override
        public void recordTime(long timeStampMills, String from) {
        }

        @Override
        public int queryEventCode(NavLocationInfo info) {
            return 0;
        }

        @Override
        public void startEventValues(String name, int engineSeqType, long[] extra) {
        }

        @Override
        public void startArrived(String name, NavArrivedEventBackInfo info) {
        }

        @Override
        public void startEventValue(String name, int on) {
        }

        @Override
        public void startEventText(String name, String engine) {
        }

        @Override
        public void endEventValue(String name, int on) {
        }

        @Override
        public void notifyArrived(String name, NavArrivedEventBackInfo info) {
        }

        @Override
        public void notifyEventText(String name, String allFile) {
        }

        @Override
        public void notifyEvent(String name, int result) {
        }

        @Override
        public void notifyEventValue(String name, int phoenixInit) {
        }

        @Override
        public void notifyPoint(String name, AttachedPoint beginPoint, PointAction beginPointAction, boolean init) {
        }

        @Override
        public void reset() {
        }
    }
}
