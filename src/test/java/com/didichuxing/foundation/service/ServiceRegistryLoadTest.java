package com.didichuxing.foundation.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.didi.sdk.business.api.ToggleServiceProvider;
import com.didi.sdk.foundation.apollo.ToggleServiceProviderImpl;
import com.didichuxing.foundation.rpc.RpcInterceptor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceRegistryLoadTest {

    /** The registry's providers come first, in its order; one the index lists too is made once. */
    @Test
    public void registryProvidersComeFirstAndEachIsMadeOnce() {
        List<String> names = new ArrayList<>();
        for (RpcInterceptor<?, ?> interceptor : ServiceLoader.load(RpcInterceptor.class)) {
            names.add(interceptor.getClass().getSimpleName());
        }
        assertEquals(Arrays.asList("RequestParamsResolveInterceptor", "AuthInterceptor",
                "NetRequestLogInterceptor", "BackgroundNetInterceptor", "LoginNetInterceptor",
                "PageSpeedFoundationInterceptor", "DiChallengeInterceptor", "SignInterceptor"), names);

        ToggleServiceProvider toggles = ServiceLoader.load(ToggleServiceProvider.class).get();
        assertEquals(ToggleServiceProviderImpl.class, toggles.getClass());
        assertSame(toggles, ServiceLoader.load(ToggleServiceProvider.class).get());
    }
}
