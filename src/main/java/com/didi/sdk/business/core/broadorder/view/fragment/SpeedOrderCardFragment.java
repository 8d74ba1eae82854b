/*
 * Fetches a top-speed dispatch order card and shows it as a bottom, full-width dialog that closes
 * itself after five seconds. show reads TopSpeedInfo from the launching Intent and starts
 * fetchOrderCard. On a successful response the callback builds a new fragment, stores the
 * serialized response in its arguments and the request handle in cardRequest, and hands it to
 * DialogManager. onCreateView styles the window, wakes the screen, inflates the layout and calls
 * bindOrder, which fills the card and starts the auto-dismiss timer. onDismiss and onDestroyView
 * undo this work.
 */
package com.didi.sdk.business.core.broadorder.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.api.ColorResolver;
import com.didi.sdk.business.api.EventTracker;
import com.didi.sdk.business.core.broadorder.R;
import com.didi.sdk.business.core.broadorder.BroadOrderManager;
import com.didi.sdk.business.core.broadorder.api.BroadOrderApi;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.NOrderCardResponse;
import com.didi.sdk.business.core.broadorder.model.TopSpeedInfo;
import com.didi.sdk.business.core.broadorder.view.view.OrderCardInfoView;
import com.didi.sdk.business.view.DialogManager;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetCallback;
import com.didi.sdk.foundation.tools.ScreenLockManager;
import com.didi.sdk.foundation.tools.ExtFunUtilKt;
import com.didi.sdk.tools.utils.Schedulers;
import com.didi.sdk.tools.utils.StringUtils;
import com.didi.sdk.tools.utils.ActivityUtils;
import com.didi.sdk.tools.widgets.AutoFitNetImageView;
import com.didi.sdk.tools.widgets.NetImageView;
import com.didi.sdk.tools.widgets.RoundImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * 极速派单卡弹窗
 */
public class SpeedOrderCardFragment extends DialogFragment {
    private static final int CARD_TYPE = 5;
    /**
     * Key under which fetchOrderCard stores the serialized NOrderCardResponse and onCreateView
     * reads it back; both sides must use the same key.
     */
    public static final String ARG_DATA = "data";
    /**
     * 5s后自动关闭订单卡
     */
    private static final long CALL_CANCEL_TIMEOUT_DURATION = 5 * 1000L;
    private static final String LOG_PREFIX = "SpeedOrderCardFragment ->";

    /**
     * Static, so a newer fetch overwrites the handle of an older one; each card's dismiss or view
     * teardown cancels only the request that produced that card.
     */
    private static Object orderRequest;
    /**
     * Handle of the request that produced this card, set by fetchOrderCard before the card is
     * shown; it stays null for an instance created any other way.
     */
    private Object cardRequest;
    /**
     * 订单卡头部
     */
    private AutoFitNetImageView topCategoryImage;
    private NetImageView topBigTag;

    private OrderCardInfoView cardInfoView;
    private RoundImageView cardBackground;
    private LottieAnimationView lottieView;

