package com.peltelin.driver.navcommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.nav.sdk.common.hundredthirtysixkfhbxuvo.NavState;
import com.didi.nav.sdk.common.hundredthirtysixkfhbxuvo.NavStatusManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The navigation's state manager answers each check with the state it is in. */
@RunWith(RobolectricTestRunner.class)
public class NavStatusManagerTest {

    @Test
    public void checksFollowTheCurrentState() {
        NavStatusManager manager = new NavStatusManager();
        assertTrue(manager.isNormal());
        assertTrue(manager.allowChangeToVoiceAssist());

        manager.changeState(NavState.STATE_BIG_VIEW, "test");
        assertEquals("BigViewState", manager.getStateName());
        assertTrue(manager.isBigViewState());
        assertFalse(manager.allowChangeToVoiceAssist());
        assertFalse(manager.allowChangeToPoiSelect());

        manager.changeState(NavState.STATE_POI_AND_ASSIST, "test");
        assertEquals("PoiAndAssistState", manager.getStateName());
        assertTrue(manager.isVoiceAssistOrPoiAndAssist());
        assertTrue(manager.allowChangeToPoiSelect());
        assertFalse(manager.allowChangeToVoiceAssist());
    }
}
