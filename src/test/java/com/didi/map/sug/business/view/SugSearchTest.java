package com.didi.map.sug.business.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.didi.map.sug.R;
import com.didi.map.sug.business.data.POI;
import com.didi.map.sug.business.data.SugDriverInfo;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.testing.Await;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SugSearchTest {

    @After
    public void clearHost() {
        System.clearProperty("driver.host");
    }

    @Test
    public void aQueryListsThePlacesTheServerFindsAroundTheDriver() throws Exception {
        System.setProperty("driver.host", BackendServer.shared().url());
        // The location kit is made once per process: a car's fix an earlier test gave it would centre the search.
        DIDILocationManager kit = DIDILocationManager.getInstance(ApplicationProvider.getApplicationContext());
        ReflectionHelpers.setField(kit, "lastLocation", null);
        LocationManager platform = (LocationManager) ((Context) ReflectionHelpers.getField(kit, "context"))
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(platform).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        shadowOf(platform).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null);
        SugDriverInfo driver = new SugDriverInfo();
        driver.lat = 39.90;
        driver.lng = 116.40;
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SugSearchActivity.class)
                .putExtra(SugSearchActivity.PARAMS_DRIVER_INFO, driver);
        SugSearchActivity page = Robolectric.buildActivity(SugSearchActivity.class, intent).setup().get();
        ListView list = page.findViewById(R.id.sug_search_list);
        @SuppressWarnings("unchecked")
        ArrayAdapter<POI> results = (ArrayAdapter<POI>) list.getAdapter();

        EditText input = page.findViewById(R.id.sug_search_input);
        input.setText("Park");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Await.await(() -> results.getCount() == 5);

        assertEquals("Park 1", results.getItem(0).poiName);
        assertEquals(39.901, results.getItem(0).latitude, 1e-9);
        assertEquals(116.401, results.getItem(0).longitude, 1e-9);
    }
}
