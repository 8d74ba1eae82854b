package com.garmetro.finance.hebe.view;

import com.garmetro.finance.hebe.net.response.HebeUnifyResponse;

/** Hears a payment's steps; which is 2 for creating the pay order and 3 for querying its result. */
public interface HebePayStatusListener {
    void onLoading(int which);

    void onPayResult(HebeUnifyResponse response, int which);

    void onPayFailed(HebeUnifyResponse response, int which);

    void onNetError(int which);

    void onPayTimeout();

    void onPayClosed();
}
