/*
 * Stand-in for the slider verification kit (a third-party captcha SDK, not served by any
 * registry): where a check's result goes.
 */
package com.didichuxing.security.hmverify.slider;

public interface SliderCallback {
    void onResult(HMSliderVerifyData data);
}
