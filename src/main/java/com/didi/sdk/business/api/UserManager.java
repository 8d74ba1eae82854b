// The business kit's user manager over the sign-in kit: the signed-in user (null while nobody is
// signed in) with the role that the sign-in kit's store keeps, and a login request goes to the
// account facade.
package com.didi.sdk.business.api;

import com.didi.unifylogin.store.LoginStore;

public final class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    private UserManager() {
    }

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /** The signed-in user; the sign-in answer carries no verified or tester marks, so it has no permission. */
    public UserInfo getUser() {
        if (!isLoggedIn()) {
            return null;
        }
        final int role = LoginStore.getInstance().getRole();
        return new UserInfo() {
            @Override
            public int getRole() {
                return role;
            }

            @Override
            public Permission getPermission() {
                return null;
            }
        };
    }

    public boolean isLoggedIn() {
        return AppInfo.getInstance().isLoggedIn();
    }

    public void requestLogin() {
        AppInfo.getInstance().goToLoginPage();
    }
}
