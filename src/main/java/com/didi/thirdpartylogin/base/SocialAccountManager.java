/*
 * Third-party sign-in kit: the sign-in channels the
 * host registered for the pages to offer (the app registers none).
 */
package com.didi.thirdpartylogin.base;

import java.util.ArrayList;
import java.util.List;

public final class SocialAccountManager {
    private static final List<SocialAccount> ACCOUNTS = new ArrayList<>();

    private SocialAccountManager() {
    }

    public static List<SocialAccount> getAccounts() {
        return ACCOUNTS;
    }
}
