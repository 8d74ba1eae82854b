/*
 * Presents the trip detail page: it loads trip data through TripInfoService into a
 * TravelDetailModel, pushes it to the Ui, and turns operation button taps into actions chosen by
 * operation.page_type. An operation with an alert may first show a confirmation dialog, and the
 * dialog callback runs the same handleOperation path. Local broadcasts about cancellation,
 * destination change and route change either reload the page or close it. The model is shared
 * state: it stays null until the first good response, and lookups such as findOrderInfo and
 * isOrderInTravel read it.
 */
package com.peltelin.driver.order_serving.traveldetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.AccessKeyProvider;
import com.didi.sdk.business.api.ApiNavigator;
import com.didi.sdk.business.api.AppContextProvider;
import com.didi.sdk.business.api.ColorResolver;
import com.didi.sdk.business.api.ConfigProvider;
import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo;
import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.api.CallManager;
import com.didi.sdk.business.api.ImManager;
import com.didi.sdk.business.api.OrderInfoService;
import com.didi.sdk.business.api.SchemeOptions;
import com.didi.sdk.business.api.SchemeRouter;
import com.didi.sdk.business.api.ToastManager;
import com.didi.sdk.business.api.UrlProvider;
import com.didi.sdk.business.core.carstatus.api.OnlineStateManager;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.business.core.sfc.pre.cache.SfcPreCache;
import com.didi.sdk.business.api.DialogServiceProvider.LoadingDialog;
import com.didi.sdk.business.api.serving.ServingManager;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetCallback;
import com.didi.sdk.tools.utils.ActivityUtil;
import com.didi.sdk.tools.utils.ClickUtil;
import com.didi.sdk.tools.utils.StringUtil;
import com.peltelin.driver.R;
import com.peltelin.driver.app.DriverApplication;
import com.peltelin.driver.order_serving.OrderServingTracker;
import com.peltelin.driver.order_serving.request.TripInfoService;
import com.peltelin.driver.order_serving.modifydestination.model.RequestModifyDestinationModel;
import com.peltelin.driver.order_serving.serving.component.drunkreport.DrunkReportHelper;
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportResult;
import com.peltelin.driver.order_serving.serving.util.CancelUtil;
import com.peltelin.driver.order_serving.traveldetail.model.NTripInfoResponse;
import com.peltelin.driver.order_serving.traveldetail.model.TravelDetailModel;
import com.peltelin.driver.util.DriverTracker;
import com.peltelin.driver.util.SystemUtil2;
import com.peltelin.driver.util.ToastUtil2;

/**
 * Implements the contract's presenter side, holding the model and the dialog references between
 * calls.
 */
public class TravelDetailPresenter implements TravelDetailContract.Presenter {

    private static final String TAG = "TravelDetailPresenter -> ";


    private final TravelDetailContract.Ui view;
    /**
     * Null until a response with errno 0 arrives; load uses this null to tell a first load from a
     * reload.
     */
    private TravelDetailModel tripInfoModel;
    private LoadingDialog loadingDialog;
    /**
     * Keeps the last alert dialog so destroy can dismiss it if it is still visible.
     */
    private DialogFragment dialogFragment;

    private String productLine;

    /**
     * Saved by load so reloadTravelDetail can repeat the same request without arguments.
     */
    private String orderId;

