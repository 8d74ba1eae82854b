package com.didi.unifylogin.api;

import android.content.Context;
import android.content.Intent;

import com.didi.unifylogin.entrance.OneLoginActivity;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.store.LoginStore;

/**
 * Small working stand-in for the sign-in kit (outside code).
 * The sign-in kit's facade for the rest of the app: the stored account, the sign-in entrance and
 * the flow's settings.
 */
public final class LoginApi {
    private static final LoginApi INSTANCE = new LoginApi();

    /** Phone numbers and codes go to the server in the clear unless encryption is switched on. */
    private static boolean encryptEnabled;

    private LoginApi() {
    }

    public static LoginApi getInstance() {
        return INSTANCE;
    }

    public static LoginStore getStore() {
        return LoginStore.getInstance();
    }

    public static boolean isEncryptEnabled() {
        return encryptEnabled;
    }

    /** The password page offers signing in by code instead. */
    public static boolean isCodeLoginEnabled() {
        return true;
    }

    /** Opens the sign-in flow; the listener, when given, hears how it ends. */
    public void login(Context context, LoginListeners.LoginListener listener) {
        LoginListeners.addLoginListener(listener);
        Intent intent = new Intent(context, OneLoginActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
