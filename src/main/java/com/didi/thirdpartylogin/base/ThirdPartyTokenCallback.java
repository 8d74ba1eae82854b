/*
 * Third-party sign-in kit: the answer of a sign-in
 * channel: its token, or why there is none.
 */
package com.didi.thirdpartylogin.base;

public interface ThirdPartyTokenCallback {
    void onSuccess(String token, String channel);

    void onFailure(Exception error);
}
