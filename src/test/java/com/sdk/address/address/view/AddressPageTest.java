package com.sdk.address.address.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;


import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.testing.Await;
import com.sdk.address.AddressLists;
import com.sdk.address.AddressSdk;
import com.sdk.address.R;
import com.sdk.address.address.AddressResult;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The address search page, opened through the address kit's launcher: the recommendations first, then typed text searched and its places listed. */
@RunWith(RobolectricTestRunner.class)
public class AddressPageTest {

    @After
    public void clearHost() {
        System.clearProperty("driver.host");
    }

    @Test
    public void typedTextIsSearchedAndThePlacesListed() throws Exception {
        System.setProperty("driver.host", BackendServer.shared().url());
        RpcPoiBaseInfo city = new RpcPoiBaseInfo();
        city.city_id = 1;
        city.lat = 39.9;
        city.lng = 116.4;
        AddressParam<?, ?> param = new AddressParam<>();
        param.addressType = 2;
        param.city_id = 1;
        param.targetAddress = city;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AddressSdk.create(host).launchAddress(host, param, 9, null);
        Intent opened = shadowOf(host).getNextStartedActivityForResult().intent;
        AddressActivity page = Robolectric.buildActivity(AddressActivity.class, opened).setup().get();

        ListView list = page.findViewById(R.id.list_content);
        Await.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
        ((EditText) page.findViewById(R.id.edit_search_address)).setText("Maple");
        Await.await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            ListAdapter adapter = list.getAdapter();
            return adapter != null && adapter.getCount() > list.getHeaderViewsCount()
                    && ((RpcPoi) adapter.getItem(list.getHeaderViewsCount())).base_info.displayname.startsWith("Maple");
        });
        RpcPoi first = (RpcPoi) list.getAdapter().getItem(list.getHeaderViewsCount());
        assertEquals("Maple 1", first.base_info.displayname);
        assertTrue(page.findViewById(R.id.empty_view_error).getVisibility() != android.view.View.VISIBLE);
    }

    @Test
    public void aTappedRecommendationIsHandedBack() throws Exception {
        AddressActivity page = openPage();
        ListView list = page.findViewById(R.id.list_content);
        RpcPoi first = (RpcPoi) list.getAdapter().getItem(list.getHeaderViewsCount());
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        AddressLists.tap(row.findViewById(R.id.sweep_view));

        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        AddressResult result = (AddressResult) shadowOf(page).getResultIntent().getSerializableExtra("ExtraAddressResult");
        assertEquals(first.base_info.displayname, result.address.base_info.displayname);
    }

    @Test
    public void theCityListOpensASecondTime() throws Exception {
        AddressActivity page = openPage();
        View cityText = page.findViewById(R.id.text_select_city);
        cityText.performClick();
        ShadowLooper.idleMainLooper();
        page.findViewById(R.id.edit_search_address).requestFocus();
        ShadowLooper.idleMainLooper();
        cityText.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_city_list).getVisibility());
    }

    /** The page opened for a destination in city 1, once its recommendations are listed. */
    private static AddressActivity openPage() throws Exception {
        System.setProperty("driver.host", BackendServer.shared().url());
        RpcPoiBaseInfo city = new RpcPoiBaseInfo();
        city.city_id = 1;
        city.lat = 39.9;
        city.lng = 116.4;
        AddressParam<?, ?> param = new AddressParam<>();
        param.addressType = 2;
        param.city_id = 1;
        param.targetAddress = city;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AddressSdk.create(host).launchAddress(host, param, 9, null);
        Intent opened = shadowOf(host).getNextStartedActivityForResult().intent;
        AddressActivity page = Robolectric.buildActivity(AddressActivity.class, opened).setup().get();
        ListView list = page.findViewById(R.id.list_content);
        Await.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
        return page;
    }
}
