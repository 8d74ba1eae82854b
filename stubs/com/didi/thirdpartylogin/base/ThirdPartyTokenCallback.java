/*
 * Part of the third-party sign-in kit (outside code, not served by a registry): the answer of a sign-in
 * channel: its token, or why there is none.
 */
package com.didi.thirdpartylogin.base;

public interface ThirdPartyTokenCallback {
    void onSuccess(String token, String channel);

    void onFailure(Exception error);
}
