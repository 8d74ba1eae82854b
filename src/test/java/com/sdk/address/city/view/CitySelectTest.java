package com.sdk.address.city.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;


import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.testing.Await;
import com.sdk.address.AddressSdk;
import com.sdk.address.R;
import com.sdk.address.city.CityParam;
import com.sdk.address.city.CityResult;
import com.sdk.poibase.model.city.RpcCity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CitySelectTest {

    @After
    public void clearHost() {
        System.clearProperty("driver.host");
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
}
