package com.didi.safety.onesdk.hundredthirtysixomlvssc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.CollectResult;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.ResultCode;
import com.didi.security.onesdk.OneSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OneSdkManagerTest {

    @Test
    public void aCollectionEndsOnceThroughTheManagerWithItsSessionAndTellsTheAudioListeners() {
        OneSdk.init(ApplicationProvider.getApplicationContext());
        int[] audioDone = {0};
        OneSdkManager.audioDoneListeners.add(() -> audioDone[0]++);
        List<CollectResult> results = new ArrayList<>();
        OneSdkParam param = new OneSdkParam.Builder().setBizCode(8).setBizType(BIZ_TYPE.TYPE_FACE).build();

        OneSdk.startCollect(param, results::add);
        shadowOf(Looper.getMainLooper()).idle();

        // No camera here: the manager ends the session as "camera unavailable" and clears it.
        assertEquals(1, results.size());
        assertEquals(ResultCode.CAMERA_UNAVAILABLE.code, results.get(0).code);
        assertEquals(param.oneId, results.get(0).oneId);
        assertEquals("0", results.get(0).source);
        assertEquals(1, audioDone[0]);
        assertTrue(OneSdkManager.audioDoneListeners.isEmpty());
        assertNull(OneSdkManager.getBusinessConfig());
        OneSdkManager.report(ResultCode.QUIT);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
    }
}
