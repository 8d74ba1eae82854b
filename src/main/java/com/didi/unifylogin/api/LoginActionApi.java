/*
 * Part of the sign-in kit: logging out forgets the stored account and tells the logout receivers; login listeners hear each
 * sign-in flow's end.
 */
package com.didi.unifylogin.api;

import android.content.Context;

import com.didi.sdk.foundation.passport.PassportManager;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.utils.LoginCacheUtils;

public class LoginActionApi implements ILoginActionApi {

    @Override
    public void logout(Context context) {
        LoginCacheUtils.clearAll();
        PassportManager.sendLoginState(false);
    }

    @Override
    public void addLoginListener(LoginListeners.LoginListener listener) {
        LoginListeners.addLoginListener(listener);
    }
}
