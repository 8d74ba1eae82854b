package com.sdk.address.address.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.testing.Await;
import com.sdk.address.R;
import com.sdk.address.address.AddressResult;
import com.sdk.address.widget.PoiSelectHeaderView;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.PoiSelectPointPair;
import com.sdk.poibase.UserInfoCallback;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PoiSelectPageTest {

    @After
    public void clearHost() {
        System.clearProperty("driver.host");
    }

    @Test
    public void aSearchedPlaceIsListedAndTheTappedOneHandedBack() throws Exception {
        System.setProperty("driver.host", BackendServer.shared().url());
        RpcPoiBaseInfo start = new RpcPoiBaseInfo();
        start.displayname = "Pickup";
        start.lat = 39.9;
        start.lng = 116.4;
        start.city_id = 1;
        PoiSelectParam<?, ?> param = new PoiSelectParam<>();
        param.addressType = 2;
        param.city_id = 1;
        param.startPoiAddressPair = new PoiSelectPointPair(new RpcPoi(start));
        param.getUserInfoCallback = new UserInfoCallback() {
            public String getUserId() { return "u-poi"; }
            public String getPassengerId() { return "u-poi"; }
            public String getToken() { return "token"; }
            public String getPhoneNum() { return ""; }
        };
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PoiSelectActivity.class)
                .putExtra("ExtraAddressParam", param);
        PoiSelectActivity page = Robolectric.buildActivity(PoiSelectActivity.class, intent).setup().get();
        PoiSelectHeaderView header = page.findViewById(R.id.poi_select_header_view);
        ShadowLooper.idleMainLooper();
        header.getCurrentFocusCityAddressItem().getSearchAddressEditTextErasable().setText("Maple");
        RecyclerView list = page.findViewById(R.id.poi_one_address_rv);
        Await.await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            return list.getChildCount() > 0 && ((TextView) list.getChildAt(0).findViewById(R.id.sug_name))
                    .getText().toString().startsWith("Maple");
        });
        View row = list.getChildAt(0);
        String name = ((TextView) row.findViewById(R.id.sug_name)).getText().toString();
        long now = SystemClock.uptimeMillis();
        row.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        row.onTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 10, 10, 0));

        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        AddressResult result = (AddressResult) shadowOf(page).getResultIntent().getSerializableExtra("ExtraAddressResult");
        assertEquals(name, result.address.base_info.displayname);
        assertTrue(name.startsWith("Maple"));
    }
}
