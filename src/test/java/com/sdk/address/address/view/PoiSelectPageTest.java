package com.sdk.address.address.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.peltelin.driver.backend.BackendServer;
import com.sdk.address.AddressLists;
import com.sdk.address.R;
import com.sdk.address.address.AddressResult;
import com.sdk.address.widget.PoiSelectHeaderView;
import com.sdk.poibase.PoiSelectParam;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PoiSelectPageTest {

    @After
    public void clearHost() {
        System.clearProperty("driver.host");
    }

    @Test
    public void aSearchedPlaceIsListedAndTheTappedOneHandedBack() throws Exception {
        System.setProperty("driver.host", BackendServer.shared().url());
        PoiSelectParam<?, ?> param = AddressLists.destinationParam("u-poi");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PoiSelectActivity.class)
                .putExtra("ExtraAddressParam", param);
        PoiSelectActivity page = Robolectric.buildActivity(PoiSelectActivity.class, intent).setup().get();
        PoiSelectHeaderView header = page.findViewById(R.id.poi_select_header_view);
        ShadowLooper.idleMainLooper();
        header.getCurrentFocusCityAddressItem().getSearchAddressEditTextErasable().setText("Maple");
        View row = AddressLists.awaitFirstRow(page.findViewById(R.id.poi_one_address_rv), "Maple");
        String name = AddressLists.name(row);
        AddressLists.tap(row);

        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        AddressResult result = (AddressResult) shadowOf(page).getResultIntent().getSerializableExtra("ExtraAddressResult");
        assertEquals(name, result.address.base_info.displayname);
        assertTrue(name.startsWith("Maple"));
    }
}
