package com.didi.sdk.foundation.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.didi.map.sug.R;
import com.didi.map.sug.business.data.POI;
import com.didi.map.sug.business.data.SugDriverInfo;
import com.didi.map.sug.business.view.SugSearchActivity;
import com.didi.sdk.business.api.ApplicationHolder;
import com.didi.sdk.business.api.ProviderRegistry;
import com.didi.sdk.business.api.LocationServiceProvider;
import com.didi.sdk.business.api.MapServiceProvider;
import com.didichuxing.foundation.spi.ServiceLoader;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SugPoiSearchTest {

    private Application held;

    @Before
    public void handTheKitsTheApplication() {
        SugSearchActivity.mCheckDistanceModel = null;
        held = ApplicationHolder.getInstance().getApplication();
        // The delegate's base start hands the kits the application.
        ApplicationHolder.getInstance().setApplication(ApplicationProvider.getApplicationContext());
    }

    @After
    public void giveItBack() {
        SugSearchActivity.mCheckDistanceModel = null;
        ApplicationHolder.getInstance().setApplication(held);
        ProviderRegistry.getInstance().clear();
    }

    private static POI poi(String name, double lat, double lng) {
        POI poi = new POI();
        poi.poiName = name;
        poi.latitude = lat;
        poi.longitude = lng;
        return poi;
    }

    @Test
    public void aPickedPlaceIsReturnedOnlyWhenTheFilterTakesItsDistance() {
        MapServiceProvider map = ServiceLoader.load(MapServiceProvider.class).get();
        // The main page registers the kit's providers, the place search's driver context among them.
        ProviderRegistry.getInstance().initProviders();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Integer> distances = new ArrayList<>();
        map.searchPoi(host, "Where to", 7, new LocationServiceProvider.LatLng(39.90, 116.40), "oid-1", false,
                (context, distance, requestCode) -> distances.add(distance) && requestCode == 7 && distance <= 2000);

        ShadowActivity.IntentForResult opened = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(7, opened.requestCode);
        SugDriverInfo driver = (SugDriverInfo) opened.intent.getSerializableExtra(SugSearchActivity.PARAMS_DRIVER_INFO);
        assertEquals("oid-1", driver.orderID);
        SugSearchActivity page = Robolectric.buildActivity(SugSearchActivity.class, opened.intent).setup().get();
        ListView list = page.findViewById(R.id.sug_search_list);
        @SuppressWarnings("unchecked")
        ArrayAdapter<POI> results = (ArrayAdapter<POI>) list.getAdapter();
        results.add(poi("far", 40.40, 116.40));
        results.add(poi("near", 39.91, 116.40));

        list.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.isFinishing());
        list.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
        assertEquals(2, distances.size());
        assertTrue(distances.get(0) > 50000 && distances.get(1) < 2000);

        Intent result = shadowOf(page).getResultIntent();
        MapServiceProvider.Poi picked = map.parseActivityResult(result);
        assertEquals("near", picked.name);
        assertEquals(39.91, picked.latitude, 0);
    }
}
