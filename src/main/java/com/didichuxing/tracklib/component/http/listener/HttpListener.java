/*
 * Delivers either a response of type V or an ErrorBean describing the failure.
 */
package com.didichuxing.tracklib.component.http.listener;

import com.didichuxing.tracklib.component.http.ErrorBean;

public interface HttpListener<V> {
    void onHttpSuccess(V response);

    void onHttpFailure(ErrorBean error);
}