    /**
     * Registers itself on the view at once, so the view can call back before load runs.
     */
    public TravelDetailPresenter(final TravelDetailContract.Ui view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void load(final String oid, String productLine) {
        // Both values are stored before the empty check, so a later reload reuses whatever was
        // last passed in.
        orderId = oid;
        this.productLine = productLine;
        if (StringUtil.isEmpty(oid)) {
            view.goBack();
            return;
        }
        // Clears the pre-cache before every request, reloads included.
        SfcPreCache.clear();
        view.showLoading();
        new TripInfoService().getTripInfo(oid, productLine, new NetCallback<NTripInfoResponse>() {
            @Override
            public void onReceiveError(String id, BaseNetResponse resp) {
                view.hideLoading();
                view.showNetworkError();
                view.goBack();
            }

            @Override
            public void onReceiveResponse(String id, NTripInfoResponse response) {
                view.hideLoading();
                // A null response or a nonzero errno on the first load is handled like a network
                // error, and the page is closed. On a reload the page stays open, and the earlier
                // tripInfoModel is kept.
                if (response == null || response.errno != 0) {
                    if (tripInfoModel == null) {
                        view.showNetworkError();
                        view.goBack();
                    }
                    return;
                }
                if (response != null) {
                    if (response.errno == 0) {
                        // A response that arrives after the host activity has gone also closes the
                        // page, and the model is not replaced.
                        if (view.requireHostActivity() == null) {
                            view.showNetworkError();
                            view.goBack();
                            return;
                        }
                        // Builds a new model from each good response, so lookups such as
                        // findOrderInfo always see the latest order list.
                        tripInfoModel = new TravelDetailModel(response);
                        view.refreshPage(tripInfoModel.getResponse());
                    }
                }
            }
        });
    }


    /**
     * Runs the operation at once when it has no alert; otherwise alert.type decides whether it
     * runs after a dialog, is dropped, or is replaced by a toast.
     */
    @Override
    public void onOperationClick(NTripInfoResponse.Operation operation, String oid) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        if (!operation.hasAlert()) {
            handleOperation(operation,oid,1);
            return;
        }
        NTripInfoResponse.OperationAlert alert = operation.alert;
        // The alert's tts text is spoken before any branch, so type 4 and the toast case also
        // speak it.
        ColorResolver.getInstance().speak(alert.tts);

        boolean handled = false;
        // Types 1 to 3 show a dialog; the operation then runs from the button callback, or right
        // here if no dialog fragment was created.
        switch (alert.type) {
            case 1:
            case 2:
            case 3:
                handled = showAlertDialog(operation, oid, alert);
                break;

            // Type 4 counts as handled with no further action, so the operation never runs.
            case 4:
                handled = true;
                break;

            // Any other type shows alert.msg as a toast, or a generic disabled message when msg is
            // empty, and does not run the operation.
            default:
                if (!StringUtil.isEmpty(alert.msg)) {
                    ToastManager.getInstance().showMessage(alert.msg);
                } else {
                    ToastManager.getInstance().showMessageRes(R.string.hh_main_msg_operation_disable);
                }
                handled = true;
                break;
        }
        if (!handled) {
            handleOperation(operation, oid, 1);
        }
    }

    /**
     * Sends the end-off request only when the tap is not a fast repeat, but tracks the click
     * either way.
     */
    @Override
    public void reload() {
        if ((!ClickUtil.isFastClick())) {
            OnlineStateManager.getInstance().execute(OnlineStateBusinessServiceProvider.Request.getEndOffRequest());
        }
        OrderServingTracker.trackMoreOfflineBtClick();
    }

    @Override
    public void start() {
        // nothing runs while the page shows: it loads on load() and on the broadcasts it hears
    }

    @Override
    public void resume() {

    }

    /**
     * Returns null until a model with a travel detail has loaded.
     */
    @Override
    public NTripInfoResponse.SerialInfo getSerialInfo() {
        if (tripInfoModel == null || tripInfoModel.getTravelDetail() == null) {
            return null;
        }
        return tripInfoModel.getTravelDetail().serial_info;
    }

