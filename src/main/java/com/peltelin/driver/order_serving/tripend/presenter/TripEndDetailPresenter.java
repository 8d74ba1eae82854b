/*
 * Drives the trip-end screen for either a fragment-style view or a card-style view. It binds the
 * trip payment details into the view, runs an on-screen countdown, and decides whether the driver
 * keeps taking orders or the page simply closes. Every finishing path ends in finishPage, which
 * closes the activity and clears the current order. Continuing paths go through optional face or
 * voice verification or a popup, then reach performOnContinueOrder. The countdown's paused state
 * is kept as a SingletonCache key, so other components can pause or resume it through
 * CountdownStatusChange events. onTripEnd must run before events and broadcasts can arrive, and
 * onBack undoes those registrations and stops both timers.
 */
package com.peltelin.driver.order_serving.tripend.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.api.ConfigCenter;
import com.didi.sdk.business.api.EventTracker;
import com.didi.sdk.business.api.SchemeRouter;
import com.didi.sdk.business.api.AppContext;
import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.api.FaceServiceProvider;
import com.didi.sdk.business.api.FaceVerifyParams;
import com.didi.sdk.business.api.ApiNavigator;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.business.core.carstatus.api.OnlineStateManager;
import com.didi.sdk.business.core.carstatus.api.boom.IOrderBoomInterceptBizController;
import com.didi.sdk.business.core.carstatus.intercept.OrderBoomInterceptDialog;
import com.didi.sdk.tools.utils.Schedulers;
import com.peltelin.driver.R;
import com.peltelin.driver.app.AppAccess;
import com.peltelin.driver.order_serving.cancel.OrderCancelManager;
import com.peltelin.driver.order_serving.modifydestination.timer.ModifyDestTimer;
import com.peltelin.driver.order_serving.tripend.cache.SingletonCache;
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.CountdownStatusChange;
import com.peltelin.driver.order_serving.tripend.TripEndContract;
import com.peltelin.driver.order_serving.tripend.model.TripEndInfo;
import com.peltelin.driver.order_serving.tripend.pojo.TripEndDetail;
import com.peltelin.driver.order_serving.tripend.pojo.SoterDetail;
import com.peltelin.driver.order_serving.tripend.view.CancelView;
import com.peltelin.driver.order_serving.tripend.view.TripEndView;
import com.peltelin.driver.util.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts both as the contract's presenter and as the tick listener of its own countdown timer, so
 * ticks arrive in onTick.
 */
public class TripEndDetailPresenter implements ModifyDestTimer.TickListener, TripEndContract.Presenter {
    /**
     * Local broadcast action that runs the same path as showEvaluate.
     */
    public static final String ACTION_FINISH_OR_CONTINUE = "FINISH_OR_CONTINUE_ORDER_ACTION";
    /**
     * Local broadcast action that continues when PARAM_NEED_START_OFF is true and otherwise only
     * finishes the page; a missing extra counts as false.
     */
    public static final String ACTION_FINISH_TRIP_END_PAGE = "action_finish_trip_end_page";
    public static final String PARAM_NEED_START_OFF = "params_need_start_off";

    /**
     * Serves both as an event action and as the SingletonCache key whose presence means the
     * countdown must stay paused, including for a timer created later.
     */
    public static final String COUNTDOWN_PAUSE_ACTION = "COUNTDOWN_PAUSE_RELATED";
    public static final String COUNTDOWN_RESUME_ACTION = "COUNTDOWN_RESUME_RELATED";
    /**
     * Created in the constructor, registered in onTripEnd and unregistered in onBack.
     */
    private final BroadcastReceiver receiver;

    /**
     * viewType selects which view receives countdown text in onTick; it stays 0 when the view
     * matches neither type.
     */
    private static final int VIEW_TYPE_FRAGMENT = 1;
    private static final int VIEW_TYPE_CARD = 2;

