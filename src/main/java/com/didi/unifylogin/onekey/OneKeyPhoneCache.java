/*
 * Part of the sign-in kit: the carrier's masked number fetched
 * ahead by the registered one-key sign-in, for the one-key page.
 */
package com.didi.unifylogin.onekey;

import com.didi.thirdpartylogin.base.RecordResult2;
import com.didi.thirdpartylogin.base.onekey.OneKeyLogin;
import com.didi.thirdpartylogin.base.onekey.OneKeyPhoneModel;

public final class OneKeyPhoneCache {
    private OneKeyPhoneCache() {
    }

    /** The number fetched ahead, or null when none is registered or fetched. */
    public static OneKeyPhoneModel getCachedModel() {
        OneKeyLogin login = RecordResult2.getOneKeyLogin();
        return login == null ? null : login.getPrePhoneModel();
    }
}
