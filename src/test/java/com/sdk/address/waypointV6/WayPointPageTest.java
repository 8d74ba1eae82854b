package com.sdk.address.waypointV6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.peltelin.driver.backend.BackendServer;
import com.sdk.address.AddressLists;
import com.sdk.address.AddressSdk;
import com.sdk.address.R;
import com.sdk.address.waypointV6.entity.WayPointResult;
import com.sdk.address.waypointV6.widget.WayPointHeaderViewV6;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.WayPointDataPair;
import com.sdk.poibase.model.RpcPoi;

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
        System.setProperty("driver.host", BackendServer.shared().url());
        PoiSelectParam<?, ?> param = AddressLists.destinationParam("u-way");
        RpcPoi start = param.startPoiAddressPair.rpcPoi;
        start.base_info.poi_id = "p-start";
        param.currentAddress = start.base_info;
        param.searchTargetAddress = start.base_info;
        WayPointDataPair pickup = new WayPointDataPair(1, true, start);
        pickup.isEnableEdit = false;
        param.wayPointDataPairList = new ArrayList<>();
        param.wayPointDataPairList.add(pickup);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AddressSdk.create(host).launchWayPoint(host, param, 7, false);
        Intent opened = shadowOf(host).getNextStartedActivityForResult().intent;
        WayPointActivityV6 page = Robolectric.buildActivity(WayPointActivityV6.class, opened).setup().get();
        WayPointHeaderViewV6 header = page.findViewById(R.id.way_point_header_view_title);
        ShadowLooper.idleMainLooper();
        header.getCurrentFocusCityAddressItem().getSearchAddressEditTextErasable().setText("Maple");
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
}
