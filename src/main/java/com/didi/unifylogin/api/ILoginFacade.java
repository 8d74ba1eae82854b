/*
 * Part of the sign-in kit: the kit's pages for the app: the sign-in entrance, and changing a signed-in account's number or password.
 */
package com.didi.unifylogin.api;

import android.content.Context;

import com.didi.unifylogin.listener.LoginListeners;

public interface ILoginFacade {

    void login(Context context);

    void launchLogin(Context context);

    void startLogin(Context context, int keyCode);

    void loginForResult(Context context, int requestCode);

    void updatePhone(Context context, LoginListeners.UpdatePhoneListener listener);

    void updatePassword(Context context, LoginListeners.UpdatePasswordListener listener);
}
