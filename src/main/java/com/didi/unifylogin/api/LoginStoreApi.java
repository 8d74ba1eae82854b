/*
 * Part of the sign-in kit: the signed-in account, read from the kit's store.
 */
package com.didi.unifylogin.api;

import com.didi.unifylogin.store.LoginStore;

public class LoginStoreApi implements ILoginStoreApi {

    @Override
    public int getLoginStatus() {
        return isLoggedIn() ? STATE_LOGIN : STATE_LOGOUT;
    }

    @Override
    public boolean isLoggedIn() {
        return LoginStore.getInstance().isLoggedIn();
    }

    @Override
    public void setPhone(String phone) {
        LoginStore.getInstance().setPhone(phone);
    }

    @Override
    public boolean hasRole(int role) {
        return LoginStore.getInstance().getRole() == role;
    }
}
