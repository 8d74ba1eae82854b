/*
 * Stand-in for the slider verification kit (a server's check: the captcha page and its
 * verdict come from the captcha server, which is not rebuilt): the kit's slider page. There is no captcha page to solve here,
 * so a started check ends at once unsolved (cancelled).
 */
package com.didichuxing.security.hmverify.slider;

import android.content.Context;

import com.didichuxing.security.hmverify.ErrorCodes;
import com.didichuxing.security.hmverify.HMVerify;

public final class HMSliderVerifyAct {
    private HMSliderVerifyAct() {
    }

    public static void start(Context context, HMSliderVerifyParam param, String token, String appId) {
        HMVerify.notifyResult(new HMSliderVerifyData.Builder().code(ErrorCodes.CODE_CANCELLED).message("").build());
    }
}
