package com.peltelin.driver.other.privacy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The consent gate: nothing passes before an answer is stored; either store's agreement passes it. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyManagerTest {

    @Test
    public void gateOpensOnlyOnStoredAgreement() {
        PrivacyManager privacy = PrivacyManager.getInstance();
        assertFalse(privacy.isPrivacyAgreed());
        assertFalse(privacy.needPrivacyCheck());

        privacy.setPermisHandled(true);
        assertTrue(privacy.isPrivacyAgreed());
        assertTrue(privacy.needPrivacyCheck());

        privacy.setPermisHandled(false);
        privacy.setPrivacyAgreed(false);
        assertFalse(privacy.needPrivacyCheck());
        assertFalse(privacy.hasShownPrivacyDialog());
    }
}
