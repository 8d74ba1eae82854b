/*
 * Third-party sign-in kit: the result of a masked
 * number fetch, and the scene that asked for it.
 */
package com.didi.thirdpartylogin.base.onekey;

public interface PhoneInfoCallback {
    void onSuccess(OneKeyPhoneModel phoneModel);

    void onFailure(String errMsg);

    RequestOneKeyScene getScene();

    void onComplete();
}
