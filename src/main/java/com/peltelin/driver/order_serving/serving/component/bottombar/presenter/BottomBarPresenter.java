/*
 * Drives the bottom bar view for the order being served. onCreate subscribes to order events and
 * to local order-status broadcasts, wraps the view in a BottomBarController, and does a first
 * refresh; onDestroy removes both subscriptions. Status broadcasts rebuild the slider hint from
 * the current order's status. Order events for the current order set a formatted real-fee label
 * and the price type instead. Both paths end in bindInfo, and a full slide is forwarded to the
 * optional BottomBarListener.
 */
package com.peltelin.driver.order_serving.serving.component.bottombar.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.view.base.IPresenter;
import com.peltelin.driver.R;
import com.peltelin.driver.app.AppAccess;
import com.peltelin.driver.order_serving.OrderServingManager;
import com.peltelin.driver.order_serving.OrderServingKeys;
import com.peltelin.driver.order_serving.event.OrderEvent;
import com.peltelin.driver.order_serving.event.OrderEventCenter;
import com.peltelin.driver.order_serving.event.OrderEventListener;
import com.peltelin.driver.order_serving.serving.component.bottombar.model.BottomBarInfo;
import com.peltelin.driver.order_serving.serving.component.bottombar.model.BottomBarListener;
import com.peltelin.driver.order_serving.serving.component.bottombar.view.BottomBarContract;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.util.CryptoUtils;
import com.peltelin.driver.util.StringUtils;
import com.peltelin.driver.util.helper.BottomBarController;

public class BottomBarPresenter extends IPresenter<BottomBarContract> implements OrderServingKeys {

    private static final String LOG_PREFIX = "BottomBarPresenter -> ";

    private BottomBarListener listener;

    private BottomBarController helper;

