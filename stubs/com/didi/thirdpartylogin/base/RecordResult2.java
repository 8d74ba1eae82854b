/*
 * Part of the third-party sign-in kit (outside code, not served by a registry): where the app registers
 * its carrier one-key sign-in, for the pages that offer it.
 */
package com.didi.thirdpartylogin.base;

import com.didi.thirdpartylogin.base.onekey.OneKeyLogin;

public final class RecordResult2 {
    private static volatile OneKeyLogin oneKeyLogin;

    private RecordResult2() {
    }

    public static OneKeyLogin getOneKeyLogin() {
        return oneKeyLogin;
    }

    public static void setOneKeyLogin(OneKeyLogin login) {
        oneKeyLogin = login;
    }
}
