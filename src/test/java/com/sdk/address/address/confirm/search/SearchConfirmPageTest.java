package com.sdk.address.address.confirm.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.testing.Await;
import com.sdk.address.AddressLists;
import com.sdk.address.AddressSdk;
import com.sdk.address.R;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SearchConfirmPageTest {

    @After
    public void clearHost() {
        System.clearProperty("driver.host");
    }

    @Test
    public void theServersPlacesAreListedOnTheMapAndTheConfirmedOneHandedBack() throws Exception {
        System.setProperty("driver.host", BackendServer.shared().url());
        PoiSelectParam<?, ?> param = AddressLists.destinationParam("u-confirm");
        param.query = "Maple";
        param.searchTargetAddress = param.startPoiAddressPair.rpcPoi.base_info;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AddressSdk.create(host).launchSearchConfirm(host, param, 11135, "sug_bottom_map_choose_t");
        Intent opened = shadowOf(host).getNextStartedActivityForResult().intent;
        SearchConfirmActivity page = Robolectric.buildActivity(SearchConfirmActivity.class, opened).setup().get();

        ListView list = page.findViewById(R.id.search_list_view);
        Await.await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            return list.getChildCount() > 0 && AddressLists.name(list.getChildAt(0)).startsWith("Maple");
        });
        String name = AddressLists.name(list.getChildAt(0));
        AddressLists.tap(list.getChildAt(0));
        page.findViewById(R.id.confirm_guide_destination).performClick();

        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        RpcPoi chosen = (RpcPoi) shadowOf(page).getResultIntent().getSerializableExtra("poi_confirm_map_select_address");
        assertEquals(name, chosen.base_info.displayname);
    }
}
