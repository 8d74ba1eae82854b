package com.peltelin.driver.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.peltelin.driver.other.privacy.PrivacyManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;

/** Network addresses stay hidden from callers until the user has agreed to the privacy terms. */
@RunWith(RobolectricTestRunner.class)
public class SystemHookUtilTest {

    @After
    public void withdrawConsent() {
        PrivacyManager.getInstance().setPrivacyAgreed(false);
        PrivacyManager.getInstance().setPrivacyDialogShown(false);
    }

    @Test
    public void addressesHiddenUntilConsent() throws Exception {
        byte[] loopback = {127, 0, 0, 1};
        InetAddress address = InetAddress.getByAddress(loopback);

        assertEquals("", SystemHookUtil.getHostAddress(address));
        assertArrayEquals(new byte[0], SystemHookUtil.getAddress(address));

        PrivacyManager.getInstance().setPrivacyAgreed(true);
        assertEquals("127.0.0.1", SystemHookUtil.getHostAddress(address));
        assertArrayEquals(loopback, SystemHookUtil.getAddress(address));
    }
}
