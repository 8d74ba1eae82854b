/*
 * Handles an order cancel for the driver in two steps. showPreCancelInfo first asks the server for
 * pre-cancel details. Based on them it either opens CancelConfirmActivity with a returned string,
 * cancels at once, or shows a confirm dialog whose confirm button cancels. cancelOrder sends the
 * cancel request behind a loading indicator on the current top activity and plays or toasts any
 * server text. On success it hands a CancelInfo, built with the cached order, to
 * OrderCancelManager. Failures that carry a response show its errmsg as a toast.
 */
package com.peltelin.driver.order_serving.serving.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.didi.sdk.business.api.ApiNavigator;
import com.didi.sdk.business.api.ColorResolver;
import com.didi.sdk.business.api.ContextProvider;
import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.ToastManager;
import com.didi.sdk.business.view.BaseRawActivity;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetCallback;
import com.didi.sdk.tools.utils.StringUtil;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.cancel.CancelInfo;
import com.peltelin.driver.order_serving.cancel.OrderCancelManager;
import com.peltelin.driver.order_serving.cancelconfirm.CancelConfirmActivity;
import com.peltelin.driver.order_serving.request.CancelOrderService;
import com.peltelin.driver.order_serving.request.PreCancelInfoService;
import com.peltelin.driver.order_serving.serving.component.passengerinfo.model.CancelInfoResponse;
import com.peltelin.driver.order_serving.serving.component.passengerinfo.model.PreCancelInfoResponse;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.util.TrackUtils;

public class CancelUtil {

    /**
     * Checks its outcomes in a fixed order. A non-empty reassign string opens the confirm page and
     * returns. Otherwise a result that is not responsible cancels right away with no reason, and
     * if the driver is responsible a non-null popInfo shows the dialog. When the driver is
     * responsible and popInfo is null, nothing happens at all. The context argument is used only
     * for the dialog and its button labels.
     */
    public static void showPreCancelInfo(final Context context, final String orderId) {
        new PreCancelInfoService().getPreCancelInfo(orderId, new NetCallback<PreCancelInfoResponse>() {
            @Override
            public void onReceiveResponse(String reqTag, PreCancelInfoResponse response) {
                // Success needs errno 0 and non-null data together; errno 0 with null data falls
                // through to the else-if below and toasts errmsg.
                if (response != null && response.errno == 0 && response.data != null) {
                    String cancelUrl = response.data.getReassignInfoJson();
                    if (!StringUtil.isEmpty((CharSequence) cancelUrl)) {
                        // The page is started with the ContextProvider context, not the caller's
                        // context.
                        CancelConfirmActivity.actionStart(ContextProvider.getInstance().getContext(), orderId, cancelUrl);
                        return;
                    }
                    if (!response.data.isResponsible()) {
                        cancelOrder(orderId, null, null);
                    } else if (response.data.popInfo != null) {
                        // 取消弹窗
                        if (!TextUtils.isEmpty(response.data.popInfo.playTxt)) {
                            // The pop text is played before the dialog is shown, and only when it
                            // is non-empty.
                            ColorResolver.getInstance().play(response.data.popInfo.playTxt);
                        }
                        // The first button carries the confirm label and the second, highlighted,
                        // carries the return label; the listener maps onFirstButtonClick to
                        // cancelling and onSecondButtonClick to tracking only.
                        ApiNavigator.getInstance().showDialog(context, new DialogServiceProvider.DialogInfo.Builder()
                                .setTitle(response.data.popInfo.mainText)
                                .setContent(response.data.popInfo.subText)
                                .setHighlightColor("#FF3230")
                                .addButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                                        .setType(1)
                                        .setText(context.getString(R.string.hh_main_cancel_btn_confirm))
                                        .build())
                                .addButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                                        .setType(2)
                                        .setText(context.getString(R.string.hh_main_cancel_btn_return))
                                        .setHighlight(true)
                                        .build())
                                .build(), new DialogServiceProvider.DialogListener<Object>() {
                            @Override
                            public void onSecondButtonClick(String s, Object o, String second) {
                                TrackUtils.trackCancelDialogBack(response.data.popInfo.mainText, orderId);
                            }

                            @Override
                            public void onFirstButtonClick(String s, Object o, String first) {
                                // Confirm cancels with no reason and no listener, so the result
                                // surfaces only through cancelOrder's own toasts and
                                // OrderCancelManager.
                                cancelOrder(orderId, null, null);
                                TrackUtils.trackCancelDialogConfirm(response.data.popInfo.mainText, orderId);
                            }
                        });
                        // Tracked right after showDialog returns, whether or not a button is ever
                        // clicked.
                        TrackUtils.trackCancelDialogShow(response.data.popInfo.mainText, orderId);
                    }
                } else if (response != null) {
                    ToastManager.getInstance().show(response.errmsg);
                }
            }

            @Override
            public void onReceiveError(String reqTag, BaseNetResponse response) {
                // A null error response shows nothing, so the driver gets no message in that case.
                if (response != null) {
                    ToastManager.getInstance().show(response.errmsg);
                }
            }
        });
    }

    /**
     * Cancels orderId with an optional reason. The loading indicator is bound to whichever
     * activity is on top when the call starts, and that same activity is passed to hideLoading
     * when the reply comes. A non-null listener receives the raw reply before this method's own
     * handling.
     */
    public static void cancelOrder(String orderId, String reason, final NetCallback<CancelInfoResponse> listener) {
        final Activity activity = BaseRawActivity.getTopActivity();
        ApiNavigator.getInstance().showLoading(activity, false);
        new CancelOrderService().cancelOrder(orderId, reason, new NetCallback<CancelInfoResponse>() {
            @Override
            public void onReceiveResponse(String reqTag, CancelInfoResponse response) {
                // On success the listener runs before hideLoading, while onReceiveError hides the
                // loading first and then calls the listener.
                if (listener != null) {
                    listener.onReceiveResponse(reqTag, response);
                }
                ApiNavigator.getInstance().hideLoading(activity);
                // errno 0 counts as cancelled even when data is null; data only supplies optional
                // voice and toast text.
                if (response != null && response.errno == 0) {
                    if (response.data != null) {
                        if (!TextUtils.isEmpty(response.data.playText)) {
                            ColorResolver.getInstance().play(response.data.playText);
                        }
                        if (!TextUtils.isEmpty(response.data.toast)) {
                            ToastManager.getInstance().show(response.data.toast);
                        }
                    }
                    // Every successful cancel here sets showTripEnd to true, and order is looked
                    // up in OrderCache by the same id.
                    CancelInfo cancelInfo = new CancelInfo();
                    cancelInfo.orderId = orderId;
                    cancelInfo.order = OrderCache.getInstance().getOrderById(orderId);
                    cancelInfo.showTripEnd = true;
                    OrderCancelManager.getInstance().handleDriverCancelOrder(cancelInfo);
                } else if (response != null) {
                    ToastManager.getInstance().show(response.errmsg);
                }
            }

            @Override
            public void onReceiveError(String reqTag, BaseNetResponse response) {
                ApiNavigator.getInstance().hideLoading(activity);
                if (listener != null) {
                    listener.onReceiveError(reqTag, response);
                }
                if (response != null) {
                    ToastManager.getInstance().show(response.errmsg);
                }
            }
        });
    }
}
