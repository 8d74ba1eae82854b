package com.peltelin.driver.navengine;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.didi.hawiinav.outer.widget.CurrentRouteNameView;
import com.didi.map.outer.map.MapView;
import com.didi.navi.core.model.RecordResult2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Guidance on the map: the road driven on shows at the bottom, the dead-reckoning notice over it, a nameless road not at all. */
@RunWith(RobolectricTestRunner.class)
public class CurrentRouteNameViewTest {

    @Test
    public void theRoadNameShowsAndGivesWayToTheDeadReckoningNotice() {
        Application app = ApplicationProvider.getApplicationContext();
        MapView mapView = new MapView(app);
        CurrentRouteNameView roadName = new CurrentRouteNameView(app, mapView.getMap());
        LinearLayout shown = (LinearLayout) mapView.getChildAt(0);
        View icon = shown.getChildAt(0);
        TextView text = (TextView) shown.getChildAt(1);

        roadName.setRouteName("Ring road");
        roadName.setVisible(true);
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertEquals("Ring road", text.getText().toString());

        RecordResult2 notice = new RecordResult2();
        notice.active = true;
        notice.text = "Positioning by the car's sensors";
        roadName.update(notice);
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertEquals(notice.text, text.getText().toString());

        notice.active = false;
        roadName.update(notice);
        assertEquals(View.GONE, icon.getVisibility());
        assertEquals("Ring road", text.getText().toString());

        roadName.setRouteName("无名路");
        assertEquals(View.GONE, shown.getVisibility());
    }
}
