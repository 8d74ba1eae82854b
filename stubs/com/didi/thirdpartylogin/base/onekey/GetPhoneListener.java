/*
 * Part of the third-party sign-in kit (outside code, not served by a registry): hears the end of a
 * number fetch.
 */
package com.didi.thirdpartylogin.base.onekey;

public interface GetPhoneListener {
    void onGetPhoneFinish();

    void onGetPhoneSuccess(OneKeyPhoneModel phoneModel);

    void onGetPhoneFail(String msg);
}
