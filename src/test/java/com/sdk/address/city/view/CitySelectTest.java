package com.sdk.address.city.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;


import com.didichuxing.apollo.sdk.Apollo;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.testing.Await;
import com.sdk.address.AddressLauncher2;
import com.sdk.address.AddressSdk;
import com.sdk.address.R;
import com.sdk.address.city.CityParam;
import com.sdk.address.city.CityResult;
import com.sdk.address.city.data.CityDataSourceImpl;
import com.sdk.poibase.model.city.RpcCities;
import com.sdk.poibase.model.city.RpcCity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class CitySelectTest {

    @After
    public void clearHost() {
        System.clearProperty("driver.host");
        Apollo.reset();
    }

    @Test
    public void theServersCitiesAreListedSearchedAndTheTappedOneHandedBack() throws Exception {
        System.setProperty("driver.host", BackendServer.shared().url());
        CityParam param = new CityParam();
        param.productId = 260;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AddressSdk.create(host).launchCitySelect(host, param, 5);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        CityActivity page = Robolectric.buildActivity(CityActivity.class, intent).setup().get();
        ListView list = page.findViewById(R.id.search_city_list);
        Await.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 7);
        assertEquals("B", ((RpcCity) list.getAdapter().getItem(0)).group);
        assertEquals("Beijing", ((RpcCity) list.getAdapter().getItem(0)).name);

        ((EditText) page.findViewById(R.id.edit_search_city)).setText("shen");
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);

        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        CityResult result = (CityResult) shadowOf(page).getResultIntent().getSerializableExtra(CityResult.EXTRA_CITY_RESULT);
        assertEquals("Shenzhen", result.city.name);
        assertEquals(3, result.city.cityId);
    }

    @Test
    public void theServersHotAndOtherCitiesGetTheirTabsAfterACachedListOfOneKind() throws Exception {
        System.setProperty("driver.host", BackendServer.shared().url());
        Apollo.setToggle("address_city_top_tab", true, null);
        RpcCity wuhan = new RpcCity();
        wuhan.cityId = 23;
        wuhan.name = "Wuhan";
        RpcCities.CityGroup group = new RpcCities.CityGroup();
        group.name = "W";
        group.cities = new ArrayList<>(List.of(wuhan));
        RpcCities cached = new RpcCities();
        cached.groups = new ArrayList<>(List.of(group));
        CityParam param = new CityParam();
        param.productId = 260;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AddressLauncher2 sdk = AddressSdk.create(host);
        new CityDataSourceImpl(host).saveCities(cached);
        sdk.launchCitySelect(host, param, 5);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        CityActivity page = Robolectric.buildActivity(CityActivity.class, intent).setup().get();
        ListView list = page.findViewById(R.id.search_city_list);
        Await.await(() -> page.findViewById(R.id.city_top_selected_tab_layout).getVisibility() == View.VISIBLE);
        assertEquals(4, list.getAdapter().getCount());
    }

    @Test
    public void theCityListIsAskedForWithTheCallersAccessKey() throws Exception {
        BackendServer server = BackendServer.shared();
        System.setProperty("driver.host", server.url());
        List<String> keys = new CopyOnWriteArrayList<>();
        BackendServer.Route[] cityList = new BackendServer.Route[1];
        cityList[0] = server.route("/mapapi/getcitylist", r -> {
            keys.add(r.param("access_key_id"));
            return cityList[0].answer(r);
        });
        try {
            CityParam param = new CityParam();
            param.accessKeyId = 5;
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            AddressSdk.create(host).launchCitySelect(host, param, 5);
            Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
            CityActivity page = Robolectric.buildActivity(CityActivity.class, intent).setup().get();
            ListView list = page.findViewById(R.id.search_city_list);
            Await.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        } finally {
            server.route("/mapapi/getcitylist", cityList[0]);
        }
        assertEquals(List.of("5"), keys);
    }
}
