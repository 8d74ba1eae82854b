package com.didi.unifylogin.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.didi.onekeylogin.OneKeyAliLoginHelper;
import com.didi.thirdpartylogin.base.LoginCallback;
import com.didi.thirdpartylogin.base.OneKey;
import com.didi.thirdpartylogin.base.RecordResult2;
import com.didi.thirdpartylogin.base.trace.TokenTrace;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OneKeyRecommendTest {

    @After
    public void tearDown() {
        PhoneNumberAuthHelper.setCarrier(null, null);
        RecordResult2.setOneKeyLogin(null);
    }

    private int recommend() {
        final List<Integer> results = new ArrayList<>();
        new OneKeyRecommendEntry(null, (code, msg) -> results.add(code)).start();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
        return results.get(0);
    }

    @Test
    public void oneKeyIsRecommendedOnlyWhenTheCarrierGaveANumberAhead() {
        Context context = ApplicationProvider.getApplicationContext();
        assertEquals(OneKeyRecommendEntry.RESULT_FAILED, recommend());

        RecordResult2.setOneKeyLogin(new OneKeyAliLoginHelper(context, "sdk-info", true));
        assertEquals(OneKeyRecommendEntry.RESULT_FAILED, recommend());

        PhoneNumberAuthHelper.setCarrier("13812345678", "CMCC");
        OneKeyAliLoginHelper helper = new OneKeyAliLoginHelper(context, "sdk-info", true);
        RecordResult2.setOneKeyLogin(helper);
        assertEquals(OneKeyRecommendEntry.RESULT_PRE_PHONE, recommend());
        assertEquals("138****5678", helper.getPrePhoneModel().getPhone());

        final String[] token = new String[1];
        final Exception[] failure = new Exception[1];
        helper.login(null, new LoginCallback() {
            @Override
            public void onSuccess(String t, OneKey oneKey) {
                token[0] = t;
            }

            @Override
            public void onFailure(Exception e) {
                failure[0] = e;
            }

            @Override
            public void onTokenTrace(TokenTrace trace) {
            }
        });
        assertNull(failure[0]);
        assertEquals(36, token[0].length());
    }
}
