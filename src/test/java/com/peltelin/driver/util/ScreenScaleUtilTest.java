package com.peltelin.driver.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The screen's scale against the 1080x1800 design. */
@RunWith(RobolectricTestRunner.class)
public class ScreenScaleUtilTest {

    /** A 4:3 tablet held sideways takes the smaller, width ratio (1024 of the design's long 1800). */
    @Test
    @Config(qualifiers = "w1024dp-h768dp-land-mdpi")
    public void aFourByThreeLandscapeScreenTakesTheWidthRatio() {
        ScreenScaleUtil.computeScale();

        assertEquals(1024f / 1800f, ScreenScaleUtil.getScale(), 0.001f);
    }
}
