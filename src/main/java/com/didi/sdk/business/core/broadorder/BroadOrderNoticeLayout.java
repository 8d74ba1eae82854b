package com.didi.sdk.business.core.broadorder;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.ActivityTracker;
import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.api.serving.ServingManager;
import com.didi.sdk.business.core.broadorder.api.BroadOrderService;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.BroadOrderPullResponse;
import com.didi.sdk.business.core.broadorder.view.show.GrabFragment;
import com.didi.sdk.tools.utils.Schedulers;

import java.lang.ref.WeakReference;

/**
 * The layer of the broadcast orders over the page in front: a pulled order's grab card, taken down
 * when the order ends; an order won goes on to its serving page. The order listener hears the card
 * come and go.
 */
public final class BroadOrderNoticeLayout {

    private static final String TAG = "BroadOrderNoticeLayout -> ";
    private static final String CARD_TAG = "broadorder_grab_card";

    private static WeakReference<GrabFragment> card = new WeakReference<>(null);

    private BroadOrderNoticeLayout() {
    }

    /** Shows the order's grab card over the page in front. */
    public static void show(final BroadOrder order) {
        Schedulers.postToMainThread(() -> showCard(order));
    }

    /** The pull was stopped (the driver is taken off duty): the card goes. */
    public static void show(BroadOrderPullResponse response) {
        Logger.getInstance().info(TAG, "pull stopped, errno = " + (response != null ? response.errno : null));
        Schedulers.postToMainThread(BroadOrderNoticeLayout::dismiss);
    }

    /** The order is the driver's: the card goes and the order's serving page opens. */
    public static void showOrder(final BroadOrder order) {
        Schedulers.postToMainThread(() -> {
            dismiss();
            ServingManager.getInstance().getOrderTracker().trackOrder(order.getOid());
        });
    }

    public static boolean isShowing() {
        return card.get() != null;
    }

    public static void dismiss() {
        GrabFragment shown = card.get();
        if (shown != null) {
            shown.dismissAllowingStateLoss();
        }
    }

    /** The card is gone (taken down, or its page went): the order listener hears it. */
    public static void onCardGone(GrabFragment fragment) {
        if (card.get() != fragment) {
            return;
        }
        card = new WeakReference<>(null);
        BroadOrderService.OrderListener listener = BroadOrderManager.getInstance().getOrderListener();
        if (listener != null) {
            listener.onOrderStop();
        }
    }

    private static void showCard(BroadOrder order) {
        FragmentActivity activity = ActivityTracker.getInstance().getTopActivity();
        if (activity == null || activity.isFinishing() || activity.getSupportFragmentManager().isStateSaved()) {
            Logger.getInstance().info(TAG, "no page to show the card of " + order.getOid());
            return;
        }
        GrabFragment shown = card.get();
        boolean replaced = shown != null;
        if (shown != null) {
            shown.dismissAllowingStateLoss();
        }
        GrabFragment fragment = GrabFragment.newInstance(order);
        fragment.show(activity.getSupportFragmentManager(), CARD_TAG);
        card = new WeakReference<>(fragment);
        BroadOrderService.OrderListener listener = BroadOrderManager.getInstance().getOrderListener();
        if (listener != null) {
            if (replaced) {
                listener.onOrderUpdate();
            } else {
                listener.onOrderStart();
            }
        }
    }
}
