/*
 * Stand-in for the slider verification kit (a server's check: the captcha page and its
 * verdict come from the captcha server, which is not rebuilt): where a check's result goes.
 */
package com.didichuxing.security.hmverify.slider;

public interface SliderCallback {
    void onResult(HMSliderVerifyData data);
}