    /**
     * Events for other orders are ignored. Any exception while reading the current order or
     * comparing its id, such as a null order or id, is printed and the event is dropped.
     */
    private final OrderEventListener orderEventListener = new OrderEventListener() {

        @Override
        public void onOrderEvent(OrderEvent orderEvent) {
            if (orderEvent == null) {
                return;
            }
            NOrderInfo passengerInfo;
            boolean sameOrder;
            try {
                passengerInfo = OrderServingManager.getCurrentServingOrder();
                sameOrder = passengerInfo.mOrderId.equals(orderEvent.orderId);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            if (!sameOrder) {
                return;
            }
            BottomBarInfo info = new BottomBarInfo();
            info.costVisible = true;
            info.costLabel = formatRealFee(AppAccess.getAppContext(), orderEvent.fee);
            info.clickable = Boolean.TRUE;
            info.priceType = passengerInfo.priceTypeText;
            // Passing true makes bindInfo set the fee title, text and visibility. The hint is left
            // null here, so the slider text keeps its earlier value.
            bindInfo(passengerInfo, info, true);
        }
    };

    private final BroadcastReceiver statusReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            final String action = intent.getAction();
            if (StringUtils.isEmpty(action)) {
                return;
            }
            switch (action) {

                case "action_order_status_changed": // 订单状态变更
                    // The receiver is registered in onCreate before helper is built, so a
                    // broadcast in that window would find it null. refreshBottomBar may refresh
                    // the helper again through bindInfo.
                    if (helper != null) {
                        helper.refresh();
                    }
                    refreshBottomBar();
                    Logger.getInstance().info("BottomBarPresenter --->>>BroadcastReceiver : action = action_order_status_changed");
                    break;

                default:
                    break;
            }
        }
    };

    private NOrderInfo orderInfo;

    public BottomBarPresenter(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle arguments) {
        // Both subscriptions must be matched by onDestroy, or this presenter keeps receiving
        // callbacks after the view is gone.
        OrderEventCenter.getInstance().addListener(orderEventListener);
        registerStatusReceiver();

        // The helper wraps mView, so the view must already be attached when onCreate runs.
        helper = new BottomBarController(mView);
        helper.refresh();

        refreshBottomBar();
    }

    @Override
    protected void onDestroy() {
        OrderEventCenter.getInstance().removeListener(orderEventListener);
        // Unregisters from the same LocalBroadcastManager instance that registerStatusReceiver
        // used, obtained through AppAccess.getContext().
        LocalBroadcastManager.getInstance(AppAccess.getContext()).unregisterReceiver(statusReceiver);
    }

    public void onSlideFull() {
        if (listener != null) {
            listener.onSlideFull(null);
        }
    }

    public void setListener(BottomBarListener listener) {
        this.listener = listener;
    }

    /**
     * Clamps zero or negative fees to 0, rounds to two places and pads the text to two decimals
     * before inserting it into the label string. For example, 12.5 becomes "12.5", the dot is
     * second from the end, so the text becomes "12.50"; a fee of -3 becomes "0.0" and then "0.00".
     */
    private static String formatRealFee(Context context, double fee) {
        String feeText;
        if (fee <= 0.0) {
            fee = 0.0;
        }
        feeText = String.valueOf(roundPrice(fee, 2));
        final int dotIndex = feeText.lastIndexOf(".");
        if (dotIndex < 0) {
            feeText += ".00";
        } else if (dotIndex == feeText.length() - 2) { // 显示两位小数
            feeText += "0";
        }
        return StringUtils.getString(context, R.string.hh_main_real_fee_label, feeText);
    }

    /**
     * Rounding is delegated to CryptoUtils.round with the given number of decimal places.
     */
    private static double roundPrice(double price, int scale) {
        return CryptoUtils.round(price, scale);
    }

    private void registerStatusReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_order_status_changed"); // 司机订单状态变化通知
        LocalBroadcastManager.getInstance(AppAccess.getContext()).registerReceiver(statusReceiver, filter);
    }

    /**
     * If reading the current order throws, nothing on the bar changes. Otherwise the hint is
     * chosen from the order status, and unknown statuses leave the view and the stored orderInfo
     * as they were.
     */
    private void refreshBottomBar() {
        NOrderInfo passengerInfo;
        try {
            passengerInfo = OrderServingManager.getCurrentServingOrder();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        BottomBarInfo info = new BottomBarInfo();
        info.clickable = Boolean.TRUE;
        info = fillBottomBarInfo(info, passengerInfo);
        if (info == null) {
            return;
        }
        // Passing false leaves the fee fields untouched, so a fee shown by an earlier order event
        // stays visible.
        bindInfo(passengerInfo, info, false);
    }

    /**
     * Only statuses 1, 2 and 4 get a hint. Any other status, for example 3, returns null, and
     * refreshBottomBar then stops without binding.
     */
    private BottomBarInfo fillBottomBarInfo(BottomBarInfo info, NOrderInfo passengerInfo) {
        final int status = passengerInfo.getStatus();
        switch (status) {

            case 1:
                info.hint = StringUtils.getString(mContext, R.string.hh_main_go_pick_get_psnger_txt);
                break;

            case 2:
                info.hint = StringUtils.getString(mContext, R.string.hh_main_order_ongoing_confirm_start_txt);
                break;

            case 4:
                info.hint = StringUtils.getString(mContext, R.string.hh_main_order_ongoing_receivables);
                break;

            default:
                return null;
        }
        return info;
    }

    /**
     * The order is stored before the null check, so it is recorded even when there is nothing to
     * show. The hint is applied only when non-empty, so callers can leave the slider text
     * unchanged.
     */
    private void bindInfo(NOrderInfo passengerInfo, BottomBarInfo info, boolean isRealFee) {
        this.orderInfo = passengerInfo;
        if (info == null) {
            return;
        }
        if (isRealFee) {
            mView.setFeeTitle(info.priceType);
            mView.setFeeText(info.costLabel);
            mView.setCostVisibility(info.costVisible);
        }

        mView.setClickable(info.clickable);

        if (!StringUtils.isEmpty(info.hint)) {
            mView.setSliderText(info.hint);
        }

        if (helper != null) {
            helper.refresh();
        }
    }
}
