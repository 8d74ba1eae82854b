/*
 * Runs the trip-end screen's logic. It holds the trip model and the scene state, fetches the
 * order's final detail over the network, and pushes a title and a body into the activity. The
 * activity sets the scene with setSupportScene before calling bindParams, which stores the ids and
 * starts loadTripDetail. A successful response fills the model, may change the scene, clears the
 * cached title and rebinds the view. start registers a payment broadcast receiver that reloads the
 * detail for the same order, and stop unregisters it, so the two calls must be paired.
 */
package com.peltelin.driver.order_serving.tripend.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;

import com.didi.sdk.business.api.ApiNavigator;
import com.didi.sdk.business.api.ConfigProvider;
import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.api.SchemeRouter;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetCallback;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.peltelin.driver.order_serving.serving.model.NTripDetailResponse;
import com.peltelin.driver.order_serving.tripend.TripEndContract;
import com.peltelin.driver.order_serving.tripend.TripEndTextHelper;
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.CountdownStatusChange;
import com.peltelin.driver.order_serving.tripend.request.TripEndRequest;
import com.peltelin.driver.order_serving.tripend.model.TripEndInfo;
import com.peltelin.driver.order_serving.tripend.view.TripEndActivity;
import com.peltelin.driver.util.DriverTracker;
import com.peltelin.driver.util.StringUtils;
import com.peltelin.driver.util.SystemUtil2;
import com.peltelin.driver.util.ToastUtil2;

import org.greenrobot.eventbus.EventBus;

public class TripEndPresenter implements TripEndContract.TripEndState {

    /**
     * View target for all binding, toasts and finish calls; set once in the constructor.
     */
    private TripEndActivity activity;
    /**
     * Single model instance shared with the body views; each load updates this same object rather
     * than replacing it.
     */
    private final TripEndInfo tripEndModel = new TripEndInfo();

    /**
     * Built lazily by getPayText and cleared on each successful load, so a reload rebuilds it.
     */
    private String payText; // 大标题
    /**
     * 支持场景
     */
    private int supportScene = 1;
    /**
     * 上一个成功的场景
     */
    private int lastScene = 1;

    /**
     * Registers itself with the activity, which builds this presenter in its own constructor, so
     * the activity has a presenter before onCreate.
     */
    public TripEndPresenter(TripEndActivity activity) {
        this.activity = activity;
        activity.setPresenter(this);
    }

    @Override
    public void loadTripDetail(int tripScene) {
        // The loading indicator is hidden again in both the error path and handleResponse.
        ApiNavigator.getInstance().showLoading();
        // This local shadows the field but refers to the same object.
        final TripEndInfo tripEndModel = getPayInfo();
        TripEndRequest request = new TripEndRequest();
        // The two flags come from the scene: 1 gives (false, false), 2 gives (true, false) and 3
        // gives (true, true).
        request.getOrderFinalDetail(tripEndModel.getOrderNo(), tripEndModel.getTravelId(),
                (tripScene != 1), (tripScene == 3), new NetCallback() {
                    @Override
                    public void onReceiveResponse(String requestId, Object rawResponse) {
                        NTripDetailResponse response = (NTripDetailResponse) rawResponse;

                        handleResponse(requestId, response);
                    }

                    @Override
                    public void onReceiveError(String requestId, BaseNetResponse response) {
                        // A null error response hides the loading indicator but leaves the screen
                        // open without a toast.
                        ApiNavigator.getInstance().hideLoading();
                        if (response != null) {
                            ToastUtil2.show(response.errmsg);
                            activity.finish();
                        }
                    }

                    public void handleResponse(String requestId, NTripDetailResponse response) {
                        ApiNavigator.getInstance().hideLoading();
                        // A null success response leaves the current view as it is and the screen
                        // open.
                        if (response == null) {
                            return;
                        }
                        // Success needs both a data payload and errno 0; anything else shows the
                        // server message and closes the screen.
                        if (response.data != null && response.errno == 0) {
                            tripEndModel.setDetail(response.data);

                            TripEndTextHelper tripEndRules = new TripEndTextHelper();
                            // Only supportScene is re-resolved from the response; lastScene keeps
                            // its value.
                            supportScene = tripEndRules.resolveStatus(supportScene, response.data);
                            // Clearing the cached title makes getPayText rebuild it from the new
                            // title and scene.
                            payText = null;
                            // The title is bound before the body.
                            bindView();
                        } else {
                            ToastUtil2.show(response.errmsg);
                            activity.finish();
                        }
                    }

                });
    }

