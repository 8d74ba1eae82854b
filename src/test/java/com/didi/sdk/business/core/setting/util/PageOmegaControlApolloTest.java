package com.didi.sdk.business.core.setting.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.didi.sdk.business.api.ApplicationHolder;
import com.didi.sdk.business.api.ConfigCenter;
import com.didi.sdk.business.api.PreferenceFactory;
import com.didichuxing.apollo.sdk.Apollo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PageOmegaControlApolloTest {

    @After
    public void tearDown() {
        Apollo.reset();
    }

    @Test
    public void toggleTurnedOnIsStoredForTheNextStartOnly() {
        // As the program's start does (DriverApplicationDelegate).
        ApplicationHolder.getInstance().setApplication(ApplicationProvider.getApplicationContext());
        assertFalse(PageOmegaControlApollo.INSTANCE.getPageOmegaControl());

        Apollo.setToggle("hhdriver_page_omega_control", true, null);
        ConfigCenter.getInstance().refresh();

        assertTrue(PreferenceFactory.getStorageProvider().getStorage("page_omega_control")
                .getBoolean("PAGE_OMEGA_CONTROL", false));
        assertFalse(PageOmegaControlApollo.INSTANCE.getPageOmegaControl());
    }
}