    /**
     * Returns false when the intent is null or carries no TopSpeedInfo. A true result only means
     * the fetch started: the card appears later, and never appears if the request fails or the
     * state was already saved.
     */
    public static boolean show(FragmentActivity activity, Intent intent) {
        if (intent == null) {
            return false;
        }
        final TopSpeedInfo info = BroadOrderManager.getInstance().getTopSpeedInfo(intent);
        if (info == null) {
            return false;
        } else {
            fetchOrderCard(activity.getSupportFragmentManager(),
                    info.getOrderId(), info.getRequestId(),
                    info.getCategory());
            return true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int theme = R.style.HHBroadOrderCenterDialogTheme;
        this.setStyle(DialogFragment.STYLE_NO_TITLE, theme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Dialog dialog = getDialog();
        if (dialog != null) {
            // Taps outside the card do not close it; the five-second timer still does.
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Zeroing the decor padding lets the MATCH_PARENT width below reach the screen
                // edges instead of being inset by the theme's window padding.
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams windowParams = window.getAttributes();
                windowParams.gravity = Gravity.BOTTOM;
                windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(windowParams);
            }
        }
        super.onCreateView(inflater, container, savedInstanceState);

        //解除锁屏并设置亮屏标记
        ScreenLockManager.getInstance().disableKeyguard();
        // Set here and cleared with the same value in onDestroyView, so the flag lasts exactly as
        // long as the card's view.
        ScreenLockManager.getInstance().setFlag(2);

        View rootView = inflater.inflate(R.layout.hh_broadorder_fragment_ordershow_layout, container, false);
        cardBackground = rootView.findViewById(R.id.broad_order_card_bg);
        cardInfoView = rootView.findViewById(R.id.view_broad_order_card);
        lottieView = rootView.findViewById(R.id.broadorder_card_lottie_view);
        topCategoryImage = rootView.findViewById(R.id.niv_top_category);
        topBigTag = rootView.findViewById(R.id.broad_order_top_big_tag);
        Bundle arguments = getArguments();
        // With no arguments or no valid data nothing is bound and scheduleAutoDismiss never runs,
        // so an empty card gets no five-second close.
        if (arguments != null) {
            NOrderCardResponse response = (NOrderCardResponse) arguments.getSerializable(ARG_DATA);
            if (response != null && response.data != null) {
                bindOrder(response.data, rootView);
            } else {
                Logger.getInstance().debug(LOG_PREFIX + "SpeedOrderCardFragment data error");
            }
        }

        return rootView;
    }

    /**
     * Runs once per view creation. The timer starts here, so the five seconds count from binding
     * rather than from the request or from the animation.
     */
    private void bindOrder(BroadOrder order, View rootView) {
        //上报事件
        trackEvent(order.getOrderId(), order.productCategory, order.transParams);

        // 绑定订单卡头部
        bindCategoryIcon(order);
        bindTagIcon(order);

        //绑定订单卡金刚位
        cardInfoView.bind(order);

        ColorResolver.getInstance().resolve(order.mPlayTxt, 3);

        scheduleAutoDismiss();

        if (!StringUtils.isEmpty(order.orderAnimationUrl)) {
            lottieView.setVisibility(View.VISIBLE);
            lottieView.setAnimationFromUrl(order.orderAnimationUrl);
            // Hides the Lottie view when its animation ends, so it plays once and then gives up
            // its space in the layout.
            lottieView.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    lottieView.cancelAnimation();
                    lottieView.setVisibility(View.GONE);
                }
            });
            lottieView.playAnimation();
        }

        bindPlaceholder(order);
    }


    /**
     * order_id and order_type go in first and transParams is merged over them, so a matching key
     * in transParams wins; for example order_id "A" combined with transParams {order_id: "B"}
     * sends "B".
     */
    private void trackEvent(String orderId, int orderType, Map<String, Object> transParams) {
        HashMap<String, Object> otherInfo = new HashMap<String, Object>();
        otherInfo.put("order_id", orderId);
        otherInfo.put("order_type", orderType);
        if (transParams != null) {
            otherInfo.putAll(transParams);
        }
        EventTracker.getInstance().trackEvent(this, otherInfo);
    }

    /**
     * 5s后自动取消
     */
    private void scheduleAutoDismiss() {
        // CALL_CANCEL_TIMEOUT_DURATION is 5 * 1000 = 5000 ms.
        Schedulers.executeOnMainThreadDelayed(autoDismissTask, CALL_CANCEL_TIMEOUT_DURATION);
    }

    /**
     * Kept in a single final field so that cancelMainThreadTask in onDismiss and onDestroyView
     * removes the same Runnable instance that was posted.
     */
    private final Runnable autoDismissTask = new Runnable() {
        @Override
        public void run() {
            dismissCard();
        }
    };

    /**
     * Closes through DialogManager, the same manager that showed the card in fetchOrderCard.
     */
    private void dismissCard() {
        DialogManager.getInstance().dismiss(SpeedOrderCardFragment.this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        BroadOrderApi.cancelRequest(cardRequest);
        // Removes the pending auto-dismiss so it cannot fire on a card that is already closed.
        Schedulers.cancelMainThreadTask(autoDismissTask);
    }

    @Override
    public void onDestroyView() {
        // Repeats the cancellations done in onDismiss, so they take place on teardown whichever of
        // the two callbacks runs first.
        BroadOrderApi.cancelRequest(cardRequest);
        Schedulers.cancelMainThreadTask(autoDismissTask);

        ScreenLockManager.getInstance().clearFlag(2);

        super.onDestroyView();
    }

    private static void fetchOrderCard(final FragmentManager fragmentManager, String orderId, String requestId, int category) {
        // 下载详情
        Logger.getInstance().debug(LOG_PREFIX + "dOrderCard request");
        // A one-element array because the handle returned by requestOrderCard must reach the
        // anonymous callback, which can capture only effectively final locals; the callback reads
        // it later and gives the new card its own request.
        final Object[] requestHandle = new Object[1];
        requestHandle[0] = orderRequest = BroadOrderApi.requestOrderCard(orderId, category, requestId, new NetCallback() {
            @Override
            public void onReceiveResponse(String s, Object o) {
                onOrderCardResponse(s, (NOrderCardResponse) o);
            }

            @Override
            public void onReceiveError(String s, BaseNetResponse baseNetResponse) {
                Logger.getInstance().debug(LOG_PREFIX + "dOrderCard response error");
            }

            public void onOrderCardResponse(String mUrl, NOrderCardResponse responseOrderCard) {
                Logger.getInstance().debug(LOG_PREFIX + "dOrderCard response successfully");

                // errno 0 is the only success case. Other codes, a null response and
                // onReceiveError all just log, so no card is shown.
                if (responseOrderCard != null && responseOrderCard.errno == 0) {

                    // Once the FragmentManager has saved its state, a normal fragment commit
                    // throws IllegalStateException, so the response is dropped instead of shown.
                    if (fragmentManager.isStateSaved()) {
                        return;
                    }

                    SpeedOrderCardFragment cardFragment = new SpeedOrderCardFragment();
                    cardFragment.cardRequest = requestHandle[0];
                    Bundle args = new Bundle();
                    // The response is passed as a Serializable argument so that onCreateView can
                    // read it back, including after the fragment is recreated.
                    args.putSerializable(ARG_DATA, responseOrderCard);
                    cardFragment.setArguments(args);

                    DialogManager.getInstance().show(fragmentManager, cardFragment);
                } else {
                    Logger.getInstance().debug(LOG_PREFIX + "gopick ResponseOrderCard onReceiveResponse data error------");
                }
            }
        });
    }


    private void bindCategoryIcon(BroadOrder order) {
        String url = order.orderCategoryIcon;
        if (!StringUtils.isEmpty(url)) {
            topCategoryImage.setVisibility(View.VISIBLE);
            topCategoryImage.setAutoFitImageUrl(url);

        } else {
            topCategoryImage.setVisibility(View.GONE);
        }
    }

    private void bindTagIcon(BroadOrder order) {
        String url = null;
        if (order.tagInfo != null) {
            url = order.tagInfo.tagIconUrl;
        }
        Activity activity = ExtFunUtilKt.getOwnerActivity(topBigTag);
        // The tag is shown only when the URL is non-empty and the owner activity has not finished;
        // otherwise the view is hidden and no image load starts.
        if (!StringUtils.isEmpty(url) && !ActivityUtils.isFinished(activity)) {
            topBigTag.setVisibility(View.VISIBLE);
            topBigTag.setImageUrl(url);
        } else {
            topBigTag.setVisibility(View.GONE);
        }
    }

    private void bindPlaceholder(BroadOrder order) {
        // When no placeholder is needed, the layout's own background stays in place.
        if (order.needsPlaceholder() == false) {
            return;
        }

        cardBackground.setImageResource(R.drawable.hh_broadorder_shape_bg_order_place_holder);
    }
}
