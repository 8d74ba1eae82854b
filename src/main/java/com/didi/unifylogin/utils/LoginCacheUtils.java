/*
 * Sign-in kit: clears what the kit keeps of the account.
 */
package com.didi.unifylogin.utils;

import com.didi.unifylogin.store.LoginStore;

public final class LoginCacheUtils {

    private LoginCacheUtils() {
    }

    public static void clearAll() {
        LoginStore.getInstance().clear();
    }
}