    /**
     * The type argument reaches DrunkReportHelper as a string: 1 for a direct tap, or the dialog
     * button's which value when called from showAlertDialog.
     */
    private void handleOperation(final NTripInfoResponse.Operation operation, final String oid,final int type) {
        switch (operation.page_type) {
            case 6: {
                this.view.onRetry();
                break;
            }

            // Needs tripInfoModel from a successful load, because the customer link is read from
            // it directly.
            case 9: {
                String serviceUrl = ConfigProvider.getInstance().getConfig().getCustomerServiceUrl();

                Context context = AppContextProvider.getInstance().getContext();
                // The first order's customerLink wins over the configured URL; for example, an
                // empty link keeps the config URL, and if both are empty the customer service
                // dialog opens instead.
                String customerUrl =this.tripInfoModel.getResponse().travel_list.order_list.isEmpty()?null: this.tripInfoModel.getResponse().travel_list.order_list.get(0).customerLink;

                if (!StringUtil.isEmpty(customerUrl)) {
                    serviceUrl = customerUrl;
                }
                if (!StringUtil.isEmpty(serviceUrl)) {
                    SchemeRouter.getInstance().open(context, serviceUrl, new SchemeOptions.Params.Builder().setMode(1).build());
                } else {
                    SystemUtil2.showCustomerServiceDialog(context);
                }
                NTripInfoResponse.OrderInfo orderInfo = findOrderInfo(oid);
                if (orderInfo != null) {
                    DriverTracker.trackOrderServingMore("order_serving_more", oid, productLine, orderInfo.getTrackParams());
                }
                break;
            }

            // Broadcasts the cancel action only when the oid matches an order in the loaded travel
            // detail.
            case 10: {
                NTripInfoResponse.OrderInfo orderInfo = findOrderInfo(oid);
                if (orderInfo != null) {
                    Logger.getInstance().info(TAG + "requestCancelOrderTips " + oid);
                    sendCancelTripBroadcast(operation, oid);
                    DriverTracker.trackCancelOrderTipsShow(oid);
                }
            }
            break;
            // Opens the order detail URL with the oid and the product id added as query
            // parameters.
            case 16: {
                SchemeRouter.getInstance().open(view.requireHostActivity(),
                        UrlProvider.getInstance().getOrderDetailUrl(),
                        new SchemeOptions.Params.Builder().setQuery("oid=" + oid + "&product=" + AccessKeyProvider.getInstance().getProductId())
                        .setMode(1).build());
                OrderServingTracker.trackOrderDetailClick(oid, productLine);
                break;
            }

            case 20: {
                // The question id comes from extraInfo and is null when extraInfo is absent.
                DrunkReportHelper.report(oid, operation.extraInfo == null ? null : operation.extraInfo.drunkReportQuestionId,
                        String.valueOf(type),new DrunkReportHelper.TripInfoPageReportCallback() {
                            @Override
                            public void onReportSucceed(DrunkReportResult.Data data) {
                                super.onReportSucceed(data);
                                // A successful report reloads the page with the same oid and the
                                // stored product line, so the updated state is shown.
                                load(oid,productLine);
                            }

                            @Override
                            public void onReportFailed() {
                                ToastManager.getInstance().showMessageRes(R.string.hh_main_driver_sdk_local_err_network);
                            }
                });
                break;
            }

            // Hands the oid to the view's own drunk report flow instead of sending a report here.
            case 21:
                if(null!=view) {
                    view.showDrunkReport(oid);
                }
                break;

            // Any page_type not listed only shows the operation-disabled toast.
            default:
                ToastManager.getInstance().showMessageRes(R.string.hh_main_msg_operation_disable);
                break;
        }
    }

