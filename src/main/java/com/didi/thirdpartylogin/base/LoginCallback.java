/*
 * Third-party sign-in kit: the result of a
 * channel's sign-in: the token the server takes, or the failure.
 */
package com.didi.thirdpartylogin.base;

import com.didi.thirdpartylogin.base.trace.TokenTrace;

public interface LoginCallback {
    void onSuccess(String token, OneKey oneKey);

    void onFailure(Exception e);

    void onTokenTrace(TokenTrace trace);
}
