package com.peltelin.driver.navcommon;

import static org.junit.Assert.assertEquals;

import com.didi.nav.driving.sdk.api.BusinessIdSupplier;
import com.didi.nav.sdk.driver.data.DriverTokenProvider;
import com.didi.unifylogin.store.LoginStore;
import com.didichuxing.bigdata.dp.locsdk.provider.UserInfoProvider;
import com.didichuxing.foundation.spi.ServiceLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The location and navigation kits find the signed-in driver through the driving kit's registered providers. */
@RunWith(RobolectricTestRunner.class)
public class DrivingKitProvidersTest {

    @After
    public void tearDown() {
        LoginStore.getInstance().clear();
    }

    @Test
    public void kitsReadTheSignedInDriver() {
        LoginStore.getInstance().setUid("4711");
        LoginStore.getInstance().setToken("ticket-1");

        UserInfoProvider user = ServiceLoader.load(UserInfoProvider.class).get();
        assertEquals("4711", user.getUid());
        assertEquals("ticket-1", user.getToken());
        assertEquals("ticket-1", ServiceLoader.load(DriverTokenProvider.class).get().getToken());
        assertEquals(9007, ServiceLoader.load(BusinessIdSupplier.class).get().getBusinessId());

        LoginStore.getInstance().setToken("ticket-2");
        assertEquals("ticket-2", user.getToken());
    }
}
