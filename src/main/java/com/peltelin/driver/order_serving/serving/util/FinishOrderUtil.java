/*
 * Sends the finish-order request for one order and applies the result on the device. finishOrder
 * stamps the end time on the cached order, pauses location reporting and shows a loading dialog.
 * It then builds a NetRequest from the order, the current location, the optional button token,
 * strategy type and select type, and each fee item of the bill passed in the bundle. When errno is
 * 0, it either shows DetourDialogFragment for a complete intercept strategy, or marks the order
 * finished, broadcasts, notifies the callback, drops the cache entry and sets the audio record
 * delay. Errno 13059 goes to OrderManager.handleStatusError, and other failures get a toast or
 * dialog plus onTripEndFailed.
 */
package com.peltelin.driver.order_serving.serving.util;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.LocationInfo;
import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.core.broadorder.api.BroadOrderManager;
import com.didi.sdk.business.core.locationreport.api.LocationReporterProxy;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequest;
import com.peltelin.driver.R;
import com.peltelin.driver.app.DriverApp;
import com.peltelin.driver.app.third.audiorecorder.AudioRecordServingCacheManager;
import com.peltelin.driver.order_serving.IOrderServingCallbacks;
import com.peltelin.driver.order_serving.detour.DetourDialogFragment;
import com.peltelin.driver.order_serving.serving.callback.OrderCallback;
import com.peltelin.driver.order_serving.serving.request.OrderRequester;
import com.peltelin.driver.order_serving.serving.model.NOrderEndChargeResponse;
import com.peltelin.driver.order_serving.serving.model.NOrderFinishResponse;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.didi.sdk.util.collection.CollectionUtils;
import com.peltelin.driver.util.StringUtils;
import com.peltelin.driver.util.TimeUtil;
import com.peltelin.driver.util.ToastUtil2;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.HashMap;
import java.util.List;

/**
 * 完单请求工具类
 */
public class FinishOrderUtil {

    /**
     * The order being finished. It is changed in place (end time, status) and written back to
     * OrderCache, so the cached order reflects each step.
     */
    private NOrderInfo orderInfo;

    private FragmentActivity activity;

    /**
     * Gets onTripEnd, onTripEndSuccess or onTripEndFailed depending on the outcome; it may be
     * null, and each use checks for that.
     */
    private IOrderServingCallbacks.ITripEndCallback callback;

    /**
     * Set only when a non-null bundle is given, and handed to DetourDialogFragment so the dialog
     * gets the same extras.
     */
    private Bundle bundle;

    /**
     * Bill read once from the bundle in the constructor; its fee items become extra request
     * parameters. Null when there is no bundle or the key is absent.
     */
    private NOrderEndChargeResponse endChargeResponse;

    private final String strategyType;
    private final String buttonToken;
    private final int selectType;

    public FinishOrderUtil(FragmentActivity activity, NOrderInfo orderInfo, IOrderServingCallbacks.ITripEndCallback callback, Bundle bundle, String strategyType, String buttonToken, int selectType) {
        this.activity = activity;
        this.orderInfo = orderInfo;
        this.callback = callback;

        // With a null bundle, both bundle and endChargeResponse stay null and the request is sent
        // without fee items.
        if (bundle != null) {
            this.bundle = bundle;
            endChargeResponse = (NOrderEndChargeResponse) bundle.getSerializable(
                    "extra_data_order_bill_key");
        }

        this.strategyType = strategyType;
        this.buttonToken  = buttonToken;
        this.selectType   = selectType;
    }

    /**
     * Does nothing when the order or activity is null. The end time must be stamped before the
     * request is built, because dest_timestamp is read from mEndTime.
     */
    public void finishOrder() {
        if (orderInfo == null || activity == null) {
            return;
        }
        markOrderEndTime();
        LocationReporterProxy.getInstance().pauseReport();
        OrderManager.showLoading(activity);
        sendFinishOrderRequest();
    }


    /**
     * 拼接请求参数发送完单请求
     */
    private void sendFinishOrderRequest() {
        NetRequest netRequest = buildFinishOrderRequest();
        // The builder returns null only when orderInfo is null; the loading dialog shown in
        // finishOrder must be dismissed here so it does not stay on screen.
        if (netRequest == null) {
            OrderManager.dismissDialog();
            return;
        }
        OrderRequester requester = new OrderRequester();
        requester.finishOrder(netRequest, new OrderCallback<NOrderFinishResponse>() {
            @Override
            public void onReceiveResponse(String url, NOrderFinishResponse response) {
                Logger.getInstance().debug("FinishOrderUtil onReceiveResponse ");
                // The loading dialog is dismissed for every response before any branch runs.
                OrderManager.dismissDialog();

                if (response != null) {
                    if (response.errno == 0) { // 0为成功
                        // 命中拦截策略时弹窗二次确认
                        if (response.data != null && response.data.bargainInterceptInfo != null && !StringUtils.isEmpty(response.data.bargainInterceptInfo.strategyType) && response.data.bargainInterceptInfo.leftData != null && response.data.bargainInterceptInfo.rightData != null) {
                            // Taken only when strategyType is non-empty and leftData and rightData
                            // are both present. On this path the order is not marked finished and
                            // the callback is not called here.
                            DetourDialogFragment.newInstance(response.data.bargainInterceptInfo, orderInfo, bundle).show(activity.getSupportFragmentManager(), "DetourDialogFragment");
                        } else {
                            // 响应成功之后的处理
                            handleFinishOrderSuccess(response);
                        }
                    } else if (response.errno == 13059) {
                        OrderManager.handleStatusError(activity, response, orderInfo.mOrderId);
                    } else {
                        // 响应失败的处理
                        handleFinishOrderFail(response, true);
                    }
                }
            }

            // Network-level errors pass false, so notifyFinishOrderFailure shows the generic
            // network message rather than a server message.
            @Override
            public void onReceiveError(String url, BaseNetResponse errorMsg) {
                // 失败的处理
                handleFinishOrderFail(errorMsg, false);
            }
        });
    }

