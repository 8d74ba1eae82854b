/*
 * Generic network callback limited to FinPayBaseResponse subtypes, with success, error and
 * completion hooks that each receive the response.
 */
package com.fennevex.pay.pay.net.callback;

import com.fennevex.pay.pay.net.response.FinPayBaseResponse;

public interface NetCallback<T extends FinPayBaseResponse> {
    void onSuccess(T response);
    void onError(T response);
    void onComplete(T response);
}
