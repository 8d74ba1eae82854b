package com.didi.sdk.foundation.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.business.api.FaceConfig;
import com.didi.sdk.business.api.FaceVerifyService;
import com.didichuxing.foundation.spi.ServiceLoader;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FaceVerifyServiceTest {

    @Test
    public void theServiceHandsItsEngineSettingsOnAndAVerificationReachesTheCallerOnce() {
        FaceVerifyService service = ServiceLoader.load(FaceVerifyService.class).get();
        assertTrue(service instanceof FaceVerifyServiceImpl);
        FaceConfig config = new FaceConfig(new FaceConfig.SdkConfig("driver", "127.0.0.1"));
        service.init(config);
        assertSame(config, service.getConfig());
        assertSame(config.getSdkConfig(), FaceSdk.faceManager.getConfig());

        List<FaceVerifyService.FaceResult> results = new ArrayList<>();
        service.verify(new FaceVerifyService.FaceRequest(), results::add);
        // No face engine here: the answer is that it is unavailable, which signs nobody out.
        assertEquals(1, results.size());
        assertEquals(FaceSdk.FaceManager.CODE_UNAVAILABLE, results.get(0).code);
    }
}
