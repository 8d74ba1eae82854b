package com.sdk.address;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltelin.driver.testing.Await;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.PoiSelectPointPair;
import com.sdk.poibase.UserInfoCallback;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The address pages in tests: a destination search's param (a pick-up, a signed-in user), waiting for the server's
 * places to be listed, and tapping a row.
 */
public final class AddressLists {

    private AddressLists() {
    }

    /** A destination to search from the pick-up "Pickup" in city 1, for the user. */
    public static PoiSelectParam<?, ?> destinationParam(String userId) {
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
            public String getUserId() { return userId; }
            public String getPassengerId() { return userId; }
            public String getToken() { return "token"; }
            public String getPhoneNum() { return ""; }
        };
        return param;
    }

    /**
     * The first row, once it names a place starting with the prefix (the list laid out on a phone's screen). With the
     * prefix "", the page's first list: a search typed before it came could be overwritten by it.
     */
    public static View awaitFirstRow(RecyclerView list, String prefix) {
        Await.await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            return list.getChildCount() > 0 && name(list.getChildAt(0)).startsWith(prefix);
        });
        return list.getChildAt(0);
    }

    public static String name(View row) {
        return ((TextView) row.findViewById(R.id.sug_name)).getText().toString();
    }

    public static void tap(View row) {
        long now = SystemClock.uptimeMillis();
        row.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        row.onTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 10, 10, 0));
    }
}
