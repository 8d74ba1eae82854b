package com.didi.sdk.map.common.base.widget.ripple;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.CameraUpdateFactory;
import com.didi.common.map.model.Circle;
import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class RippleTest {

    @Test
    @Config(qualifiers = "xhdpi")
    public void aColourGivenAsTextGrowsTheSameRingAsAColourResource() {
        Context context = ApplicationProvider.getApplicationContext();
        Map map = new Map(context, MapVendor.DIDI);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(39.9, 116.4), 17));

        new Ripple(context, map, R.color.destination_sensing_circle, 1200f, 90).start(new LatLng(39.9, 116.4));
        new Ripple(context, map, "#66ED837B", 1200f, 90).start(new LatLng(39.9, 116.4));

        assertEquals(((Circle) map.getElements().get(0)).getRadius(),
                ((Circle) map.getElements().get(2)).getRadius(), 0.001);
    }
}
