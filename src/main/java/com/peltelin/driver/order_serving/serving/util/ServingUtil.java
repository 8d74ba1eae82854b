/*
 * Helpers for the serving screen. getTopFragment finds the last non-null fragment in the
 * activity's support FragmentManager, skipping Glide's request-manager fragments, and
 * isServingFragmentTop checks it against OrderServingFragment. startOrderServing starts serving
 * through OrderServingManager with a callback whose onBundle opens OrderBillFragment with the
 * received bundle through the activity's FragmentNavigator. sendBottomClick broadcasts a bottom
 * click synchronously with the given extras.
 */
package com.peltelin.driver.order_serving.serving.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.manager.SupportRequestManagerFragment;
import com.didi.sdk.business.api.Logger;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.peltelin.driver.app.DriverApp;
import com.peltelin.driver.order_serving.IOrderServingCallbacks;
import com.peltelin.driver.order_serving.OrderServingActivity;
import com.peltelin.driver.order_serving.OrderServingManager;
import com.peltelin.driver.order_serving.orderbill.OrderBillFragment;
import com.peltelin.driver.order_serving.serving.OrderServingFragment;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

import java.util.List;

public final class ServingUtil {

    private ServingUtil() {
    }

    public static Fragment getTopFragment(FragmentActivity activity) {
        if (activity == null) {
            return null;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm == null) {
            return null;
        }
        List<Fragment> fragments = fm.getFragments();
        if (fragments == null || fragments.size() == 0) {
            return null;
        }
        // Walks from the end, because the last fragment in the list is taken as the top; for
        // example [A, B, Glide fragment] returns B, and a list holding only nulls and Glide
        // fragments returns null.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment == null) {
                continue;
            }
            // 跳过 Glide 添加的 SupportRequestManagerFragment
            if (fragment instanceof SupportRequestManagerFragment) {
                continue;
            }
            return fragment;
        }
        return null;
    }

    public static boolean isServingFragmentTop(Context context) {
        // Only a FragmentActivity has a support FragmentManager to inspect, so any other context,
        // such as an application context, gives false.
        if (context == null || !(context instanceof FragmentActivity)) {
            return false;
        }
        Fragment fragment = getTopFragment((FragmentActivity) context);
        if (fragment == null) {
            return false;
        }
        // Compares by class name, so a subclass of OrderServingFragment does not count as top.
        return OrderServingFragment.class.getName().equals(fragment.getClass().getName());
    }

    /** Whether no order is left in service: only then may the serving page be left. */
    public static boolean isStackEmpty() {
        return !OrderCache.getInstance().hasOrders();
    }

    public static boolean isBillShowing() {
        return false;
    }

    public static void sendBottomClick(Bundle bundle) {
        Intent intent = new Intent("action_order_bottom_click");
        if (bundle != null) {
            // The extras are copied into the intent, so receivers read the bundle's keys straight
            // from the intent.
            intent.putExtras(bundle);
        }
        // Synchronous delivery: every receiver has run before this method returns.
        LocalBroadcastManager.getInstance(DriverApp.getContext()).sendBroadcastSync(intent);
    }

    public static void goToBillFragment(Bundle bundle, FragmentNavigator fragmentNav) {
        Logger.getInstance().info("ServingUtil goToBillFragment");
        navigate(OrderBillFragment.class, bundle, fragmentNav);
    }

    public static void navigate(Class<? extends Fragment> cls,
            Bundle arg, FragmentNavigator naviagtor) {
        // A null navigator drops the navigation without any log or error.
        if (naviagtor == null) {
            return;
        }
        naviagtor.navigateTo(cls, arg);
    }

    public static void startOrderServing(final OrderServingActivity activity, NOrderInfo order) {
        // A null activity or order returns before OrderServingManager is called, so serving is not
        // started.
        if (activity == null || order == null) {
            return;
        }
        OrderServingManager.startServing(activity, order, new IOrderServingCallbacks.ServingCallback() {
            @Override
            public void onBundle(Bundle args) {
                // The navigator is fetched from the activity each time a bundle arrives, not
                // captured when serving starts.
                goToBillFragment(args, activity.getFragmentNavigator());
            }

            @Override
            public void onError(BaseNetResponse response) {
            }
        });
    }
}
