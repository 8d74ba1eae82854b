/*
 * Third-party sign-in kit: where the app registers
 * its carrier one-key sign-in, for the pages that offer it; the sign-in types on offer (the other
 * channels and the one-key sign-in).
 */
package com.didi.thirdpartylogin.base;

import com.didi.thirdpartylogin.base.onekey.OneKeyLogin;

import java.util.ArrayList;
import java.util.List;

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

    /** The channels register themselves (SocialAccountManager); nothing more to set up here. */
    public static void init() {
    }

    /** Every sign-in type on offer: the other channels, then the one-key sign-in when one is registered. */
    public static List<ThirdPartyLoginType> getLoginTypes() {
        List<ThirdPartyLoginType> types = new ArrayList<>();
        types.addAll(SocialAccountManager.getAccounts());
        if (oneKeyLogin != null) {
            types.add(oneKeyLogin);
        }
        return types;
    }
}