    @Override
    public boolean setSupportScene(int supportScene) {
        // Any value other than 1, 2 or 3, including the intent's default 0, is rejected without
        // changing state, and the activity then finishes.
        if (1 != supportScene
                && 2 != supportScene
                && 3 != supportScene) {
            Logger.getInstance().debug("TripEndPresenter [setSupportScene] unknown " + supportScene);
            Logger.getInstance().error("TripEndPresenter [setSupportScene] unknown " + supportScene);
            return false;
        }
        // Both fields are set together, so right after this call the two scenes agree.
        this.supportScene = supportScene;
        this.lastScene = supportScene;
        return true;
    }

    @Override
    public int getSupportScene() {
        return supportScene;
    }

    @Override
    public String getPayText() {
        // An empty built title is not cached, so it is rebuilt on every call.
        if (StringUtils.isEmpty(payText)) {
            TripEndTextHelper tripEndRules = new TripEndTextHelper();
            payText = tripEndRules.getTitle(activity, tripEndModel.getTitle(), getSupportScene());
        }
        return payText;
    }

    @Override
    public int getLastScene() {
        return lastScene;
    }

    @Override
    public void start() {
        registerPaymentReceiver();
    }

    @Override
    public void bindParams(String oid, int scene, String travelId) {
        tripEndModel.setOid(oid);
        tripEndModel.setTravelId(travelId);
        loadTripDetail(scene);
    }

    @Override
    public boolean isPayable() {
        // Payability depends on lastScene, not on the scene resolved from the response.
        TripEndTextHelper tripEndRules = new TripEndTextHelper();
        return tripEndRules.isPayable(lastScene);
    }

    @Override
    public TripEndInfo getPayInfo() {
        // assume payInfo not null
        return tripEndModel;
    }

    @Override
    public void stop() {
        // Undoes the registration made in start.
        BroadcastUtil.unregisterFromSystem(paymentReceiver);
    }


    private void bindView() {
        bindTitle();
        bindBody();
    }

    private void bindTitle() {
        activity.setTitle(getPayText(), createBackListener(), createCustomerServiceListener());
    }

    private View.OnClickListener createCustomerServiceListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail's customerLink overrides the configured URL. If both are empty, the
                // countdown is paused and a dialog is shown instead. The detail is non-null here
                // because bindTitle runs only after a successful load.
                String defaultUrl = ConfigProvider.getInstance().getConfig().getCustomerServiceUrl();
                String scheme = tripEndModel.getDetail().customerLink;
                Context context = v.getContext();
                if (!StringUtils.isEmpty(scheme)) {
                    defaultUrl = scheme;
                }
                if (!StringUtils.isEmpty(defaultUrl)) {
                    SchemeRouter.getInstance().open(context, defaultUrl);
                }
                else {
                    // The pause is posted before the dialog opens and is matched by the resume
                    // posted from its close callback.
                    EventBus.getDefault().post(new CountdownStatusChange("COUNTDOWN_PAUSE_RELATED"));

                    SystemUtil2.showCustomerServiceDialog(context, new SystemUtil2.CloseCallback() {
                        @Override
                        public void closeClick() {
                            EventBus.getDefault().post(new CountdownStatusChange("COUNTDOWN_RESUME_RELATED"));
                        }
                    });
                }

                //行程结束点击联系客服上报埋点
                DriverTracker.trackPayButtonClick(activity.getTripType(), getPayInfo().getTravelId(),getPayInfo().getOrderNo(), getPayInfo().getStatus());
            }
        };
    }

    private View.OnClickListener createBackListener() {
        TripEndTextHelper tripEndRules = new TripEndTextHelper();
        // A back action exists only when isCompleted holds for lastScene; otherwise null is passed
        // to setTitle.
        return (tripEndRules.isCompleted(lastScene)) ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        } : null;
    }


    private void bindBody() {
        // The body uses the possibly re-resolved supportScene.
        activity.setBodyView(getSupportScene(), tripEndModel);
    }

    /**
     * 监听收到支付结果的广播
     */
    private final BroadcastReceiver paymentReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (context != null && intent != null && intent.getAction() != null) {
                if ("ACTION_GET_PAYMENT".equals(intent.getAction())) {
                    String oid = intent.getStringExtra("params_oid");
                    // A missing status defaults to -1, which counts as not 1, so any message is
                    // shown.
                    int status = intent.getIntExtra("params_pay_status", -1);
                    String message = intent.getStringExtra("params_pay_type_txt");
                    // Broadcasts for other orders are ignored.
                    if (!tripEndModel.isSameOid(oid)) {
                        return;
                    }
                    Logger.getInstance().debug("onReceive ACTION_GOT_PAYMENT");
                    // The reload uses lastScene, so the request flags match the scene the activity
                    // set.
                    loadTripDetail(lastScene);
                    // A status of 1 reloads silently; any other status also toasts the message if
                    // one is present.
                    if (status != 1) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtil2.showMessage(message);
                        }
                    }
                }
            }
        }
    };

    private void registerPaymentReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_GET_PAYMENT");
        BroadcastUtil.registerToSystem(paymentReceiver, intentFilter);
    }

}
