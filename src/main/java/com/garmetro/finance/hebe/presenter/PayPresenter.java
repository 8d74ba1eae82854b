/*
 * Connects a payment screen to the network layer. Each request method first checks that the view
 * is still attached, then reports start, success, failure and completion back to it, tagged with a
 * request type. Payment-result polling repeats the query at a fixed interval through a Handler.
 * Attempts are counted until the status is no longer pending, the query fails, or the maximum
 * count is reached, which raises a timeout on the view. The fields polling, pollCount and
 * lastPollTime are shared by poll, scheduleNextPoll, resetPolling and the handler, and the view is
 * cast to Fragment and DiscountProvider.
 */
package com.garmetro.finance.hebe.presenter;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import androidx.fragment.app.Fragment;

import com.garmetro.finance.hebe.HebeConstants;
import com.garmetro.finance.hebe.HebeManager;
import com.garmetro.finance.hebe.model.DiscountModel;
import com.garmetro.finance.hebe.model.DiscountProvider;
import com.garmetro.finance.hebe.net.HebeCallback;
import com.garmetro.finance.hebe.net.HebeNetManager;
import com.garmetro.finance.hebe.net.response.HebeBaseResponse;
import com.garmetro.finance.hebe.net.response.HebeOrderInfo;
import com.garmetro.finance.hebe.net.response.HebePayResult;
import com.garmetro.finance.hebe.net.response.HebeUnifyResponse;
import com.garmetro.finance.hebe.util.LogUtil;
import com.garmetro.finance.hebe.util.TrackUtil;
import com.garmetro.finance.hebe.view.PayView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class PayPresenter {

    /**
     * Holds this presenter only weakly, so a delayed polling message waiting in the queue does not
     * keep the presenter reachable.
     */
    private final PollingHandler handler;
    private WeakReference<PayView> viewRef;
    /**
     * Becomes false only when the maximum count is reached; poll then returns at once until
     * resetPolling sets it back to true.
     */
    private boolean polling = true;
    /**
     * Start time of the latest query on the elapsed-realtime clock, so the next wait can subtract
     * the time the query itself took.
     */
    private long lastPollTime;
    /**
     * Zero marks a fresh polling run, and poll then also tells the view to reset its own polling
     * state.
     */
    private int pollCount;

    /**
     * Every view callback receives one of these tags, so one set of view methods can tell the four
     * requests apart.
     */
    public static final byte TYPE_ORDER_INFO = 0;
    public static final byte TYPE_CONFIRM = 1;
    public static final byte TYPE_PAY = 2;
    public static final byte TYPE_POLL = 3;   //type=3

    public PayPresenter(PayView view) {
        viewRef = new WeakReference<>(view);
        handler = new PollingHandler(this);
    }

    public void requestOrder() {
        if (isViewGone()) {
            return;
        }
        viewRef.get().onRequestStart(TYPE_ORDER_INFO);
        HebeNetManager.getInstance().requestOrderInfo(new HebeCallback<HebeUnifyResponse<HebeOrderInfo>>() {
            @Override
            public void handleSuccess(HebeUnifyResponse<HebeOrderInfo> orderInfo) {
                if (isViewGone()) {
                    return;
                }
                viewRef.get().onRequestSuccess(orderInfo, PayPresenter.TYPE_ORDER_INFO);
            }

            @Override
            public void handleFailure(HebeUnifyResponse<HebeOrderInfo> error) {
                if (isViewGone()) {
                    return;
                }
                viewRef.get().onRequestFailure(error, TYPE_ORDER_INFO);
            }

            @Override
            public void complete() {
                if (isViewGone()) {
                    return;
                }
                viewRef.get().onRequestComplete(TYPE_ORDER_INFO);
            }
        });
    }

    public void requestConfirm() {
        if (isViewGone()) {
            return;
        }
        HebeNetManager.getInstance().requestConfirm(new HebeCallback<HebeUnifyResponse>() {
            @Override
            public void handleSuccess(HebeUnifyResponse boolResult) {
                if (isViewGone()) {
                    return;
                }
                viewRef.get().onRequestSuccess(boolResult, PayPresenter.TYPE_CONFIRM);
            }

            @Override
            public void handleFailure(HebeUnifyResponse boolResult) {
                if (isViewGone()) {
                    return;
                }
                viewRef.get().onRequestFailure(boolResult, PayPresenter.TYPE_CONFIRM);
            }

            @Override
            public void complete() {
                if (isViewGone()) {
                    return;
                }
                viewRef.get().onRequestComplete(PayPresenter.TYPE_CONFIRM);
            }
        });
    }

    /**
     * The view receives only errorCode and errorMsg copied into a HebeUnifyResponse<String>, so it
     * gets the same response type as the other requests, with data left unset.
     */
    public void requestPayment(int payType, int scene, byte fundType, HebeOrderInfo.Discount discount) {
        if (isViewGone()) {
            return;
        }
        viewRef.get().onRequestStart(PayPresenter.TYPE_PAY);
        HebeNetManager.getInstance().requestPay(payType, scene, fundType, discount, new HebeCallback<HebeBaseResponse>() {
            @Override
            public void handleSuccess(HebeBaseResponse baseResponse) {
                if (isViewGone()) {
                    return;
                }
                HebeUnifyResponse<String> response = new HebeUnifyResponse<>();
                response.errorCode = baseResponse.errorCode;
                response.errorMsg = baseResponse.errorMsg;
                viewRef.get().onRequestSuccess(response, PayPresenter.TYPE_PAY);
            }

            @Override
            public void handleFailure(HebeBaseResponse baseResponse) {
                if (isViewGone()) {
                    return;
                }
                HebeUnifyResponse<String> response = new HebeUnifyResponse<>();
                response.errorCode = baseResponse.errorCode;
                response.errorMsg = baseResponse.errorMsg;
                viewRef.get().onRequestFailure(response, PayPresenter.TYPE_PAY);
            }

            @Override
            public void complete() {
                if (isViewGone()) {
                    return;
                }
                viewRef.get().onRequestComplete(PayPresenter.TYPE_PAY);
            }
        });
    }

    /**
     * 状态轮询
     */
    public void poll() {
        if (isViewGone()) {
            return;
        }

        if (!polling) {
            return;
        }

        if (pollCount == 0) {
            LogUtil.d("start polling , mPollingTimes=%1s,pollingInterval=%2s,maxPollingTimes=%3s,orderId=%4s",
                    pollCount, HebeConstants.POLLING_INTERVAL, HebeConstants.MAX_POLLING_TIMES, getOrderId2());
            viewRef.get().resetPolling();
        }

        // With a maximum of 3, queries run at counts 0, 1 and 2; the call made at count 3 stops
        // polling and reports the timeout instead of querying.
        if (pollCount >= HebeConstants.MAX_POLLING_TIMES) {
            LogUtil.d("stop polling , mPollingTimes=%1s,pollingInterval=%2s,maxPollingTimes=%3s,orderId=%4s",
                    pollCount, HebeConstants.POLLING_INTERVAL, HebeConstants.MAX_POLLING_TIMES, getOrderId2());
            viewRef.get().onPollingTimeout();
            polling = false;
            return;
        }

        // Taken before the request is sent, so the elapsed time counted in scheduleNextPoll
        // includes the network round trip.
        lastPollTime = SystemClock.elapsedRealtime();
        viewRef.get().onRequestStart(PayPresenter.TYPE_POLL);
        HebeNetManager.getInstance().queryPayResult(new HebeCallback<HebeUnifyResponse<HebePayResult>>() {
            // Set only when the status is still pending, telling complete not to reset the counter
            // of the run that is still going.
            private boolean processing;

            @Override
            public void handleSuccess(HebeUnifyResponse<HebePayResult> baseResponse) {
                if (isViewGone()) {
                    return;
                }
                HebePayResult payResult = baseResponse.data;
                // Any status other than these two literals, including null, counts as still
                // processing and leads to another poll.
                if ("SUCCESS".equals(payResult.getPayResultEnum())) {
                    //支付成功
                    resetPolling();
                    viewRef.get().onRequestSuccess(baseResponse, PayPresenter.TYPE_POLL);
                } else if ("FAIL".equals(payResult.getPayResultEnum())) {
                    //支付失败
                    viewRef.get().onRequestSuccess(baseResponse, PayPresenter.TYPE_POLL);
                } else {
                    //处理中，隔一段时间再拿状态
                    processing = true;
                    scheduleNextPoll();
                }
            }

            @Override
            public void handleFailure(HebeUnifyResponse<HebePayResult> error) {
                if (isViewGone()) {
                    return;
                }
                // A failed query ends the run; complete also resets, since processing stays false
                // on this path.
                resetPolling();
                viewRef.get().onRequestFailure(error, PayPresenter.TYPE_POLL);
            }

            @Override
            public void complete() {
                if (isViewGone()) {
                    return;
                }
                // A payment still processing has its next poll scheduled, which goes on counting.
                if (!processing) {
                    resetPolling();
                }
                viewRef.get().onRequestComplete(PayPresenter.TYPE_POLL);
            }
        });
    }

    /**
     * 轮询时，记录下次拿数据的停留时间
     */
    private void scheduleNextPoll() {
        // Example: with an interval of 2000 ms and a query that took 500 ms, dif is 1500 and the
        // message is delayed 1500 ms. If the query took 2500 ms, dif is -500 and the next poll
        // runs at once. Either path increments pollCount exactly once before calling poll, here or
        // in the handler.
        long dif = HebeConstants.POLLING_INTERVAL - (SystemClock.elapsedRealtime() - lastPollTime);
        LogUtil.d("diff = %1s interval = %2s", dif, HebeConstants.POLLING_INTERVAL);
        if (dif <= 0) {
            pollCount++;
            poll();
        } else {
            handler.sendEmptyMessageDelayed(HebeConstants.MSG_POLLING, dif);
        }
    }

    /**
     * 轮询等状态重置
     */
    public void resetPolling() {
        // Clears the counter in every case; the flag only needs restoring after a timeout has set
        // it to false.
        if (!polling) {
            polling = true;
        }
        pollCount = 0;
    }

    private boolean isViewGone() {
        // The view counts as gone if the reference is null, its referent was collected, or the
        // fragment is not added or is detached. Any PayView passed in must be a Fragment, or the
        // cast throws ClassCastException.
        return viewRef == null || viewRef.get() == null || !((Fragment)viewRef.get()).isAdded() || ((Fragment)viewRef.get()).isDetached();
    }

    private static class PollingHandler extends Handler {
        private WeakReference<PayPresenter> presenterRef;

        public PollingHandler(PayPresenter presenter) {
            presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            // A presenter already collected makes the queued message a no-op, so polling simply
            // stops.
            if (presenterRef.get() == null) {
                return;
            }

            if (msg.what == HebeConstants.MSG_POLLING) {
                // The delayed path increments the count here, matching the immediate path in
                // scheduleNextPoll.
                presenterRef.get().pollCount++;
                presenterRef.get().poll();
            }
        }
    }

    @SafeVarargs
    public final void trackEvent(String eventName, Map<String, Object>... params) {
        Map<String, Object> realParams;
        if (params == null || params.length == 0) {
            realParams = new HashMap<>();
        } else {
            realParams = params[0];
        }
        if(viewRef != null && viewRef.get() != null){
            // The view must also implement DiscountProvider; coupon_id is added only when a
            // discount is actually selected.
            DiscountModel model = ((DiscountProvider)viewRef.get()).getDiscountModel();
            if(model != null){
                HebeOrderInfo.Discount discount = model.getSelectedDiscount();
                if(discount != null){
                    realParams.put("coupon_id", discount.getRightsId());
                }
            }
        }
        // payscene is always written, as an empty string when no pay params are set.
        realParams.put("payscene", HebeManager.getInstance().getPayParams() != null ? HebeManager.getInstance().getPayParams().getSourceScene(): "");
        // Wraps the single map in a one-element array to match the varargs signature of
        // TrackUtil.trackEvent.
        TrackUtil.trackEvent(eventName, new Map[]{realParams});
    }

    private String getOrderId2() {
        // Falls back to an empty string when the manager or its pay params are null; the value
        // appears only in log lines.
        return HebeManager.getInstance() != null && HebeManager.getInstance().getPayParams() != null ? HebeManager.getInstance().getPayParams().getOrderId() : "";
    }
}