    private void handleFinishOrderFail(BaseNetResponse errorMsg, boolean isErrNoNotEqualsZero) {
        Logger.getInstance().debug("FinishOrderUtil handleFinishOrderFail " + ((errorMsg != null) ? errorMsg.errno + "|" + errorMsg.errmsg : ("NULL" + "isErrNoNotEqualsZero:" + isErrNoNotEqualsZero)));

        notifyFinishOrderFailure(errorMsg, isErrNoNotEqualsZero);
    }

    /**
     * Message rules: for a network error (false), always a toast with the generic network text;
     * for a server error (true), a toast with errmsg when it is non-empty, or an error dialog with
     * the generic text when errorMsg is null. A non-null errorMsg with an empty errmsg shows
     * nothing. The callback is told in every case when it is set.
     */
    private void notifyFinishOrderFailure(BaseNetResponse errorMsg, boolean isErrNoNotEqualsZero) {
        String errorMessage = StringUtils.getString(DriverApp.getApplication(), R.string.hh_main_driver_sdk_local_err_network);
        OrderManager.dismissDialog();
        if (!isErrNoNotEqualsZero) {
            ToastUtil2.showToast(errorMessage);
        } else {
            if (errorMsg != null && !StringUtils.isEmpty(errorMsg.errmsg)) {
                errorMessage = errorMsg.errmsg;
                ToastUtil2.showToast(errorMessage);
            }
            if (errorMsg == null) {
                OrderManager.showErrorDialog(errorMessage, activity);
            }
        }
        if (callback != null) {
            callback.onTripEndFailed(errorMsg);
        }
    }

    /**
     * 拼接网络请求参数
     *
     * @return 拼接好的网络请求参数
     */
    private NetRequest buildFinishOrderRequest() {
        if (orderInfo == null) {
            return null;
        }
        // dest_timestamp is sent in seconds, found by dividing the stored millisecond end time by
        // 1000. Latitude, longitude and city id come from the current LocationInfo at build time.
        NetRequest.Builder builder = new NetRequest.Builder();
        builder.setPath("dFinishOrder/index")
                .addParam("oid", orderInfo.mOrderId)
                .addParam("dest_timestamp", orderInfo.mLocalOrderData.mEndTime / 1000)
                .addParam("lat", LocationInfo.getInstance().getLatitude())
                .addParam("lng", LocationInfo.getInstance().getLongitude())
                .addParam("city_id", LocationInfo.getInstance().getCityId());

        if (!StringUtils.isEmpty(buttonToken)) {
            builder.addParam("button_token", buttonToken);
        }

        if (!StringUtils.isEmpty(strategyType)) {
            builder.addParam("strategy_type", strategyType);
        }

        // select_type is sent only when it differs from SELECT_TYPE_NONE.
        if (selectType != NOrderFinishResponse.SELECT_TYPE_NONE) {
            builder.addParam("select_type", selectType);
        }

        // Each non-null bill item is added as a parameter named by its fee_key with its fee_value.
        // For example, a bill with two items adds two extra parameters, and an empty list adds
        // none.
        if (endChargeResponse != null && endChargeResponse.mData != null && endChargeResponse.mData.bill_info != null) {
            int size = endChargeResponse.mData.bill_info.size();
            if (size > 0) {
                HashMap<String, String> itemParams = new HashMap<>();
                for (int i = 0; i < size; i++) {
                    NOrderEndChargeResponse.OrderFeeInfo feeItemInfo = endChargeResponse.mData.bill_info.get(i);
                    if (feeItemInfo != null) {
                        // 添加上传参数 fee_key fee_value
                        builder.addParam(feeItemInfo.fee_key, feeItemInfo.fee_value);
                        itemParams.put(feeItemInfo.fee_key, feeItemInfo.fee_value);
                    }
                }
            }
        }

        return builder.build();
    }


