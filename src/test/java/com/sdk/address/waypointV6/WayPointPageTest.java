package com.sdk.address.waypointV6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.peltelin.driver.backend.BackendServer;
import com.sdk.address.AddressLists;
import com.sdk.address.AddressSdk;
import com.sdk.address.report.ReportPoiActivity;
import com.sdk.address.R;
import com.sdk.address.waypointV6.entity.WayPointResult;
import com.sdk.address.waypointV6.widget.WayPointCityAndAddressContainerV6;
import com.sdk.address.waypointV6.widget.WayPointCompleteViewV6;
import com.sdk.address.waypointV6.widget.WayPointHeaderViewV6;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.WayPointDataPair;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class WayPointPageTest {

    @After
    public void clearHost() {
        System.clearProperty("driver.host");
    }

    /** The route's places, the page opened by the address kit: the fixed pick-up and the destination searched on the page, handed back together. */
    @Test
    public void aSearchedDestinationIsHandedBackWithThePickup() throws Exception {
        WayPointActivityV6 page = openAndSearch("Maple");
        View row = AddressLists.awaitFirstRow(page.findViewById(R.id.poi_one_address_rv), "Maple");
        String name = AddressLists.name(row);
        AddressLists.tap(row);

        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        WayPointResult result = (WayPointResult) shadowOf(page).getResultIntent().getSerializableExtra("ExtraWayPointResult");
        assertEquals(2, result.results.size());
        assertEquals("Pickup", result.results.get(0).rpcPoi.base_info.displayname);
        assertEquals(2, result.results.get(1).addressType);
        assertEquals(name, result.results.get(1).rpcPoi.base_info.displayname);
        assertEquals(WayPointDataPair.TYPE_END, result.results.get(1).sourceType);
    }

    /** A searched place reported as wrong: the list's report button opens the report page with the places found. */
    @Test
    public void aSearchedPlaceIsReportedAsWrong() throws Exception {
        WayPointActivityV6 page = openAndSearch("Maple");
        String name = AddressLists.name(AddressLists.awaitFirstRow(page.findViewById(R.id.poi_one_address_rv), "Maple"));
        page.findViewById(R.id.wrong_report_flow_reportV2).performClick();

        Intent opened = shadowOf(page).getNextStartedActivity();
        ReportPoiActivity report = Robolectric.buildActivity(ReportPoiActivity.class, opened).setup().get();
        ListView list = (ListView) ((ViewGroup) report.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(name, list.getAdapter().getItem(0));
        list.performItemClick(null, 0, 0);
        assertTrue(report.isFinishing());
    }

    /** A stop added between pick-up and destination: once it holds a place the Done button hands back all three. */
    @Test
    public void aStopAddedBeforeTheDestinationIsHandedBackOnDone() throws Exception {
        RpcPoiBaseInfo oak = new RpcPoiBaseInfo();
        oak.displayname = "Oak Street";
        oak.poi_id = "p-oak";
        oak.lat = 39.95;
        oak.lng = 116.45;
        WayPointActivityV6 page = open(new WayPointDataPair(2, false, new RpcPoi(oak)), true);
        WayPointHeaderViewV6 header = page.findViewById(R.id.way_point_header_view_title);
        ViewGroup items = header.findViewById(R.id.way_point_address_container);
        ((WayPointCityAndAddressContainerV6) items.getChildAt(0)).getMButtonWayPointAdd().performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(3, items.getChildCount());
        assertEquals(5, header.getCurrentFocusCityAddressItem().getAddressType());
        header.getCurrentFocusCityAddressItem().getSearchAddressEditTextErasable().setText("Maple");
        View row = AddressLists.awaitFirstRow(page.findViewById(R.id.poi_one_address_rv), "Maple");
        String name = AddressLists.name(row);
        AddressLists.tap(row);

        WayPointCompleteViewV6 done = page.findViewById(R.id.way_point_complete_view);
        assertFalse(page.isFinishing());
        assertTrue(done.isComplete());
        done.performClick();
        assertTrue(page.isFinishing());
        WayPointResult result = (WayPointResult) shadowOf(page).getResultIntent().getSerializableExtra("ExtraWayPointResult");
        assertEquals(3, result.results.size());
        assertEquals(5, result.results.get(1).addressType);
        assertEquals(name, result.results.get(1).rpcPoi.base_info.displayname);
        assertEquals("Oak Street", result.results.get(2).rpcPoi.base_info.displayname);
    }

    /** A host that hands no user-info callback: the page still searches and lists the places found. */
    @Test
    public void aSearchWithoutAUserInfoCallbackListsThePlaces() throws Exception {
        PoiSelectParam<?, ?> param = AddressLists.destinationParam("u-way");
        param.getUserInfoCallback = null;
        WayPointActivityV6 page = open(param, null, false);
        WayPointHeaderViewV6 header = page.findViewById(R.id.way_point_header_view_title);
        header.getCurrentFocusCityAddressItem().getSearchAddressEditTextErasable().setText("Maple");

        assertTrue(AddressLists.name(AddressLists.awaitFirstRow(page.findViewById(R.id.poi_one_address_rv), "Maple")).startsWith("Maple"));
        assertFalse(page.isFinishing());
    }

    /** The waypoint page as the address kit opens it, for a destination after a fixed pick-up, with the query typed. */
    private static WayPointActivityV6 openAndSearch(String query) throws Exception {
        WayPointActivityV6 page = open(null, false);
        WayPointHeaderViewV6 header = page.findViewById(R.id.way_point_header_view_title);
        header.getCurrentFocusCityAddressItem().getSearchAddressEditTextErasable().setText(query);
        return page;
    }

    /**
     * The waypoint page as the address kit opens it, after the pick-up: fixed, or, with a destination given, editable
     * too (the page then focuses the first row); with or without its Done button.
     */
    private static WayPointActivityV6 open(WayPointDataPair destination, boolean doneButton) throws Exception {
        return open(AddressLists.destinationParam("u-way"), destination, doneButton);
    }

    private static WayPointActivityV6 open(PoiSelectParam<?, ?> param, WayPointDataPair destination, boolean doneButton) throws Exception {
        System.setProperty("driver.host", BackendServer.shared().url());
        RpcPoi start = param.startPoiAddressPair.rpcPoi;
        start.base_info.poi_id = "p-start";
        param.currentAddress = start.base_info;
        param.searchTargetAddress = start.base_info;
        param.isShowWayPointCompleteButton = doneButton;
        WayPointDataPair pickup = new WayPointDataPair(1, true, start);
        pickup.isEnableEdit = destination != null;
        param.wayPointDataPairList = new ArrayList<>();
        param.wayPointDataPairList.add(pickup);
        if (destination != null) {
            param.wayPointDataPairList.add(destination);
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AddressSdk.create(host).launchWayPoint(host, param, 7, false);
        Intent opened = shadowOf(host).getNextStartedActivityForResult().intent;
        WayPointActivityV6 page = Robolectric.buildActivity(WayPointActivityV6.class, opened).setup().get();
        ShadowLooper.idleMainLooper();
        return page;
    }
}
