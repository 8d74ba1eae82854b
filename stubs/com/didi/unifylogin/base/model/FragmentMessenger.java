/*
 * Part of the sign-in kit (the sign-in service is not rebuilt): the data that one sign-in page hands on to
 * the next (the flow's scene, the account it is for, the password typed, the step it is at).
 */
package com.didi.unifylogin.base.model;

import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.utils.LoginState;

public class FragmentMessenger {
    private LoginScene scene = LoginScene.SCENE_LOGIN;
    private String secret;
    private String password;
    private String captchaToken;
    private LoginState loginState;
    private FaceInfo faceInfo;

    /** What the server offers for signing in by face: the text of the switch to it. */
    public static class FaceInfo {
        public String text;
    }

    public LoginScene getScene() {
        return scene;
    }

    public FragmentMessenger setScene(LoginScene scene) {
        this.scene = scene;
        return this;
    }

    /** The account (number) the flow signs in. */
    public String getSecret() {
        return secret;
    }

    public FragmentMessenger setSecret(String secret) {
        this.secret = secret;
        return this;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCaptchaToken() {
        return captchaToken;
    }

    public void setCaptchaToken(String captchaToken) {
        this.captchaToken = captchaToken;
    }

    public LoginState getLoginState() {
        return loginState;
    }

    public void setLoginState(LoginState loginState) {
        this.loginState = loginState;
    }

    public FaceInfo getFaceInfo() {
        return faceInfo;
    }
}
