package com.peltelin.driver.other.privacy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The consent gate: nothing passes before an answer is stored; either store's agreement passes it. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyManagerTest {

    @Before
    @After
    public void forgetTheAnswers() {
        // The manager keeps its stores for the whole fork: a sign-in of another test marks the dialog shown.
        PrivacyManager privacy = PrivacyManager.getInstance();
        privacy.setPermisHandled(false);
        privacy.setPrivacyAgreed(false);
        privacy.setPrivacyDialogShown(false);
    }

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
