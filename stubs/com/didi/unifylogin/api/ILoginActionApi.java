/*
 * Small working stand-in for the sign-in kit (outside code); the sign-in service itself is not rebuilt.
 * What the app asks of the flow: logging out, hearing each sign-in.
 */
package com.didi.unifylogin.api;

import android.content.Context;

import com.didi.unifylogin.listener.LoginListeners;

public interface ILoginActionApi {

    void logout(Context context);

    void addLoginListener(LoginListeners.LoginListener listener);
}
