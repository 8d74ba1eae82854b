package com.sdk.poibase.homecompany;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.didi.sdk.cache.CacheKeyRegistry;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomeCompanyStorageTest {

    @Test
    public void homeAndCompanyAreKeptPerUserAndTaggedByKind() {
        Context context = ApplicationProvider.getApplicationContext();
        HomeCompanyStorage.setHomePoi(context, "u1", poi("Home street 1", 30.1, 120.1));
        HomeCompanyStorage.setCompanyPoi(context, "u1", poi("Office tower", 30.2, 120.2));

        RpcPoi home = HomeCompanyStorage.getHomePoi(context, "u1");
        assertEquals("Home street 1", home.base_info.displayname);
        assertEquals("home", home.base_info.srctag);
        assertEquals(120.2, HomeCompanyStorage.getCompanyPoi(context, "u1").base_info.lng, 1e-9);
        assertNull(HomeCompanyStorage.getHomePoi(context, "u2"));
        assertEquals(Arrays.asList("didimap_address"),
                Arrays.asList(CacheKeyRegistry.getInstance().getKeyProvider().getKeys()));

        HomeCompanyStorage.clearHomePoi(context, "u1");
        assertNull(HomeCompanyStorage.getHomePoi(context, "u1"));
    }

    private static RpcPoi poi(String name, double lat, double lng) {
        RpcPoi poi = new RpcPoi();
        poi.base_info = new RpcPoiBaseInfo();
        poi.base_info.displayname = name;
        poi.base_info.lat = lat;
        poi.base_info.lng = lng;
        return poi;
    }
}
