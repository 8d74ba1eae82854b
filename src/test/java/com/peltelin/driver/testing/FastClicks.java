package com.peltelin.driver.testing;

import com.didi.sdk.tools.utils.ClickUtils;
import com.didi.sdk.tools.utils.FastClickUtil;

import java.lang.reflect.Field;

/**
 * The fast-click guard keeps the last click process-wide while each test's clock starts over, so a click of an
 * earlier test at a later time would make this test's clicks look fast: tests that click through it forget it
 * before and after.
 */
public final class FastClicks {

    private FastClicks() {
    }

    public static void forget() {
        try {
            Field lastClick = ClickUtils.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.setLong(null, 0L);
            // FastClickUtil keeps its own last click once per process too (the serving page's serial card, the trip's evaluation).
            Field lastFastClick = FastClickUtil.class.getDeclaredField("lastClickTime");
            lastFastClick.setAccessible(true);
            lastFastClick.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