    /**
     * Returns false only when the dialog service gave back no fragment, which makes the caller run
     * the operation directly. When the host activity is invalid or not a FragmentActivity it
     * returns true, so nothing else happens.
     */
    private boolean showAlertDialog(final NTripInfoResponse.Operation operation,final String oid, NTripInfoResponse.OperationAlert alert) {
        boolean result = true;
        final Activity activity = this.view.requireHostActivity();
        if (!ActivityUtil.isInvalid(activity) && activity instanceof FragmentActivity) {
            DialogInfo dialogInfo = alert.hook_info;
            // A server-supplied hook_info is used as is; otherwise a two-button dialog is built
            // from the alert texts.
            if (dialogInfo == null) {
                // The submit button's msgId is -1 when a submit_url exists and 0 otherwise; the
                // click callback reads this value to pick between opening the URL and running the
                // operation.
                dialogInfo =
                        new DialogInfo.Builder()
                                .setMessage(alert.msg)
                                .setStyle(1)
                                .setPriority(1)
                                .setLevel(1)
                                .addButton(new DialogInfo.DialogButtonInfo.Builder()
                                        .setHighlight(false).setText(alert.btn_cancel)
                                        .setType(2)
                                        .build())
                                .addButton(new DialogInfo.DialogButtonInfo.Builder()
                                        .setHighlight(true).setText(alert.btn_submit)
                                        .setType(1)
                                        .setMsgId(StringUtil.isEmpty(alert.submit_url)? 0: -1)
                                        .build())
                                .build();

            }
            // The callback is attached to both built and server-supplied dialogs, so it replaces
            // any callback hook_info carried.
            dialogInfo.btnClickCallback = new DialogServiceProvider.ButtonClickCallback() {
                @Override
                public void onClick(int which, int msgID, String btnText) {
                    // For page_type 20 every button runs handleOperation with its which value, so
                    // cancel also sends a report; only the tracking event differs.
                    if(operation.page_type == 20){
                        handleOperation(operation,oid,which);
                        if (which == 1) {
                            OrderServingTracker.DrunkReportTracker.trackConfirmClick(oid);
                        } else {
                            OrderServingTracker.DrunkReportTracker.trackCancelClick(oid);
                        }
                        return;
                    }
                    // Other page types act only on which == 1 (the submit button); cancel just
                    // closes the dialog.
                    if (which == 1) {
                        // Example: with submit_url set, msgId is -1, so submit opens that URL and
                        // handleOperation is skipped.
                        if (msgID == -1) {
                            SchemeRouter.getInstance().open(AppContextProvider.getInstance().getContext(), alert.submit_url, new SchemeOptions.Params.Builder().setMode(1).build());
                        } else {
                            handleOperation(operation,oid,which);
                        }
                    }
                }
            };

            dialogFragment = ApiNavigator.getInstance().showDialog(activity, dialogInfo);
            if(operation.page_type == 20){
                OrderServingTracker.DrunkReportTracker.trackShow(oid);
            }
            // A null fragment means no dialog is showing, so the caller falls back to handling the
            // operation directly.
            if (dialogFragment == null) {
                result = false;
            }
        }
        return result;
    }


    @Override
    public void destroy() {
        dismissDialogs();
    }

