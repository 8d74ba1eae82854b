package com.didi.security.diaudio.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.didi.security.onesdk.OneSdk;
import com.didichuxing.diface.utils.http.AbsHttpCallback;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.backend.SafetyEndpoints;
import com.peltelin.driver.testing.Await;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AudioSynRequesterTest {
    private BackendServer backend;

    @After
    public void tearDown() {
        System.clearProperty("driver.host");
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void theVoiceAgreementIsSignedOnTheServerForTheSessionWithTheDevicesInfo() throws Exception {
        backend = BackendServer.start();
        System.setProperty("driver.host", backend.url());
        Application app = ApplicationProvider.getApplicationContext();
        OneSdk.init(app);
        AudioSynParam param = new AudioSynParam();
        param.token = "t1";
        param.bizCode = 8;
        param.oneId = "session-1";
        List<Object> heard = new ArrayList<>();

        new AudioSynRequester(app).signAgreement(param, new AbsHttpCallback<AudioSynResult>() {
            @Override
            public void onSuccess(AudioSynResult result) {
                heard.add(result.data.code + " " + result.data.message);
            }

            @Override
            public void onFailed(int code, String message) {
                heard.add(code);
            }
        });

        Await.await(() -> !heard.isEmpty());
        assertEquals(List.of("0 signed"), heard);
        assertTrue(SafetyEndpoints.agreements().contains("session-1"));
        JSONObject data = new JSONObject(param.dataJson);
        assertEquals("1", data.getString("channel"));
        assertTrue(data.getString("q").contains("model"));
    }
}
