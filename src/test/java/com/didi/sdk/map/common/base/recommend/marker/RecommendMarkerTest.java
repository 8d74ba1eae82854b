package com.didi.sdk.map.common.base.recommend.marker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.CameraUpdateFactory;
import com.didi.common.map.model.Circle;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Marker;
import com.sdk.poibase.model.ContentAndColor;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiExtendInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class RecommendMarkerTest {

    @Test
    public void aRecommendedPointIsMarkedFlipsSidesAndATapOffCentreChoosesIt() {
        Context context = ApplicationProvider.getApplicationContext();
        Map map = new Map(context, MapVendor.DIDI);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(39.9, 116.4), 17));
        RecommendMarker recommend = new RecommendMarker(context, map, "order_after_start_poi_confirm");
        RpcPoi poi = new RpcPoi();
        poi.extend_info = new RpcPoiExtendInfo();
        poi.extend_info.startTagRecommendInfo = new ContentAndColor();
        poi.extend_info.startTagRecommendInfo.content = "Gate 2";
        poi.extend_info.startTagRecommendInfo.backgroundColor = "#FFEEEEEE";
        recommend.setPoi(poi);
        recommend.setName("North entrance of the station");
        AtomicReference<RecommendMarker> chosen = new AtomicReference<>();
        recommend.setListener(chosen::set);

        recommend.setLatLng(39.901, 116.4);

        Marker first = recommend.getMarker();
        assertSame(first, map.getElements().get(0));
        assertEquals(new LatLng(39.901, 116.4), first.getPosition());
        assertTrue(recommend.getWidth() > 0);

        recommend.setSide(0);
        assertNotSame(first, recommend.getMarker());
        assertEquals(1, map.getElements().size());

        recommend.setPendingShow(true);
        recommend.update();
        recommend.setSideSilently(1);
        recommend.update();
        assertTrue(map.getElements().stream().anyMatch(e -> e instanceof Circle));

        recommend.onMarkerClick(recommend.getMarker());
        assertSame(recommend, chosen.get());
    }

    @Test
    public void aSideSetSilentlyIsBuiltOnTheNextUpdateEvenAfterTheMarkerMoved() {
        Context context = ApplicationProvider.getApplicationContext();
        Map map = new Map(context, MapVendor.DIDI);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(39.9, 116.4), 17));
        RecommendMarker recommend = new RecommendMarker(context, map, "order_after_start_poi_confirm");
        recommend.setName("North entrance of the station");
        recommend.setLatLng(39.901, 116.4);
        Marker right = recommend.getMarker();

        recommend.setSideSilently(0);
        recommend.setLatLng(39.902, 116.4);
        recommend.update();

        assertNotSame(right, recommend.getMarker());
        assertEquals(new LatLng(39.902, 116.4), recommend.getMarker().getPosition());
        assertTrue(recommend.anchorX > 0.5f);
        assertEquals(1, map.getElements().size());
    }
}
