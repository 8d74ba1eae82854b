/*
 * Stand-in for the slider verification kit (a server's check: the captcha page and its
 * verdict come from the captcha server, which is not rebuilt): the page bridge module the captcha page calls; no page calls it here.
 */
package com.didichuxing.security.hmverify.slider;

public class HMSliderVerifyModule {
}
