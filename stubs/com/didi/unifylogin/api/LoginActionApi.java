/*
 * Small working stand-in for the sign-in kit (outside code); the sign-in service itself is not rebuilt.
 * Logging out forgets the stored account and tells the logout receivers; login listeners hear each
 * sign-in flow's end.
 */
package com.didi.unifylogin.api;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.foundation.passport.PassportManager;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.LoginCacheUtils;

public class LoginActionApi implements ILoginActionApi {

    @Override
    public void logout(Context context) {
        LoginCacheUtils.clearAll();
        LocalBroadcastManager.getInstance(LoginStore.getContext())
                .sendBroadcast(new Intent(PassportManager.ACTION_LOGOUT));
    }

    @Override
    public void addLoginListener(LoginListeners.LoginListener listener) {
        LoginListeners.addLoginListener(listener);
    }
}
