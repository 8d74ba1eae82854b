/*
 * Stand-in for the slider verification kit (a third-party captcha SDK, not served by any
 * registry): the page bridge module the captcha page calls; no page calls it here.
 */
package com.didichuxing.security.hmverify.slider;

public class HMSliderVerifyModule {
}
