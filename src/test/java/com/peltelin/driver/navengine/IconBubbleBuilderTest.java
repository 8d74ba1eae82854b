package com.peltelin.driver.navengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.util.Pair;

import androidx.test.core.app.ApplicationProvider;

import com.didi.hawiinav.outer.navigation.bubble.AccidentBubbleOpt;
import com.didi.hawiinav.outer.navigation.bubble.CameraBubbleOpt;
import com.didi.hawiinav.outer.navigation.bubble.IconBubbleBuilder;
import com.didi.hawiinav.outer.navigation.bubble.IconBubbleData;
import com.didi.hawiinav.outer.navigation.bubble.SpaceTimeSafetyBitmapLoader;
import com.didi.hawiinav.outer.navigation.bubble.SpaceTimeSafetyBitmapOpt;
import com.didi.map.base.bubble.BaseBubbleBitmapOpt;
import com.didi.map.base.bubble.Bubble;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.navigation.RecordResult2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/**
 * Bubbles: an icon bubble gets its main icon centred above the point and a corner icon anchored 16 px in; a
 * space-time safety bubble gets a side on each corner, its icon drawn on the corner's background.
 */
@RunWith(RobolectricTestRunner.class)
public class IconBubbleBuilderTest {

    @Test
    public void theBubbleTakesItsIconsAtTheirAnchors() {
        HashMap<Integer, Pair<BaseBubbleBitmapOpt, int[]>> icons = new HashMap<>();
        CameraBubbleOpt camera = new CameraBubbleOpt(1, "map/camera_bg.png", 2);
        AccidentBubbleOpt corner = new AccidentBubbleOpt(AccidentBubbleOpt.LEFT_ICON);
        icons.put(0, new Pair<>(camera, new int[] {90, 60}));
        icons.put(1, new Pair<>(corner, new int[] {64, 32}));
        IconBubbleData data = new IconBubbleData(new LatLng(40.0, 116.3), icons);
        data.setCollisionPadding(5);

        Bubble bubble = IconBubbleBuilder.buildBubble(null, data);

        Bubble.OverlayRect main = bubble.getOverlayRect(0);
        assertEquals(0.5f, main.anchorX, 0f);
        assertEquals(1f, main.anchorY, 0f);
        assertSame(camera, main.resourcePaths);
        Bubble.OverlayRect side = bubble.getOverlayRect(1);
        assertEquals(0.25f, side.anchorX, 0f);
        assertEquals(0.5f, side.anchorY, 0f);
        assertEquals(5, side.paddingCollision.left);
        assertTrue(corner.toString().contains("_" + bubble.getId() + "_"));
        assertEquals(40.0, bubble.getLatitude(), 0.0);

        assertNull(IconBubbleBuilder.buildBubble(bubble, new IconBubbleData(null, icons)));
    }

    @Test
    public void aSafetyBubbleDrawsItsIconOnEachCornersBackground() {
        SpaceTimeSafetyBitmapLoader loader = new SpaceTimeSafetyBitmapLoader(ApplicationProvider.getApplicationContext());
        RecordResult2 prompt = new RecordResult2();
        prompt.position = new LatLng(40.0, 116.3);
        prompt.iconName = "safety_space_time_bg_lt_3.png";
        prompt.side = 2;

        Bubble bubble = SpaceTimeSafetyBitmapLoader.createBubble(loader, prompt, 0, false);

        Bubble.OverlayRect first = bubble.getOverlayRect(0);
        assertEquals(0f, first.anchorX, 0f);
        SpaceTimeSafetyBitmapOpt art = (SpaceTimeSafetyBitmapOpt) first.resourcePaths;
        assertEquals("navi/safety_space_time_bg_rt_3.png", art.getFileName(0));
        assertEquals("navi/safety_space_time_bg_lt_3.png", art.getFileName(1));
        assertEquals(36, art.getCombineOffset()[0]);
        assertEquals(1f, bubble.getOverlayRect(1).anchorX, 0f);
        Bitmap drawn = loader.loadBitmap(bubble, 0);
        assertEquals(Math.round(96 / 3f), drawn.getWidth());
    }
}
