/*
 * Sign-in kit: the scenes a sign-in flow runs in, each with
 * the number the server knows it by.
 */
package com.didi.unifylogin.base.net;

public enum LoginScene {
    SCENE_UNDEFINED(0), SCENE_LOGIN(1), SCENE_CODE_LOGIN(2), SCENE_PWD_LOGIN(3), SCENE_FORGETPWD(4),
    SCENE_RETRIEVE(5), SCENE_FACE_LOGIN(6), SCENE_THIRD_LOGIN(7), SCENE_ONE_KEY_LOGIN(8);

    private final int sceneNum;

    LoginScene(int sceneNum) {
        this.sceneNum = sceneNum;
    }

    public int getSceneNum() {
        return sceneNum;
    }
}
