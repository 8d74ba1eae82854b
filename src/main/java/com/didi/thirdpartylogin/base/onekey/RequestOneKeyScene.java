/*
 * Third-party sign-in kit: the scenes that fetch the
 * masked number, with their codes.
 */
package com.didi.thirdpartylogin.base.onekey;

public enum RequestOneKeyScene {
    SCENE_ONE_KEY_INIT(1), SCENE_ONE_KEY_ENTER_PAGE(2);

    private final int code;

    RequestOneKeyScene(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
