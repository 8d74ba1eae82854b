package com.didi.sdk.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Marker;
import com.didi.common.map.model.animation.ScaleAnimation;
import com.didi.sdk.event.BaseEvent;
import com.didi.sdk.event.EventReceiver;
import com.didi.sdk.map.common.base.DestinationAddressListener;
import com.didi.sdk.map.common.base.model.CommonAddressResult;
import com.didi.sdk.map.common.base.model.HpCommonPoiMarker;
import com.didi.sdk.map.common.base.model.MapHost;
import com.didi.sdk.map.common.base.model.SearchParam;
import com.didi.sdk.map.common.hundredthirtysixfpxze.DepartureLocationStore;
import com.didi.sdk.map.common.hundredthirtysixqveafzck.DestinationStore;
import com.didi.sdk.map.mappoiselect.DepartureController;
import com.didi.sdk.map.mappoiselect.DepartureType;
import com.didi.sdk.map.mappoiselect.extra.IDepartureParamModel;
import com.didi.sdk.map.mappoiselect.model.DepartureAddress;
import com.didi.sdk.store.Listener;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.testing.Await;
import com.peltelin.driver.testing.SignedInStart;
import com.sdk.address.address.confirm.search.DestinationSearchPin;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.endInfor.DestinationPointInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The map pages' pins from the signed-in start: the departure pin a page drives, and the destination store. */
@RunWith(RobolectricTestRunner.class)
public class MapPinsTest {
    private final List<String> heard = new CopyOnWriteArrayList<>();
    private final List<BaseEvent> events = new CopyOnWriteArrayList<>();
    private final Object receiver = new Object() {
        @EventReceiver
        public void onReceive(BaseEvent event) {
            events.add(event);
        }
    };
    private Context context;
    private Map map;
    private DepartureController departure;
    private DestinationSearchPin destinationPin;

    @Before
    public void setUp() throws Exception {
        BackendServer server = BackendServer.shared();
        System.setProperty("driver.host", server.url());
        SignedInStart.start(server);
        context = ApplicationProvider.getApplicationContext();
        map = new Map(context, MapVendor.DIDI);
        // The departure store is made once per process: a pin an earlier test left open keeps its address there.
        DepartureLocationStore.getInstance().clear();
        DepartureLocationStore.getInstance().setMoving(false);
    }

    @After
    public void tearDown() throws Exception {
        if (departure != null) {
            departure.destroy();
        }
        if (destinationPin != null) {
            destinationPin.destroy();
        }
        DepartureLocationStore.getInstance().setRequestSrcType("default");
        DestinationStore.getInstance().unregister(receiver);
        DestinationStore.getInstance().clear();
        SignedInStart.forget();
        System.clearProperty("driver.host");
    }

    @Test
    public void departurePinTellsThePageItsStartAndSnapsADragToARecommendedStart() {
        List<DepartureAddress> addresses = new CopyOnWriteArrayList<>();
        departure = new DepartureController(new IDepartureParamModel() {
            public Context getContext() { return context; }
            public Map getMap() { return map; }
            public int getProductId() { return 260; }
            public String getAccKey() { return "key"; }
            public int getAccessKeyId() { return 1; }
            public String getMapType() { return "dmap"; }
            public String getPhone() { return ""; }
            public String getUid() { return "7"; }
            public String getToken() { return "ticket"; }
            public long getTimestamp() { return 0; }
            public boolean isGlobalRequest() { return false; }
            public RpcPoi getStartPoi() { return null; }
            public RpcPoi getEndPoi() { return null; }
            public DepartureType getDepartureType() { return null; }
            public boolean isShowBubble() { return false; }
        });
        departure.addDepartureListener(new DepartureController.DepartureListener() {
            public void onDepartureLoading(LatLng latLng, String cityId) { heard.add("loading"); }
            public void onDepartureAddressChanged(DepartureAddress address) { heard.add("changed"); addresses.add(address); }
            public void onFetchAddressFailed(LatLng pinLoc) { heard.add("failed"); }
            public void onDepartureAddressRefreshed(DepartureAddress address) { heard.add("refreshed"); }
        });
        departure.start();
        departure.setDepartureLocation(new LatLng(39.9, 116.4), null, null, false, false, false, 18f);
        Await.await(() -> addresses.size() == 1);
        departure.refresh();

        assertEquals("[changed, refreshed]", heard.toString());
        assertEquals("39.9000N 116.4000E", addresses.get(0).getDisplayName());
        assertEquals("none", addresses.get(0).getSource());
        assertEquals(2, addresses.get(0).getRecommendPois().size());
        assertEquals("default", addresses.get(0).moveReason);

        departure.setDepartureLocation(new LatLng(39.90102, 116.4), null, null, true, true, false, 18f);
        Await.await(() -> addresses.size() == 2);

        assertEquals("39.9010N 116.4000E", addresses.get(1).getDisplayName());
        assertEquals("frontend", addresses.get(1).getSource());
        assertEquals("drag_map", addresses.get(1).moveReason);
        assertEquals(39.901, map.getCameraPosition().target.latitude, 1e-9);

        // A drag to a point with no recommended start near it is looked up, the pin bouncing meanwhile.
        departure.setDepartureLocation(new LatLng(39.95, 116.4), null, null, true, true, false, 18f);
        Marker pin = HpCommonPoiMarker.getMarker(new MapHost.Builder(context, map, 260, "key", "").build()).getMarker();
        assertTrue(pin.getAnimation() instanceof ScaleAnimation);
        Await.await(() -> addresses.size() == 3);

        assertNull(pin.getAnimation());
        assertEquals("39.9500N 116.4000E", addresses.get(2).getDisplayName());
        assertEquals(39.95, map.getCameraPosition().target.latitude, 1e-9);
    }

