/*
 * Drives the passenger info card shown while an order is being served. onCreate registers a local
 * broadcast receiver for order status, charging and address-change actions, subscribes to pushed
 * status message boxes, then fills the trip status, addresses and contact button from the current
 * serving order. Incoming message boxes go down two separate paths, one that speaks them and one
 * that shows their text, each skipping a box whose sceneId matches the last box it handled. The
 * shared field msgType chooses which kind of box is requested, and broadcasts set it before asking
 * for a box. onDestroy unregisters what onCreate registered and forwards the page lifecycle to a
 * child PassengerCardTopPresenter.
 */
package com.peltelin.driver.order_serving.serving.component.passengerinfo.presenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.ApiNavigator;
import com.didi.sdk.business.api.ColorResolver;
import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.IMServiceProvider;
import com.didi.sdk.business.api.ImManager;
import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.api.VoicePlayer;
import com.didi.sdk.business.view.base.IPresenter;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.peltelin.driver.R;
import com.peltelin.driver.app.AppAccess;
import com.peltelin.driver.order_serving.OrderServingManager;
import com.peltelin.driver.order_serving.OrderServingKeys;
import com.peltelin.driver.order_serving.modifydeparture.ModifyDepartureHelper;
import com.peltelin.driver.order_serving.modifydeparture.model.ModifyDepartureResultModel;
import com.peltelin.driver.order_serving.modifydestination.ModifyDestinationHelper;
import com.peltelin.driver.order_serving.modifydestination.model.ModifyDestinationResultModel;
import com.peltelin.driver.order_serving.serving.component.bottombar.model.BottomBarInfo;
import com.peltelin.driver.order_serving.serving.component.bottombar.view.BottomBarView;
import com.peltelin.driver.order_serving.serving.component.passengerinfo.view.PassengerCardTopViewLayout;
import com.peltelin.driver.order_serving.serving.component.passengerinfo.view.PassengerInfoContractView;
import com.peltelin.driver.order_serving.serving.component.statusbar.model.ResultCallback;
import com.peltelin.driver.order_serving.serving.component.statusbar.model.data.StatusDataManager;
import com.peltelin.driver.order_serving.serving.model.MsgBoxData.GetMsgBox;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.util.PhoneCallHelper;
import com.peltelin.driver.util.StringUtils;

/**
 * 乘客信息相关页面的控制器,如底部bottom效果
 */
public class PassengerInfoPresenter extends IPresenter<PassengerInfoContractView> implements OrderServingKeys {

    /**
     * Tag passed to Logger calls in this presenter, including those made from the broadcast
     * receiver.
     */
    private static final String TAG = "BottomBarPresenter";

    /**
     * Set only by applyOrder, which only updateBottomBar calls, and only for an order whose status
     * is 1, 2 or 4. Until then it is null, so updateContactButton and callPassenger do nothing.
     */
    private NOrderInfo currentOrder;

    private BottomBarView bottomBarView;
    /**
     * Assigned in the constructor and final, so it is never null once the presenter exists; it
     * receives the create, resume and destroy calls of the page.
     */
    private final PassengerCardTopPresenter subPresenter;

    public PassengerInfoPresenter(Context context) {
        super(context);
        subPresenter = new PassengerCardTopPresenter(context);

    }

    @Override
    protected void onResume() {
        // Hands the cached order to ImManager on each resume so its state follows the current
        // order; skipped when the cache holds no order.
        NOrderInfo orderInfo = OrderCache.getInstance().getCurrentOrder();
        if (orderInfo != null) {
            ImManager.getInstance().updateOrder(orderInfo);
        }

        if (subPresenter != null) {
            subPresenter.onResumePage();
        }
    }