    private static final String LOG_TAG = "TripEndDetailPresenter -> ";
    private TripEndContract.BaseTripEndView view;
    private int viewType;
    private TripEndContract.TripEndState state;
    private TripEndView tripEndView;
    private CancelView cancelView;
    private ModifyDestTimer countdownTimer;
    /**
     * Updated on every tick; resumeCountDown does nothing while it is 0, which includes the time
     * before the first tick.
     */
    public int remainingSeconds = 0;

    /**
     * Only one of tripEndView and cancelView is set, matching viewType, and that view is handed
     * this presenter so its callbacks reach here.
     */
    public TripEndDetailPresenter(TripEndContract.BaseTripEndView view, TripEndContract.TripEndState state) {
        this.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts with no intent or an empty action are ignored rather than matched
                // against the switch.
                if (intent == null) {
                    return;
                }
                final String action = intent.getAction();
                if (TextUtils.isEmpty(action)) {
                    return;
                }
                switch (action) {
                    case ACTION_FINISH_OR_CONTINUE:
                        showEvaluate();
                        break;
                    case ACTION_FINISH_TRIP_END_PAGE:
                        boolean needStartOff = intent.getBooleanExtra(PARAM_NEED_START_OFF, false);
                        if (needStartOff) {
                            performOnContinueOrder();
                        } else {
                            finishPage();
                        }
                        break;
                }
            }
        };
        if (view != null) {
            this.view = view;
            if (view instanceof TripEndView) {
                this.viewType = VIEW_TYPE_FRAGMENT;
                this.tripEndView = (TripEndView) view;
                this.tripEndView.setPresenter(this);
            } else if (view instanceof CancelView) {
                this.viewType = VIEW_TYPE_CARD;
                this.cancelView = (CancelView) view;
                this.cancelView.setPresenter(this);
            }
        }
        this.state = state;
    }

    /**
     * Fragment variant; call it only when the presenter was built with a TripEndView, because
     * tripEndView is null otherwise.
     */
    public void bindModel(TripEndInfo payInfo, int currentState) {
        tripEndView.setTags(payInfo.getDetail().feeTag, payInfo.getOrderId());
        tripEndView.setState(currentState);
        tripEndView.setDetail(payInfo.getDetail());
        tripEndView.setRightCard(payInfo.getDetail());
        tripEndView.setCustomerLink(payInfo.getDetail().customerLink);
    }

    /**
     * Card variant; the fee status comes from the presenter's own state rather than from payInfo,
     * so state must be non-null here.
     */
    public void bindModel(TripEndInfo payInfo) {
        cancelView.setTags(payInfo.getDetail().feeTag, payInfo.getOrderId());
        cancelView.setDetail(payInfo.getDetail());
        cancelView.setFee(payInfo.getDetail(), getState().getPayInfo().getStatus());
        cancelView.setCustomerLink(payInfo.getDetail().customerLink);
    }

    @Override
    public TripEndContract.TripEndState getState() {
        return state;
    }

    @Override
    public void onTripEnd() {
        // Subscribes onDialogEvent and the local receiver. onBack must undo both, and EventBus
        // rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);
        IntentFilter intentFilter = new IntentFilter(ACTION_FINISH_OR_CONTINUE);
        intentFilter.addAction(ACTION_FINISH_TRIP_END_PAGE);
        LocalBroadcastManager.getInstance(AppContext.getInstance().getContext()).registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onBack() {
        // Drops the cached pause flag so the next trip-end page does not start paused. It also
        // cancels the countdown and any auto-jump still pending.
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(AppAccess.getInstance()).unregisterReceiver(receiver);
        SingletonCache.getInstance().clear();
        stopCountDown();
        Schedulers.cancelOnMainThread(this.continueRunnable);
    }

    @Override
    public void onDiscardOrder() {
        // Pauses the countdown and records the pause before the dialog opens, and cancels the
        // auto-jump. After the optional destination reminder it asks for end-off through
        // handleOnlineStatusRemedy.
        pauseCountDown();
        SingletonCache.getInstance().put(COUNTDOWN_PAUSE_ACTION, true);
        Schedulers.cancelOnMainThread(this.continueRunnable);
        showDestRemindThen(AppAccess.getInstance().getString(R.string.hh_main_trip_end_order_discard), new FinishOrContinueCallback() {
            @Override
            public void finishOrContinue() {
                handleOnlineStatusRemedy();
            }
        });
    }

    private void clearCurrentOrder() {
        com.didi.sdk.business.api.OrderManager.getInstance().setCurrentOrder(null);
        // Without state, the cancel broadcast goes out with an empty order id.
        String orderId = (state != null) ? state.getPayInfo().getOrderId() : "";
        OrderCancelManager.getInstance().sendDriverCancelBroadcast(orderId);
    }

    /**
     * Common exit for every finishing path: closes the activity, then unsets the current order and
     * broadcasts the driver cancel.
     */
    private void finishPage() {
        closeView();
        clearCurrentOrder();
    }

    private void handleOnlineStatusRemedy() {
        // The listener callbacks decide how the page exits: onEndOff always finishes, and
        // onStatusChanged depends on the intercept state.
        OnlineStateManager.getInstance().execute(OnlineStateBusinessServiceProvider.Request.getEndOffRequest(),
                new OnlineStateBusinessServiceProvider.StatusListener() {
                    // Keeps a reference to this listener for the retry below; inside the nested
                    // dialog listener, this would refer to that listener instead.
                    private final OnlineStateBusinessServiceProvider.StatusListener statusListener = this;

                    @Override
                    public void onEndOff(boolean isOnline, Bundle bundle) {
                        finishPage();
                    }

                    @Override
                    public void onStatusChanged(boolean bool) {
                        // Without an interception the page finishes at once; otherwise the
                        // intercept dialog's button decides what happens.
                        if (!OrderBoomInterceptDialog.bizController.isIntercepted()) {
                            finishPage();
                            return;
                        }
                        OrderBoomInterceptDialog.bizController.proxyInterceptDialogListener(new IOrderBoomInterceptBizController.OnDialogListener() {
                            @Override
                            public void onButtonClick(int event, Bundle bundle) {
                                // Unhooks itself before acting, so each hooked listener handles a
                                // single click.
                                OrderBoomInterceptDialog.bizController.proxyInterceptDialogListener(null);
                                // Event 1 resumes the countdown and keeps the page. Event 2 reruns
                                // the last request with the same listener, so this flow can
                                // repeat. Event 3 goes back through showEvaluate, and any other
                                // value finishes.
                                if (event == 1) {
                                    resumeCountDown();
                                } else if (event == 2) {
                                    // retry the last request with the same status listener
                                    OnlineStateBusinessServiceProvider.Request request = OnlineStateManager.getInstance().getLastRequest();
                                    OnlineStateManager.getInstance().execute(OnlineStateBusinessServiceProvider.Request.wrap(request), statusListener);
                                } else if (event == 3) {
                                    showEvaluate();
                                } else {
                                    finishPage();
                                }
                            }
                        });
                    }
                });
    }

    @Override
    public void onContinue() {
        // Face verification takes priority over voice; only when neither is present does the popup
        // decide.
        if (getState().getPayInfo().getSoterFace() != null) {
            handleFaceVerify();
        } else if (getState().getPayInfo().getSoterVoice() != null) {
            handleVoiceVerify();
        } else {
            showPopInfo();
        }
    }

    private void handleFaceVerify() {
        final SoterDetail.Face face = getState().getPayInfo().getSoterFace();
        if (face != null) {
            // Any other face status falls through to continuing directly, as a null face does.
            if (face.status == FACE_STATUS_REQUIRED) {
                // A guide page replaces verification: the scheme router opens it and the trip-end
                // page finishes without continuing.
                if (!TextUtils.isEmpty(face.guidePage)) {
                    SchemeRouter.getInstance().open(AppContext.getInstance().getContext(), face.guidePage);
                    finishPage();
                    return;
                }
                FaceServiceProvider.getInstance().verify(new FaceVerifyParams.Face.Builder()
                        .setTitle(face.title)
                        .setContent(face.content)
                        .setBizCode(face.bizCode)
                        .setSession(face.faceSession)
                        .build(), result -> {
                    // On success the driver continues. On failure the result code is logged, the
                    // face-fail request is sent and the page finishes.
                    if (result.isSuccess()) {
                        performOnContinueOrder();
                    } else {
                        Logger.getInstance().warn(LOG_TAG, "face verify fail, faceResultCode is " + result.faceResultCode);
                        OnlineStateManager.getInstance().execute(OnlineStateBusinessServiceProvider.Request.getFaceFailRequest());
                        finishPage();
                    }
                });
                // Without this return the method would also continue at once, before the
                // asynchronous verification result arrives.
                return;
            }
        }
        performOnContinueOrder();
    }

    private void handleVoiceVerify() {
        final SoterDetail.Voice voice = getState().getPayInfo().getSoterVoice();
        if (voice != null) {
            // Only the required status starts voice verification; any other status continues
            // directly.
            if (voice.status == VOICE_STATUS_REQUIRED) {
                FaceVerifyParams.Voice mvoice = new FaceVerifyParams.Voice();
                mvoice.bizCode = voice.bizCode;
                mvoice.voiceSession = voice.voiceSession;
                // The verification is tied to the current app user's id.
                mvoice.userId = AppInfo.getInstance().getUid();
                FaceServiceProvider.getInstance().verify(mvoice, isSuccess -> {
                    if (!isSuccess) {
                        OnlineStateManager.getInstance().execute(OnlineStateBusinessServiceProvider.Request.getVoiceFailRequest());
                        finishPage();
                    } else {
                        performOnContinueOrder();
                    }
                });
                // Returns so that continuing happens only inside the verification callback.
                return;
            }
        }
        performOnContinueOrder();
    }

    private void showPopInfo() {
        final TripEndDetail.PopInfo popInfo = getState().getPayInfo().getDetail().popInfo;
        // With no popup configured the driver continues immediately.
        if (popInfo == null) {
            performOnContinueOrder();
            return;
        }
        ApiNavigator.getInstance().showDialog(view.getActivity(), popInfo.hookInfo, new DialogServiceProvider.ClickListener() {
            @Override
            public void onClick(int button, int operateResult, String sceneTag) {
                // Only button 1 with result 9 continues, and button 2 resumes the countdown; every
                // other combination leaves the page as it is.
                if (button == 1 && operateResult == 9) {
                    performOnContinueOrder();
                } else if (button == 2) {
                    resumeCountDown();
                }
            }
        });
    }

    private void performOnContinueOrder() {
        // Cancels the auto-jump so it cannot fire after the page closes. startOff is called only
        // when the driver is offline, and finishPage runs right after that call.
        Schedulers.cancelOnMainThread(this.continueRunnable);
        if (!OnlineStateManager.getInstance().isOnline()) {
            Logger.getInstance().info("performOnContinueOrder：startOff");
            OnlineStateManager.getInstance().startOff();
        }
        finishPage();
    }

    private void onAutoJumpTimeout() {
        // Reached when the delayed runnable posted by showTips fires.
        showEvaluate();
    }

    /**
     * One shared instance, so each cancelOnMainThread call removes the same callback that showTips
     * posted.
     */
    private final Runnable continueRunnable = new Runnable() {
        @Override
        public void run() {
            onAutoJumpTimeout();
        }
    };

    @Override
    public void showTips() {
        // face.autoJumpIn is used as the delay. Values below 1000, for example 500, schedule
        // nothing, and a missing face or payInfo also schedules nothing.
        if (getState() != null && getState().getPayInfo() != null) {
            final SoterDetail.Face face = getState().getPayInfo().getSoterFace();
            if (face != null && face.autoJumpIn >= 1000) {
                Schedulers.postOnMainThreadDelayed(this.continueRunnable, face.autoJumpIn);
            }
        }
    }

    /**
     * Reached from the broadcast, the auto-jump, the countdown reaching zero and intercept event
     * 3. It pauses first so the countdown stays held while the reminder is shown.
     */
    @Override
    public void showEvaluate() {
        // 暂停倒计时
        pauseCountDown();
        SingletonCache.getInstance().put(COUNTDOWN_PAUSE_ACTION, true);
        
        // After the optional reminder, this always enters onContinue's verification chain.
        showDestRemindThen(AppAccess.getInstance().getString(R.string.hh_main_trip_end_order_dest_desc_done), new FinishOrContinueCallback() {
            @Override
            public void finishOrContinue() {
                onContinue();
            }
        });
    }

    @Override
    public void onClose() {
        finishPage();
    }

    private void showDestRemindThen(String button, FinishOrContinueCallback finishOrContinueCallback) {
        // With no state or no detail the reminder counts as empty; payInfo itself is assumed to be
        // present whenever state is.
        String destRemind = getState() != null && getState().getPayInfo().getDetail() != null
                ? getState().getPayInfo().getDetail().destRemind : "";
        // The dialog needs the fragment view's activity, so card views skip the reminder and the
        // callback runs at once.
        if (!StringUtils.isEmpty(destRemind) && tripEndView != null) {
            DialogServiceProvider.DialogInfo.Builder builder = buildDestDialog(button, destRemind);
            // Any click on the dialog runs the callback, whichever button it was.
            ApiNavigator.getInstance().showDialog(tripEndView.getActivity(), builder.build(),
                    (button1, operateResult, sceneTag) -> finishOrContinueCallback.finishOrContinue());
            // only show once
            state.getPayInfo().getDetail().destRemind = null;
        } else {
            // With no reminder to show, the caller's next step runs synchronously.
            finishOrContinueCallback.finishOrContinue();
        }
    }

    /**
     * Returns the builder before it is built: one cancelable message dialog with a single button
     * whose text is dest.
     */
    private DialogServiceProvider.DialogInfo.Builder buildDestDialog(String dest, String detail) {
        DialogServiceProvider.DialogInfo.Builder builder = new DialogServiceProvider.DialogInfo.Builder()
                .setMessage(detail)
                .setCancelable(true);
        DialogServiceProvider.DialogInfo.DialogButtonInfo destButton = new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                .setText(dest)
                .setEnabled(true)
                .setType(2)
                .build();
        builder.addButton(destButton);
        return builder;
    }

    private void closeView() {
        // A missing view or an activity that is already gone makes closing a no-op.
        if (view != null && view.getActivity() != null) {
            view.getActivity().finish();
        }
    }

    @Override
    public void startCountDown() {
        // Needs both a title and a positive duration. The title is later used as a format string
        // with the seconds, so with a %d title and 30 seconds the first text shows the title with
        // 30.
        if (getState() == null || getState().getPayInfo().getDetail() == null ||
                StringUtils.isEmpty(getState().getPayInfo().getDetail().countdownTitle) ||
                getState().getPayInfo().getDetail().countdownSeconds <= 0) {
            return;
        }

        // Drops any earlier timer first, so two timers never write into the same view.
        stopCountDown();

        int countdownSeconds = getState().getPayInfo().getDetail().countdownSeconds;
        countdownTimer = new ModifyDestTimer(countdownSeconds, this);
        countdownTimer.start();

        // 若Cache中已有 COUNTDOWN_PAUSE_ACTION, 需要立即暂停
        if (SingletonCache.getInstance().get(TripEndDetailPresenter.COUNTDOWN_PAUSE_ACTION) != null) {
            pauseCountDown();
        }

        Logger.getInstance().debug("TripEndDetailPresenter - startCountDown");
    }

    private void stopCountDown() {
        // Nulling the field turns later pause and resume calls into no-ops until startCountDown
        // creates a new timer.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
            Logger.getInstance().debug("TripEndDetailPresenter - stopCountDown");
        }
    }

    @Override
    public void pauseCountDown() {
        // Keeps the timer object, unlike stopCountDown, so resumeCountDown can still act on it.
        if (countdownTimer != null) {
            countdownTimer.stop();
            Logger.getInstance().debug("TripEndDetailPresenter - pauseCountDown");
        }
    }

    @Override
    public void resumeCountDown() {
        // Nothing happens if no tick has recorded time left, or after the countdown reached zero.
        if (countdownTimer != null && remainingSeconds > 0) {
            countdownTimer.reset();
            Logger.getInstance().debug("TripEndDetailPresenter - resumeCountDown");
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Truncates to whole seconds: 2999 ms shows 2, and anything under 1000 ms counts as
        // finished, which clears the text and moves to showEvaluate.
        int seconds = (int) (millisUntilFinished / 1000);
        remainingSeconds = seconds;
        if (seconds > 0) {
            // Any view that is not a fragment view gets the text on cancelView.
            if (viewType == VIEW_TYPE_FRAGMENT && tripEndView != null) {
                tripEndView.setCountdownText(String.format(getState().getPayInfo().getDetail().countdownTitle, seconds));
            } else {
                cancelView.setCountdownText(String.format(getState().getPayInfo().getDetail().countdownTitle, seconds));
            }
        } else {
            if (viewType == VIEW_TYPE_FRAGMENT && tripEndView != null) {
                tripEndView.setCountdownText((String) null);
            } else {
                cancelView.setCountdownText((String) null);
            }
            showEvaluate();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialogEvent(CountdownStatusChange dialogEvent) {
        // A pause stores the cache flag before pausing, so a later startCountDown also starts
        // paused. A resume removes the flag before resuming. Both run on the main thread.
        if (dialogEvent != null && !StringUtils.isEmpty(dialogEvent.action)) {
            if (COUNTDOWN_PAUSE_ACTION.equals(dialogEvent.action)) {
                SingletonCache.getInstance().put(COUNTDOWN_PAUSE_ACTION, true);
                pauseCountDown();
            } else if (COUNTDOWN_RESUME_ACTION.equals(dialogEvent.action)) {
                SingletonCache.getInstance().remove(COUNTDOWN_PAUSE_ACTION);
                resumeCountDown();
            }
        }
    }

    @Override
    public void onEndOffAndFinish() {
        // Finishes right away with no listener, so the request's outcome never affects this page,
        // unlike handleOnlineStatusRemedy.
        final OnlineStateBusinessServiceProvider.Request request = new OnlineStateBusinessServiceProvider.Request()
                .setForce(false).setShowDialog(false).setMode(1).setTimeout(20);
        OnlineStateManager.getInstance().execute(request);
        finishPage();
    }

    /**
     * Both are compared against the soter status fields; any other status skips verification and
     * continues.
     */
    private static final int FACE_STATUS_REQUIRED = 4;
    private static final int VOICE_STATUS_REQUIRED = 4;

    /**
     * Runs after the destination reminder dialog is clicked, or immediately when there is no
     * reminder.
     */
    interface FinishOrContinueCallback {
        void finishOrContinue();
    }

    /**
     * Reads the switch on each call, passing false as the default.
     */
    public static boolean isOnlineStatusRemedyEnabled() {
        return ConfigCenter.getInstance().getSwitch("hhdriver_trip_end_online_status_remedy", false).isEnabled();
    }

    /**
     * 统计事件: tech_trip_end_online_status_disagree
     */
    public static void reportOnlineStatusDisagree() {
        // Static and stateless, so it can be called without a presenter instance.
        EventTracker.getInstance().track("tech_trip_end_online_status_disagree");
    }
}
