package com.garmetro.finance.hebe.presenter;

import android.os.Handler;
import android.os.Looper;

import com.garmetro.finance.hebe.HebeConstants;
import com.garmetro.finance.hebe.net.HebeApi;
import com.garmetro.finance.hebe.net.HebeCallback;
import com.garmetro.finance.hebe.net.response.HebeOrderInfo;
import com.garmetro.finance.hebe.net.response.HebePayResult;
import com.garmetro.finance.hebe.net.response.HebeUnifyResponse;
import com.garmetro.finance.hebe.view.HebePayStatusListener;

/**
 * Runs one payment for the pay page: creates the pay order (step 2), then queries its result
 * (step 3) until it is paid or failed, at most MAX_POLLING_TIMES times, then reports a timeout.
 */
public class PayRequester {
    private static final int STEP_PAY = 2;
    private static final int STEP_QUERY = 3;

    private final HebePayStatusListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int queryCount;

    public PayRequester(HebePayStatusListener listener) {
        this.listener = listener;
    }

    public void requestPay(int payAmount, int actualAmount, byte fundType, HebeOrderInfo.Discount discount) {
        listener.onLoading(STEP_PAY);
        HebeApi.getInstance().pay(payAmount, actualAmount, fundType, discount, new HebeCallback<HebeUnifyResponse>() {
            @Override
            public void onSuccess(HebeUnifyResponse response) {
                listener.onPayResult(response, STEP_PAY);
            }

            @Override
            public void onFailure(HebeUnifyResponse response) {
                listener.onPayFailed(response, STEP_PAY);
            }

            @Override
            public void onNetworkError() {
                listener.onNetError(STEP_PAY);
            }
        });
    }

    public void queryPayResult() {
        if (queryCount >= HebeConstants.MAX_POLLING_TIMES) {
            listener.onPayTimeout();
            return;
        }
        queryCount++;
        listener.onLoading(STEP_QUERY);
        HebeApi.getInstance().queryPayResult(new HebeCallback<HebeUnifyResponse<HebePayResult>>() {
            @Override
            public void onSuccess(HebeUnifyResponse<HebePayResult> response) {
                String result = response.data == null ? null : response.data.getPayResultEnum();
                if ("SUCCESS".equals(result) || "FAIL".equals(result)) {
                    listener.onPayResult(response, STEP_QUERY);
                } else {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            queryPayResult();
                        }
                    }, HebeConstants.POLLING_INTERVAL);
                }
            }

            @Override
            public void onFailure(HebeUnifyResponse<HebePayResult> response) {
                listener.onPayFailed(response, STEP_QUERY);
            }

            @Override
            public void onNetworkError() {
                listener.onNetError(STEP_QUERY);
            }
        });
    }

    public void resetQueryCount() {
        queryCount = 0;
    }
}
