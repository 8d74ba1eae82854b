/*
 * Part of the sign-in kit: the signed-in account as the app reads it.
 */
package com.didi.unifylogin.api;

public interface ILoginStoreApi {
    /** Login states: nobody signed in, an account signed in. */
    int STATE_LOGOUT = 0;
    int STATE_LOGIN = 1;

    int getLoginStatus();

    boolean isLoggedIn();

    void setPhone(String phone);

    boolean hasRole(int role);
}
