/*
 * Part of the sign-in kit: the kit's facade: its pages (each opens the sign-in entrance; changing the signed-in account's password
 * opens the entrance at the change-password page, changing its number at the set-cell step), and its
 * store, settings and actions.
 */
package com.didi.unifylogin.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.didi.unifylogin.entrance.OneLoginActivity;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.LoginState;

public class LoginFacade implements ILoginFacade {
    private static final ILoginFacade VIEW_API = new LoginFacade();
    private static final ILoginStoreApi STORE_API = new LoginStoreApi();
    private static final ILoginConfigApi CONFIG_API = new LoginConfigApi();
    private static final ILoginActionApi FUNCTION_API = new LoginActionApi();

    public static ILoginFacade getViewApi() {
        return VIEW_API;
    }

    public static ILoginStoreApi getStoreApi() {
        return STORE_API;
    }

    public static ILoginConfigApi getConfigApi() {
        return CONFIG_API;
    }

    public static ILoginActionApi getFunctionApi() {
        return FUNCTION_API;
    }

    @Override
    public void login(Context context) {
        LoginApi.getInstance().login(context, null);
    }

    @Override
    public void launchLogin(Context context) {
        login(context);
    }

    @Override
    public void startLogin(Context context, int keyCode) {
        login(context);
    }

    @Override
    public void loginForResult(Context context, int requestCode) {
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(new Intent(context, OneLoginActivity.class), requestCode);
        } else {
            login(context);
        }
    }

    @Override
    public void updatePhone(Context context, final LoginListeners.UpdatePhoneListener listener) {
        if (!LoginStore.getInstance().isLoggedIn()) {
            listener.onCancel();
            return;
        }
        OneLoginActivity.openStep(context, LoginState.STATE_PRE_SET_CELL, new LoginListeners.UpdatePasswordListener() {
            @Override
            public void onSuccess(Activity activity) {
                listener.onSuccess(activity);
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }
        });
    }

    @Override
    public void updatePassword(Context context, LoginListeners.UpdatePasswordListener listener) {
        if (!LoginStore.getInstance().isLoggedIn()) {
            listener.onCancel();
            return;
        }
        OneLoginActivity.openStep(context, LoginState.STATE_RESET_PWD, listener);
    }
}
