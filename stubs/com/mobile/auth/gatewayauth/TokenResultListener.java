/*
 * Plain stand-in for the carrier one-key sign-in kit (a sign-in service, not rebuilt): hears the token request's result (JSON text).
 */
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