    /**********************************************************状态栏控制代码***************************************************/
    private static final int MSG_TYPE_NORMAL = 1;
    /**
     * Type codes sent with box requests: 2 after charging ends, and 15 and 16 for the two
     * end-charge timeout behaviours handled in the receiver.
     */
    private static final int MSG_TYPE_CHARGE_END = 2;
    //停留时长超限
    private static final int MSG_TYPE_STAY_IN_RANGE = 15;
    //距离超限
    private static final int MSG_TYPE_LEAVE_RANGE = 16;
    /**
     * Supplies boxes in two ways, pushed to the listener set in observeNewMsg and returned to
     * callbacks in loadStatusMsgBox. It is registered in onCreate and unregistered in onDestroy.
     */
    private StatusDataManager statusBarData = new StatusDataManager();
    //MSG_TYPE_CHARGE_END(结束计费), MSG_TYPE_NORMAL(普通状态栏文案)
    private int msgType = MSG_TYPE_NORMAL;
    /**
     * Kept apart from lastTtsBox so a box already spoken can still be displayed, and the reverse.
     * Neither field is reset in onDestroy.
     */
    private GetMsgBox lastStatusBox;
    private GetMsgBox lastTtsBox;


    /**
     * Asks statusBarData to fetch a box of the current msgType for the serving order. No callback
     * is passed, so this method does not handle the response itself. If looking up the serving
     * order throws, it returns silently.
     */
    private void loadCurrentMsgBox() {
        NOrderInfo orderInfo;
        try {
            orderInfo = OrderServingManager.getCurrentServingOrder();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        statusBarData.fetchFromHttp(msgType, orderInfo.mOrderId);
    }

    /**
     * Requests a box of the current msgType with a callback. On success the box only goes through
     * refreshStatusView, so it is displayed but never spoken. Failure is ignored.
     */
    private void loadStatusMsgBox() {
        NOrderInfo orderInfo;
        try {
            orderInfo = OrderServingManager.getCurrentServingOrder();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Log.d("GGGGGG", "===============getmsg=======");
        statusBarData.getMsgBox(msgType, orderInfo.mOrderId, new ResultCallback<GetMsgBox>() {
            @Override
            public void onSuccess(GetMsgBox getMsgBox) {
                refreshStatusView(getMsgBox);
            }

            @Override
            public void onFailure() {

            }
        });
    }


    @Override
    protected void onCreate(Bundle args) {
        // The order matters: updateBottomBar sets currentOrder, which updateContactButton reads
        // next. Calling them the other way round would leave the contact button unbound on first
        // creation.
        mView.setPresenter(this);
        registerOrderReceiver();

        observeNewMsg();
        updateBottomBar();
        updateContactButton();

        if (subPresenter != null) {
            subPresenter.onCreatePage();
        }
    }

    @Override
    protected void onDestroy() {
        if (subPresenter != null) {
            subPresenter.onDestroyPage();
        }

        // The receiver is unregistered after the view reset. Until then, a broadcast arriving on
        // the same thread cannot interleave, because both run on the main looper.
        mView.reset();
        LocalBroadcastManager.getInstance(AppAccess.getContext()).unregisterReceiver(orderReceiver);
        statusBarData.unregister();
    }

    private void registerOrderReceiver() {
        // Each action added here has a case in orderReceiver; an action left out here never
        // reaches the receiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_order_status_pre_changed");
        filter.addAction("action_order_status_changed");
        filter.addAction("action_end_charge_success");
        filter.addAction("action_destination_modified_by_passenger");
        filter.addAction("action_end_charge_behavior_timeout");
        filter.addAction("action_departure_modified_by_passenger");
        filter.addAction("action_refresh_passenger_card_view");
        LocalBroadcastManager.getInstance(AppAccess.getContext()).registerReceiver(orderReceiver, filter);
    }

    private void observeNewMsg() {
        // clear runs before register and setListener, so each creation starts from a cleared
        // manager.
        statusBarData.clear();
        statusBarData.register();
        statusBarData.setListener(new StatusDataManager.BoxCallback() {
            @Override
            public void onMsgBox(GetMsgBox box) {
                Logger.getInstance().log(TAG, "onReceiveNewMsg " + box);
                // A pushed box goes to both the speech path and the text path. Each path applies
                // its own sceneId check against its own last box.
                onNewMsgBox(box);
                refreshStatusView(box);

            }
        });
    }

    /**
     * 处理来自MsgBox的播报
     */
    private void onNewMsgBox(GetMsgBox msgBox) {
        // Records the box as lastTtsBox before playing it. Any later box with the same sceneId is
        // then skipped, even if it failed to play.
        if (isNewTtsBox(msgBox)) {
            lastTtsBox = msgBox;
            Logger.getInstance().info("StatusBarPresenter playTTS");
            Logger.getInstance().debug("StatusBarPresenter playTTS");
            playMsgBox(msgBox);
        }
    }

    private boolean isNewTtsBox(GetMsgBox box) {
        if (box == null) {
            return false;
        }
        // Example: the last spoken box has sceneId 5. A new box with sceneId 5 returns false and
        // is not spoken. A box with sceneId 6 returns true and becomes the new last box. The first
        // non-null box after construction always passes, because lastTtsBox is null.
        return !isSameScene(box, lastTtsBox); //相同场景不重复播报
    }

    private boolean isSameScene(GetMsgBox box, GetMsgBox lastBox) {
        // A null box or a null last box never counts as the same scene.
        return box != null && lastBox != null && box.sceneId == lastBox.sceneId;
    }

    private void playMsgBox(GetMsgBox msgBox) {
        if (msgBox == null) {
            return;
        }
        // broadcast_type 0 plays the box's tts text and 2 plays its voiceUrl. Any other value
        // plays nothing, although the box is still recorded as lastTtsBox by onNewMsgBox.
        switch (msgBox.broadcast_type) {
            case 0:
                playTts(msgBox);
                break;
            case 2:
                playVoice(msgBox);
                break;
        }
    }

    private void playTts(GetMsgBox box) {
        // Plays on the music stream. When statistics_content is null, both statistics arguments
        // become empty strings.
        ColorResolver.getInstance().play(box.tts, AudioManager.STREAM_MUSIC, null,
                box.statistics_content == null ? "" : box.statistics_content.msg_event_id,
                box.statistics_content == null ? "" : box.statistics_content.statis_params
        );
    }

    private void playVoice(GetMsgBox box) {
        VoicePlayer.getInstance().playUrl(box.voiceUrl, AudioManager.STREAM_MUSIC//媒体音
                , box.statistics_content == null ? "" : box.statistics_content.msg_event_id
                , box.statistics_content == null ? "" : box.statistics_content.statis_params
        );
    }

    private void refreshStatusView(GetMsgBox box) {
        // Shows the box text only when it passes isNewStatusBox, and then records it as
        // lastStatusBox. The text goes through StringUtils.toDisplayText with true before reaching
        // the view.
        if (isNewStatusBox(box)) {
            lastStatusBox = box;
            Logger.getInstance().info("StatusBarPresenter refreshStatusView");
            Logger.getInstance().debug("StatusBarPresenter refreshStatusView");
            mView.setStatusMsg(StringUtils.toDisplayText(box.text, true));
        }
    }

    private boolean isNewStatusBox(GetMsgBox box) {
        if (box == null) {
            return false;
        }
        NOrderInfo orderInfo;
        try {
            orderInfo = OrderServingManager.getCurrentServingOrder();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // A box whose status is below the order's mStatus is never shown. Example: the order is at
        // status 4 and a box arrives with status 2, so it is not shown. A box with status 4 and a
        // new sceneId is shown. If looking up the serving order throws, the result is false.
        return box.status >= orderInfo.mStatus && !isSameScene(box, lastStatusBox);//相同场景不重复展示
    }

    private void updateBottomBar() {
        NOrderInfo orderInfo;
        try {
            orderInfo = OrderServingManager.getCurrentServingOrder();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // Always marked clickable. If fillBottomBarModel returns null, applyOrder is skipped, so
        // currentOrder and the view keep their previous values.
        BottomBarInfo bottomBarModel = new BottomBarInfo();
        bottomBarModel.clickable = true;
        bottomBarModel = fillBottomBarModel(bottomBarModel, orderInfo);
        if (bottomBarModel == null) {
            return;
        }
        applyOrder(orderInfo, bottomBarModel);


    }

    private BottomBarInfo fillBottomBarModel(BottomBarInfo model, NOrderInfo currentOrder) {
        int status = currentOrder.getStatus();
        // Status 1, 2 and 4 each map to their own title string resource. Any other status returns
        // null, which stops updateBottomBar before applyOrder.
        switch (status) {
            case 1:
                model.title = StringUtils.getString(mContext,
                        R.string.hh_main_trip_status_get_psnger_txt);
                break;
            case 2:
                model.title = StringUtils.getString(mContext,
                        R.string.hh_main_trip_status_wait_psnger_txt);
                break;
            case 4:
                model.title = StringUtils.getString(mContext,
                        R.string.hh_main_trip_status_send_psnger_txt);
                break;
            default:
                return null;
        }
        return model;
    }

    private void applyOrder(NOrderInfo OrderInfo, BottomBarInfo bottomBarModel) {
        // The order is stored before the null check, so a null argument would clear currentOrder.
        currentOrder = OrderInfo;
        if (currentOrder != null) {
            Logger.getInstance().info(TAG, "" + currentOrder.getStatus());

            int status = currentOrder.getStatus();
            // Statuses 1 and 2 show mFromAddr and status 4 shows mToAddr, both through
            // setToAddress. Any other status leaves the address unchanged.
            switch (status) {
                case 1:
                case 2:
                    mView.setToAddress(currentOrder.mFromAddr);
                    break;
                case 4:
                    mView.setToAddress(currentOrder.mToAddr);
                    break;
            }
            mView.updateLateText(currentOrder.lateControl);

            mView.setTags(currentOrder.tagInfoList);
            mView.setCategoryIcon(currentOrder.orderCategoryIcon);

            mView.onOrderInfoChanged(currentOrder);

        }

        if (bottomBarModel == null) {
            return;
        }

        // An empty title leaves the trip status text the view already shows.
        if (!StringUtils.isEmpty(bottomBarModel.title)) {
            mView.setTripStatus(bottomBarModel.title);
        }

        // Reads the order from OrderCache instead of the order passed in. A non-empty serialOid is
        // sent in a system broadcast under param_serial_strive_oid.
        final NOrderInfo currentOrderInfo = OrderCache.getInstance().getCurrentOrder();
        if (currentOrderInfo != null && !TextUtils.isEmpty(currentOrderInfo.serialOid)) {
            final String serialOid = currentOrderInfo.serialOid;
            BroadcastUtil.sendSystemBroadcast(new Intent("action_serial_received_view_show")
                    .putExtra("param_serial_strive_oid", serialOid));
        }

    }

    private void updateContactButton() {
        if (currentOrder == null) {
            return;
        }
        final IMServiceProvider.ContactBtnControlInfo contactBtnControlInfo;
        if (!ImManager.getInstance().isImEnabled()) {
            // With IM disabled, the button gets a fixed control info built with 3, and no session
            // id is set. With IM enabled, the order's own imControlInfo is used and the session id
            // is updated.
            contactBtnControlInfo = new IMServiceProvider.ContactBtnControlInfo(3);
        } else {
            contactBtnControlInfo = currentOrder.imControlInfo;
            updateImSessionId();
        }
        mView.bindContactBtn(contactBtnControlInfo);
    }

    private void updateImSessionId() {
        if (currentOrder != null) {
            mView.setIMSessionId(ImManager.getInstance().getSessionId(currentOrder));
        }
    }

    /**
     * Casts mContext to Activity, so this must only be called when the presenter was built with an
     * Activity context; otherwise the cast throws. Does nothing before currentOrder is set.
     */
    public void callPassenger() {
        if (currentOrder == null) {
            return;
        }
        Logger.getInstance().debug("PassengerInfoPresenter tel call:  " + currentOrder.mOrderId);
        PhoneCallHelper.getInstance().call((Activity) mContext, currentOrder.mOrderId);
    }

    public void onContactClick() {

        // Uses the cached order rather than currentOrder, so this works even when the order's
        // status never reached applyOrder.
        final NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        if (order == null) {
            return;
        }

        if (!ImManager.getInstance().isImEnabled()) {

            // Shows a single-button dialog that dismisses on click. No chat is started.
            ApiNavigator.getInstance().showDialog(mContext, new DialogServiceProvider.DialogInfo.Builder()
                    .setMessage(mContext.getString(R.string.hh_main_driver_sdk_donot_im_msg))
                    .setTitle(mContext.getString(R.string.hh_main_driver_sdk_donot_call_tips))
                    .setButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                            .setType(2)
                            .setText(mContext.getString(R.string.i_know))
                            .setDismissOnClick(true).build()).build());

            return;
        }
        ImManager.getInstance().startChat(mContext, order);


    }

    /**
     * Runs for the actions added in registerOrderReceiver. A null intent or an empty action is
     * ignored.
     */
    private final BroadcastReceiver orderReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            Logger.getInstance().log(TAG, "广播action：" + action);
            if (StringUtils.isEmpty(action)) {
                return;
            }

            switch (action) {
                case "action_order_status_pre_changed": {
                    // Leaves navigation mode just before the status changes; setMapExpanded also
                    // drives this view state.
                    mView.setNaving(false);
                    break;
                }
                case "action_order_status_changed": {
                    // Steps in this order: hide the box text, reset msgType to normal so the
                    // request asks for the plain box, request it, then rebuild the bottom bar and
                    // the contact button for the new status.
                    mView.setMsgBoxTextVisibility(false);
                    msgType = MSG_TYPE_NORMAL;
                    loadStatusMsgBox();
                    updateBottomBar();
                    updateContactButton();
                    Logger.getInstance().info("BottomBarPresenter --->>>BroadcastReceiver : action = action_order_status_changed");

                    // currentOrder here is the order set by the updateBottomBar call just above,
                    // and only when its status maps to a bottom bar text (1, 2 or 4). For any
                    // other status applyOrder is skipped, so currentOrder keeps the previous order
                    // or stays null, and a null value skips these requests.
                    if (currentOrder != null) {
                        subPresenter.getRecommendPsgPresenter().getRecommendPsgInfo(currentOrder.getOrderId());
                        subPresenter.getSceneCardPresenter().getSceneCardInfo(currentOrder.getOrderId());
                    }
                    break;
                }
                case "action_end_charge_success": {
                    // msgType stays at the charge-end value until another broadcast changes it.
                    // Any later loadCurrentMsgBox call therefore still requests type 2.
                    msgType = MSG_TYPE_CHARGE_END;
                    loadCurrentMsgBox();
                    break;
                }
                case "action_destination_modified_by_passenger": {
                    ModifyDestinationResultModel data = ModifyDestinationHelper.parseResult(intent);
                    // The address is replaced and the scene card refreshed only when the
                    // passenger's change was accepted.
                    if (data != null && data.isAccept) {
                        mView.setToAddress(data.toAddress);
                        subPresenter.getSceneCardPresenter().refresh();
                    }
                    break;
                }
                case "action_end_charge_behavior_timeout": {
                    // Defaults to 3 when the extra is missing. Only 1 and 2 set msgType and
                    // request a box; any other value is only logged.
                    int behaviorEnum = intent.getIntExtra("behavior", 3);
                    Logger.getInstance().log(TAG, "上报：behaviorEnum" + behaviorEnum);
                    if (behaviorEnum == 1) {
                        msgType = MSG_TYPE_STAY_IN_RANGE;
                        Logger.getInstance().log(TAG, "在订单终点的距离阈值范围内连续停留了指定时长，未结束计费，type=" + msgType);
                        loadCurrentMsgBox();
                    } else if (behaviorEnum == 2) {
                        msgType = MSG_TYPE_LEAVE_RANGE;
                        Logger.getInstance().log(TAG, "与订单终点的距离超过了阈值，未结束计费，type=" + msgType);
                        loadCurrentMsgBox();
                    }
                    break;
                }
                case "action_departure_modified_by_passenger": {
                    ModifyDepartureResultModel data = ModifyDepartureHelper.parseModifyDepartureResult(intent);
                    if (data != null && data.getData() != null) {
                        // Uses the same setToAddress call that shows the departure address for
                        // statuses 1 and 2.
                        mView.setToAddress(data.getData().getAddress());
                    }
                    break;
                }
                case "action_refresh_passenger_card_view": {
                    // Passes the cached order, which may be null, straight to the view. Falls
                    // through into default, which only breaks.
                    mView.onOrderInfoChanged(OrderCache.getInstance().getCurrentOrder());
                }

                default:
                    break;
            }
        }
    };

    /**
     * Forwards the expanded-map flag to the view's navigation state.
     */
    public void setMapExpanded(boolean naving) {
        mView.setNaving(naving);
    }

    /**
     * Gives the child presenter its view; it is not passed through onCreate.
     */
    public void setLayout(PassengerCardTopViewLayout layout) {
        subPresenter.setView(layout);
    }
}
