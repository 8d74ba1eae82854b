/*
 * Third-party sign-in kit: hears the end of a
 * number fetch.
 */
package com.didi.thirdpartylogin.base.onekey;

public interface GetPhoneListener {
    void onGetPhoneFinish();

    void onGetPhoneSuccess(OneKeyPhoneModel phoneModel);

    void onGetPhoneFail(String msg);
}