    /**
     * Dismisses a dialog only if it is still showing, and clears its reference only in that case.
     */
    private void dismissDialogs() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (dialogFragment != null && dialogFragment.isVisible()) {
            dialogFragment.dismiss();
            dialogFragment = null;
        }
    }

    /**
     * Posts the same action and params_oid extra that onBroadcast reads before calling
     * cancelOrder.
     */
    private void sendCancelTripBroadcast(final NTripInfoResponse.Operation operation, final String oid) {
        Intent intent = new Intent("action_cancel_trip");
        intent.putExtra("params_oid", oid);
        LocalBroadcastManager.getInstance(DriverApplication.getContext()).sendBroadcast(intent);
    }

    /**
     * Finds the order entry whose order_detail oid equals oid exactly; matching here is
     * case-sensitive, unlike isOrderInTravel.
     */
    private NTripInfoResponse.OrderInfo findOrderInfo(String oid) {
        if (tripInfoModel == null) {
            return null;
        }
        NTripInfoResponse.TravelDetail travelDetail = tripInfoModel.getTravelDetail();
        if (travelDetail == null) {
            return null;
        }
        for (NTripInfoResponse.OrderInfo orderInfo : travelDetail.order_list) {
            if (orderInfo.order_detail != null && TextUtils.equals(oid, orderInfo.order_detail.oid)) {
                return orderInfo;
            }
        }
        return null;
    }

    /**
     * Routes local broadcasts: cancellation prompts, serial-view actions that close the page,
     * destination changes, route changes and order cancellations.
     */
    @Override
    public void onBroadcast(Intent intent) {
        if (intent == null) {
            return;
        }
        switch (intent.getAction()) {
            case "action_cancel_trip":
                String oid = intent.getStringExtra("params_oid");
                cancelOrder(oid);
                break;
            case "action_serial_received_view_show":
            case "action_serial_view_show":
                if (view != null) {
                    // 前往连送（抢多个订单页面）
                     view.goBack();
                }
                break;

            // A destination change request for an order on this trip closes the page, through the
            // same check used for cancellations.
            case "action_request_modify_destination":
                RequestModifyDestinationModel newdes_model = (RequestModifyDestinationModel) intent.getSerializableExtra("dataModel");
                if (newdes_model != null) {
                    handleOrderCanceled(newdes_model.oid);
                }
                break;

            // A route change fetches the trip again with the stored oid and product line.
            case "action_order_change_route":
                reloadTravelDetail();
                break;

            case "action_order_canceled_by_driver":
            case "action_order_cancel_by_passenger":
                String oid2 = intent.getStringExtra("params_oid");
                // Example: with two orders and one canceled, the page reloads and shows the
                // remaining order; with one order, handleOrderCanceled closes the page.
                if(isOrderInTravel(oid2)&&hasMultipleOrders()){
                    reloadTravelDetail();
                    break;
                }
                handleOrderCanceled(oid2);
                break;

            default:
                break;
        }
    }

    /**
     * Closes the page only when the given oid belongs to the loaded trip, so events about other
     * orders are ignored.
     */
    @Override
    public void handleOrderCanceled(final String orderId) {
        Logger.getInstance().info("FragmentHolderBackStackImmediate = ========  received");
        if (!isOrderInTravel(orderId)) {
            return;
        }
        if (view != null) {
            Logger.getInstance().info("FragmentHolderBackStackImmediate = ========  finish");
            view.goBack();
        }
    }

    /**
     * An empty oid shows the cannot-cancel toast instead of the pre-cancel info.
     */
    public void cancelOrder(String oid) {
        if (!StringUtil.isEmpty(oid)) {
            CancelUtil.showPreCancelInfo(view.requireHostActivity(), oid);
        } else {
            ToastUtil2.showToast(R.string.hh_main_disable_cancel_order);
        }
    }

    /**
     * Returns false when nothing has loaded yet, so events that arrive before the first response
     * never close or reload the page.
     */
    private boolean isOrderInTravel(final String orderId) {
        if (StringUtil.isEmpty(orderId) || this.tripInfoModel == null) {
            return false;
        }
        NTripInfoResponse.TravelDetail travelDetail = this.tripInfoModel.getTravelDetail();
        if (travelDetail == null || travelDetail.order_list == null) {
            return false;
        }
        // 在抢单详情中找到这条订单
        for (NTripInfoResponse.OrderInfo orderInfo : travelDetail.order_list) {
            if (null != orderInfo && null != orderInfo.order_detail) {
                // The oid comparison ignores case.
                if (orderId.equalsIgnoreCase(orderInfo.order_detail.oid)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True only when the loaded order list holds more than one order.
     */
    private boolean hasMultipleOrders(){
        return null!=tripInfoModel && null!=tripInfoModel.getTravelDetail()
                && !com.didi.sdk.util.collection.CollectionUtil.isEmpty(tripInfoModel.getTravelDetail().order_list)
                &&tripInfoModel.getTravelDetail().order_list.size()>1;
    }

    /**
     * Delegates to the serving order API, passing null for both extra arguments.
     */
    @Override
    public void openOrderDetail(String oid) {
        ServingManager.getInstance().getOrderApi().openOrderDetail(oid, null, true, null);
    }

    /**
     * Shows the order info over the current host activity.
     */
    @Override
    public void handleOrderInfo(NTripInfoResponse.OrderInfo orderInfo) {
        OrderInfoService.getInstance().showOrderInfo(this.view.requireHostActivity(), orderInfo);
    }

    @Override
    public void onDetailClick() {
        OrderInfoService.getInstance().handleDetailClick();
    }

    @Override
    public void startIm(NTripInfoResponse.OrderInfo orderInfo) {
        ImManager.getInstance().startChat(view.requireHostActivity(), orderInfo);
    }

    /**
     * Delegates the call to CallManager with the host activity and the oid.
     */
    @Override
    public void callPhone(String oid) {
        CallManager.getInstance().call(view.requireHostActivity(), oid);
    }

    /**
     * Repeats load with the last stored oid and product line, so a reload in the page's own
     * callbacks keeps its context.
     */
    private void reloadTravelDetail() {
        this.load(this.orderId, this.productLine);
    }
}
