/*
 * Part of the sign-in kit: what the app asks of the flow: logging out, hearing each sign-in.
 */
package com.didi.unifylogin.api;

import android.content.Context;

import com.didi.unifylogin.listener.LoginListeners;

public interface ILoginActionApi {

    void logout(Context context);

    void addLoginListener(LoginListeners.LoginListener listener);
}
