/*
 * Plain stand-in for the carrier one-key sign-in kit (a sign-in service, not rebuilt): hears the masked number fetch's result.
 */
package com.mobile.auth.gatewayauth;

import com.mobile.auth.gatewayauth.model.LoginPhoneInfo;

public interface OnLoginPhoneListener {
    void onGetLoginPhone(LoginPhoneInfo info);

    void onGetFailed(String result);
}
