package com.didichuxing.afanty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.didichuxing.afanty.hundredthirtysixqveafzck.hundredthirtysixfpxze.FeatureParams;
import com.didichuxing.afanty.hundredthirtysixqveafzck.hundredthirtysixfpxze.PayloadBuilder;
import com.didichuxing.afanty.hundredthirtysixqveafzck.hundredthirtysixqveafzck.SdkInitializer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedbackPayloadTest {

    @Test
    public void featurePayloadsKeepOneIdCountUpAndLeaveLogcatOutOfTheJson() throws Exception {
        SdkInitializer.init(ApplicationProvider.<Application>getApplicationContext());

        FeatureParams first = PayloadBuilder.buildFeatureParams();
        FeatureParams second = PayloadBuilder.buildFeatureParams();

        assertEquals(1L, first.get("seq"));
        assertEquals(2L, second.get("seq"));
        assertFalse(((String) first.get("oid")).isEmpty());
        assertEquals(first.get("oid"), second.get("oid"));
        assertFalse(first.getRequestId().equals(second.getRequestId()));

        JSONObject json = new JSONObject(first.toString());
        assertEquals("android", json.getString("ot"));
        assertTrue(json.has("ss"));
        assertFalse(json.has("logcat"));
        assertNotNull(first.getLogcat());
    }
}
