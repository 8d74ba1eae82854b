package com.peltelin.driver.navengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Pair;

import com.didi.hawiinav.outer.navigation.bubble.AccidentBubbleOpt;
import com.didi.hawiinav.outer.navigation.bubble.CameraBubbleOpt;
import com.didi.hawiinav.outer.navigation.bubble.IconBubbleBuilder;
import com.didi.hawiinav.outer.navigation.bubble.IconBubbleData;
import com.didi.map.base.bubble.BaseBubbleBitmapOpt;
import com.didi.map.base.bubble.Bubble;
import com.didi.map.outer.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/** Bubbles: an icon bubble gets its main icon centred above the point and a corner icon anchored 16 px in. */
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
}
