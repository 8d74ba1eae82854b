/*
 * Plain stand-in for the sign-in kit's face check (a face engine and camera, a device): there is no face
 * to take here, so a check that needs a face answers NO_FACE; one that needs none has nothing to take
 * and answers DONE.
 */
package com.didi.unifylogin.listener;

import com.didi.unifylogin.listener.pojo.LoginInfo;

public final class LoginManager {
    /** The check's answer when no face could be taken. */
    public static final int NO_FACE = -1;
    /** The check's answer when it is done. */
    public static final int DONE = 0;
    private static final LoginManager INSTANCE = new LoginManager();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void login(LoginInfo info, LoginListeners.ResultCallback callback) {
        callback.onResult(info.isNeedFace() ? NO_FACE : DONE);
    }
}
