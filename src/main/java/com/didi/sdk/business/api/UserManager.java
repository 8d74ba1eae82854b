// The business kit's user manager over the sign-in service, which is not rebuilt: nobody is signed
// in, so there is no user, and a login request goes to the account facade (which opens no page).
package com.didi.sdk.business.api;

public final class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    private UserManager() {
    }

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public UserInfo getUser() {
        return null;
    }

    public boolean isLoggedIn() {
        return AppInfo.getInstance().isLoggedIn();
    }

    public void requestLogin() {
        AppInfo.getInstance().goToLoginPage();
    }
}