    @Test
    public void destinationQueryPostsTheDestinationAndKeepsItsEndPoints() {
        MapHost host = new MapHost.Builder(context, map, 260, "key", "destination_confirm_mode").build();
        DestinationStore store = DestinationStore.getInstance();
        store.register(receiver);
        store.setRequestSource("drag_map");
        LatLng point = new LatLng(31.2, 121.5);
        DestinationPointInfo[] answer = new DestinationPointInfo[1];
        store.requestDestination(host, new SearchParam(point), new Listener<DestinationPointInfo>() {
            @Override
            public void onSuccess(DestinationPointInfo result) {
                store.setDestinationPointInfo(result);
                store.onDestinationChanged(result, point, null, null, false, null, null);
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

    /** Sets the search page's destination pin at 31.2, 121.5: its news go to heard, its addresses to the list. */
    private void setDestinationPin(List<CommonAddressResult> addresses) {
        PoiSelectParam param = new PoiSelectParam();
        param.productid = 260;
        param.accKey = "key";
        destinationPin = new DestinationSearchPin(context, map);
        destinationPin.init(param);
        destinationPin.setListener(new DestinationAddressListener() {
            public void onStartDragging() { heard.add("drag"); }
            public void onDestinationLoading(LatLng latLng, String refer) { heard.add("loading"); }
            public void onDestinationAddressChanged(CommonAddressResult address) { heard.add("changed"); addresses.add(address); }
            public void onFetchAddressFailed(LatLng latLng, String refer) { heard.add("failed"); }
            public void onAddressFetched(CommonAddressResult address) { heard.add("fetched"); }
        });
        destinationPin.setDestinationLocation(new LatLng(31.2, 121.5), false, 18f, true, "search_poi");
    }

    /** A refused answer (errno 500) is the look-up's failure: the page hears it, no end points are kept. */
    @Test
    public void destinationPinOfTheSearchPageTellsThePageARefusedAnswerAsAFailedFetch() throws Exception {
        BackendServer.Route endInfo = BackendServer.shared().route("/mapapi/endinfo", r -> "{\"errno\":500,\"errmsg\":\"refused\"}");
        try {
            setDestinationPin(new CopyOnWriteArrayList<>());
            Await.await(() -> heard.contains("failed"));

            assertEquals("[loading, failed]", heard.toString());
            assertNull(DestinationStore.getInstance().getPoiList());
        } finally {
            BackendServer.shared().route("/mapapi/endinfo", endInfo);
        }
    }

    /** An answer that names no place at the pin and no drop-off point: the page hears a failed fetch. */
    @Test
    public void destinationPinOfTheSearchPageTellsThePageAnAnswerWithoutAPlaceAsAFailedFetch() throws Exception {
        BackendServer.Route endInfo = BackendServer.shared().route("/mapapi/endinfo", r -> "{\"errno\":0,\"errmsg\":\"ok\"}");
        try {
            setDestinationPin(new CopyOnWriteArrayList<>());
            Await.await(() -> heard.contains("failed"));

            assertEquals("[loading, failed]", heard.toString());
        } finally {
            BackendServer.shared().route("/mapapi/endinfo", endInfo);
        }
    }

    @Test
    public void destinationPinOfTheSearchPageTellsThePageTheAddressWhereItStands() {
        List<CommonAddressResult> addresses = new CopyOnWriteArrayList<>();
        setDestinationPin(addresses);
        Await.await(() -> addresses.size() == 1);

        assertEquals("[loading, changed]", heard.toString());
        assertEquals("31.2010N 121.5000E", addresses.get(0).getDisplayName());
        assertEquals(31.2, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(2, DestinationStore.getInstance().getPoiList().size());
    }
}
