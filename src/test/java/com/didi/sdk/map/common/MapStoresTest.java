package com.didi.sdk.map.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.LatLng;
import com.didi.sdk.event.BaseEvent;
import com.didi.sdk.event.EventReceiver;
import com.didi.sdk.map.common.base.model.CommonAddressResult;
import com.didi.sdk.map.common.base.model.MapHost;
import com.didi.sdk.map.common.base.model.ReverseLocation;
import com.didi.sdk.map.common.base.model.SearchParam;
import com.didi.sdk.map.common.hundredthirtysixfpxze.DepartureLocationStore;
import com.didi.sdk.map.common.hundredthirtysixqveafzck.DestinationStore;
import com.didi.sdk.store.Listener;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.testing.Await;
import com.peltelin.driver.testing.SignedInStart;
import com.sdk.poibase.model.endInfor.DestinationPointInfo;
import com.sdk.poibase.model.poi.ReverseStationsInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The departure and destination stores from the signed-in start: a point's query, and the address they post. */
@RunWith(RobolectricTestRunner.class)
public class MapStoresTest {
    private final List<BaseEvent> events = new CopyOnWriteArrayList<>();
    private final Object receiver = new Object() {
        @EventReceiver
        public void onReceive(BaseEvent event) {
            events.add(event);
        }
    };
    private MapHost host;

    @Before
    public void setUp() throws Exception {
        BackendServer server = BackendServer.shared();
        System.setProperty("driver.host", server.url());
        SignedInStart.start(server);
        Context context = ApplicationProvider.getApplicationContext();
        host = new MapHost.Builder(context, new Map(context, MapVendor.DIDI), 260, "key", "departure_mode").build();
    }

    @After
    public void tearDown() throws Exception {
        DepartureLocationStore.getInstance().unregister(receiver);
        DepartureLocationStore.getInstance().clear();
        DestinationStore.getInstance().unregister(receiver);
        DestinationStore.getInstance().clear();
        SignedInStart.forget();
        System.clearProperty("driver.host");
    }

    @Test
    public void departureQueryPostsTheRecommendedStartAsTheAddress() {
        DepartureLocationStore store = DepartureLocationStore.getInstance();
        store.register(receiver);
        LatLng point = new LatLng(39.9, 116.4);
        ReverseLocation location = new ReverseLocation(point, null);
        ReverseStationsInfo[] answer = new ReverseStationsInfo[1];
        store.fetchStartInfo(host, null, location, new Listener<ReverseStationsInfo>() {
            @Override
            public void onSuccess(ReverseStationsInfo result) {
                store.updateStations(result);
                store.setStartInfo(result, point, null, result.searchId, "backend");
                answer[0] = result;
            }

            @Override
            public void onError(int errCode) {
                throw new AssertionError("start info failed: " + errCode);
            }
        });
        Await.await(() -> answer[0] != null);

        assertEquals("gcj02", location.coordinateType);
        assertEquals(2, store.getRecStartPoints().size());
        assertEquals(1, events.size());
        assertEquals(DepartureLocationStore.ACTION_MODIFY_DEPARTURE_ADDRESS, events.get(0).getAction());
        CommonAddressResult address = (CommonAddressResult) events.get(0).data;
        assertEquals("39.9010N 116.4000E", address.getDisplayName());
        assertEquals(address, store.getCurrentAddress());
        assertEquals("default", store.getRequestSrcType());
    }

    @Test
    public void destinationQueryPostsTheDestinationAndKeepsItsEndPoints() {
        DestinationStore store = DestinationStore.getInstance();
        store.register(receiver);
        store.setRequestSource("drag_map");
        LatLng point = new LatLng(31.2, 121.5);
        DestinationPointInfo[] answer = new DestinationPointInfo[1];
        store.requestDestination(host, new SearchParam(point), new Listener<DestinationPointInfo>() {
            @Override
            public void onSuccess(DestinationPointInfo result) {
                store.setDestinationPointInfo(result);
                store.onDestinationChanged(result, point, null, 0, false, null, null);
                answer[0] = result;
            }

            @Override
            public void onError(int errCode) {
                throw new AssertionError("destination failed: " + errCode);
            }
        });
        Await.await(() -> answer[0] != null);

        assertEquals(2, store.getPoiList().size());
        assertEquals(1, events.size());
        CommonAddressResult address = (CommonAddressResult) events.get(0).data;
        assertEquals("31.2010N 121.5000E", address.getDisplayName());
        assertSame(point, store.getLatLng());
        assertEquals("unknown", store.getRequestSource());
    }
}
