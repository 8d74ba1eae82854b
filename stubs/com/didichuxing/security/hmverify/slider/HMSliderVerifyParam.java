/*
 * Stand-in for the slider verification kit (a server's check: the captcha page and its
 * verdict come from the captcha server, which is not rebuilt): what a check is started with: the asking app and scene, session and language.
 */
package com.didichuxing.security.hmverify.slider;

public class HMSliderVerifyParam {
    public String bizAppId;
    public String sceneId;
    public String sid;
    public String lang;

    public HMSliderVerifyParam() {
    }

    public HMSliderVerifyParam(HMSliderVerifyParam other) {
        this.bizAppId = other.bizAppId;
        this.sceneId = other.sceneId;
        this.sid = other.sid;
        this.lang = other.lang;
    }
}
