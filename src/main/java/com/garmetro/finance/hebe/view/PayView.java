package com.garmetro.finance.hebe.view;

import com.garmetro.finance.hebe.net.response.HebeUnifyResponse;

/** A pay page as the pay presenter drives it; type is the presenter's request type. */
public interface PayView {
    void onRequestStart(int type);

    void onRequestSuccess(HebeUnifyResponse response, int type);

    void onRequestFailure(HebeUnifyResponse response, int type);

    void onRequestComplete(int type);

    void resetPolling();

    void onPollingTimeout();
}