    /**
     * 完单请求成功之后的处理
     */
    private void handleFinishOrderSuccess(NOrderFinishResponse response) {
        // Computed once so the broadcast and the record delay use the same pre-finished flag.
        final boolean isPreFinished = (response != null && response.data != null && response.data.isPreFinished());
        /**
         * 1. 数据相关：
         *  1.1 修改订单状态
         *  1.2 记录完单的 orderId
         *  1.3 发送完单消息
         *  1.4 更新录音数据
         * 2. 页面相关：
         *  2.1 页面跳转
         * 3. 状态相关；
         *  3.1 广播发送
         * **/
        markOrderFinished();
        // The status is updated first, so the cache already shows the order finished when the
        // synchronous broadcast below reaches its receivers.
        LocationReporterProxy.getInstance().pauseReport();
        sendFinishOrderBroadcast(isPreFinished);
        gotoOrderDetailPage(response);
        // The order is marked invalid in the cache only after the callback has run in
        // gotoOrderDetailPage.
        OrderCache.getInstance().setOrderValid(orderInfo.mOrderId, false);
        updateRecordDelay(response, isPreFinished);
    }

    /**
     * 发送完单广播
     */
    private void sendFinishOrderBroadcast(boolean isPreFinished) {
        Logger.getInstance().debug("FinishOrderUtil ------ sendFinishOrderBroadcast()");
        Application application = DriverApp.getApplication();
        Intent sendIntent = new Intent("action.get.dayinfo");
        // This first broadcast is queued asynchronously. The finish broadcast below uses
        // sendBroadcastSync, so its receivers run before this method returns.
        LocalBroadcastManager.getInstance(application).sendBroadcast(sendIntent);

        Intent mFinishIntent = new Intent("action_order_finish_success");
        mFinishIntent.putExtra("order_passenger_id", orderInfo.passenger_id);
        mFinishIntent.putExtra("params_oid", orderInfo.mOrderId);
        mFinishIntent.putExtra("im_product_id", orderInfo.getImProductId());
        mFinishIntent.putExtra("order_passenger_id", orderInfo.getImPassengerId());
        mFinishIntent.putExtra("isOrderPreFinished", isPreFinished);
        LocalBroadcastManager.getInstance(application).sendBroadcastSync(mFinishIntent);
    }


    /**
     * 跳转到订单详情界面
     */
    private void gotoOrderDetailPage(NOrderFinishResponse response) {
        // Looks up the orders sharing this order's group. When the group is empty, only onTripEnd
        // is called, and the filter status and reporting pause below are skipped.
        List<NOrderInfo> orderList = OrderCache.getInstance().getOrdersByGroup(orderInfo.getOrderGroupKey());
        Logger.getInstance().info("FinishOrderUtil gotoOrderDetailPage() orderList Size = " + orderList.size());
        if (CollectionUtils.isEmpty(orderList)) {
            if (callback != null) {
                callback.onTripEnd();
            }
            return;
        }
        if (callback != null) {
            callback.onTripEndSuccess(response);
        } else {
            Logger.getInstance().debug("FinishOrderUtil CallBack NULL  mCallBack = " + callback);
            Logger.getInstance().error("FinishOrderUtil CallBack NULL  mCallBack = " + callback);
        }
        // Sets the broad-order filter status to 1 once the trip has ended successfully.
        BroadOrderManager.getInstance().setFilterStatus(1);
        LocationReporterProxy.getInstance().pauseReport();
        Logger.getInstance().debug("dFinishOrder  handleFinishOrderResultSuccess");
    }

    private void markOrderFinished() {
        if (orderInfo == null) {
            return;
        }
        // The status 5 is stored both on this object and in OrderCache, keeping the two in step.
        orderInfo.mStatus = 5;
        OrderCache.getInstance().updateOrderStatus(orderInfo.mOrderId, orderInfo.mStatus);
    }

    private void updateRecordDelay(NOrderFinishResponse response, boolean isPreFinished) {
        if (orderInfo == null) {
            return;
        }
        // Uses the server's oid and prolongedDuration when recordDelayInfo has a non-empty oid.
        // Otherwise it falls back to this order's id with a delay of 0.
        if (response != null && response.data != null && response.data.recordDelayInfo != null && !StringUtils.isEmpty(response.data.recordDelayInfo.oid)) {
            AudioRecordServingCacheManager.INSTANCE.initRecordCacheDelayDuration(response.data.recordDelayInfo.oid, response.data.recordDelayInfo.prolongedDuration, isPreFinished);
        } else {
            AudioRecordServingCacheManager.INSTANCE.initRecordCacheDelayDuration(orderInfo.mOrderId, 0L, isPreFinished);
        }
    }

    /**
     * Requires orderInfo and its mLocalOrderData to be non-null; finishOrder checks only orderInfo
     * before calling this. putOrder stores the stamped end time in the cache.
     */
    private void markOrderEndTime() {
        StringBuilder sb = new StringBuilder("finish order clicked");
        orderInfo.mLocalOrderData.mEndTime = TimeUtil.getNowMillis();
        OrderCache.getInstance().putOrder(orderInfo);
        Logger.getInstance().debug(sb.toString());
        Logger.getInstance().debug(">>order done, try to send finish order");
    }
}
