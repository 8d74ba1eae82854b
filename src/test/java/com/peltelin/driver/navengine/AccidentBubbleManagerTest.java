package com.peltelin.driver.navengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.test.core.app.ApplicationProvider;

import com.didi.hawiinav.outer.navigation.bubble.AccidentBubbleLoader;
import com.didi.hawiinav.outer.navigation.bubble.AccidentBubbleManager;
import com.didi.hawiinav.outer.navigation.bubble.AccidentBubbleStyle;
import com.didi.map.base.bubble.BaseBubbleBitmapLoader;
import com.didi.map.base.bubble.Bubble;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Accident bubbles: one is put on the map with its four corner pictures and its loader, drawn from
 * its two lines, turned to night, and taken off again.
 */
@RunWith(RobolectricTestRunner.class)
public class AccidentBubbleManagerTest {

    @Test
    public void anAccidentBubbleIsShownTurnedToNightAndRemoved() {
        Context context = ApplicationProvider.getApplicationContext();
        final DidiMapExt map = new DidiMapExt(new MapView(context));
        AccidentBubbleManager manager = new AccidentBubbleManager(() -> map);

        long id = manager.addAccidentBubble(new String[] {"Accident ahead", "300 m"},
                new LatLng(40.0, 116.3), false, null, null);

        Bubble bubble = map.getBubbleManager().getBubble(id);
        assertNotNull(bubble);
        AccidentBubbleStyle day = (AccidentBubbleStyle) bubble.getOverlayRect(0).resourcePaths;
        assertEquals("map/accident_bubble_left_3x.9.png", day.getAssetPath());
        BaseBubbleBitmapLoader loader = map.getBubbleManager().getBitmapLoader(AccidentBubbleLoader.BITMAP_KEY);
        Bitmap picture = loader.loadBitmap(bubble, 0);
        assertTrue(picture.getWidth() > 1 && picture.getHeight() > 1);
        assertEquals(picture.getWidth(), bubble.getOverlayRect(3).width);

        manager.updateAccidentBubbleNight(id, true);
        AccidentBubbleStyle night = (AccidentBubbleStyle) map.getBubbleManager().getBubble(id).getOverlayRect(0).resourcePaths;
        assertTrue(night.isNight());
        assertEquals("map/new_accident_bubble_night_left_3x.9.png", night.getAssetPath());
        assertSame(day.getTexts()[0], night.getTexts()[0]);

        manager.removeAccidentBubble(id);
        assertNull(map.getBubbleManager().getBubble(id));
        assertNull(map.getBubbleManager().getBitmapLoader(AccidentBubbleLoader.BITMAP_KEY));
    }

    @Test
    public void removingOneAccidentBubbleKeepsTheLoaderForTheOther() {
        Context context = ApplicationProvider.getApplicationContext();
        final DidiMapExt map = new DidiMapExt(new MapView(context));
        AccidentBubbleManager manager = new AccidentBubbleManager(() -> map);
        long first = manager.addAccidentBubble(new String[] {"Accident ahead", "300 m"},
                new LatLng(40.0, 116.3), false, null, null);
        long second = manager.addAccidentBubble(new String[] {"Accident ahead", "900 m"},
                new LatLng(40.01, 116.3), false, null, null);

        manager.removeAccidentBubble(first);

        BaseBubbleBitmapLoader loader = map.getBubbleManager().getBitmapLoader(AccidentBubbleLoader.BITMAP_KEY);
        assertNotNull(loader);
        assertNotNull(loader.loadBitmap(map.getBubbleManager().getBubble(second), 0));
    }
}
