/*
 * Part of the sign-in kit (the sign-in service is not rebuilt): the data that one sign-in page hands on to
 * the next (the flow's scene).
 */
package com.didi.unifylogin.base.model;

import com.didi.unifylogin.base.net.LoginScene;

public class FragmentMessenger {
    private LoginScene scene = LoginScene.SCENE_LOGIN;

    public LoginScene getScene() {
        return scene;
    }

    public FragmentMessenger setScene(LoginScene scene) {
        this.scene = scene;
        return this;
    }
}
