/*
 * Hosts an order while it is being served. onCreate starts serving from the launch intent through
 * OrderServingManager and adds the OrderServingFragment. It then registers a local broadcast
 * receiver and eight push listeners, and onDestroy unregisters them again. Lifecycle events go on
 * to the manager: resume, pause, window attach and detach, release in finish() and stop in
 * onDestroy. Other pages are pushed on top through navigateTo, and back and key presses are routed
 * by the top fragment. The cached order is saved with the instance state, so a recreated page
 * whose serving cannot restart ends that order instead of showing the load-failed dialog.
 */
package com.peltelin.driver.order_serving;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.ActivityStack;
import com.didi.sdk.business.api.ApiNavigator;
import com.didi.sdk.business.api.AppStateManager;
import com.didi.sdk.business.api.ConfigCenter;
import com.didi.sdk.business.api.DialogServiceProvider.Callback;
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo;
import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.api.PermissionServiceProvider;
import com.didi.sdk.business.api.PermissionTracker;
import com.didi.sdk.business.api.ProviderRegistry;
import com.didi.sdk.business.api.ServingLauncher;
import com.didi.sdk.business.api.ServingWatchdog;
import com.didi.sdk.business.api.push.MessageServiceProxy;
import com.didi.sdk.business.api.serving.ServingApi;
import com.didi.sdk.business.core.broadorder.api.BroadOrderManager;
import com.didi.sdk.business.core.broadorder.api.hundredthirtysixqveafzck.StatusFilter;
import com.didi.sdk.business.core.carstatus.api.CarStatusManager;
import com.didi.sdk.business.core.home.api.HomePageApiProxy;
import com.didi.sdk.business.core.locationreport.api.LocationReporterProxy;
import com.didi.sdk.business.view.BaseRawActivity;
import com.didi.sdk.business.view.base.KeyEventHandler;
import com.didi.sdk.foundation.tools.StartGuard;
import com.peltelin.driver.R;
import com.peltelin.driver.app.AppAccess;
import com.peltelin.driver.app.third.audiorecorder.AudioRecordServingCacheManager;
import com.peltelin.driver.app.third.audiorecorder.push.AudioRecorderPushListener;
import com.peltelin.driver.base.RawActivity;
import com.peltelin.driver.order_serving.cancel.listener.CancelListener;
import com.peltelin.driver.order_serving.listener.ServingEventListener;
import com.peltelin.driver.order_serving.modifydeparture.listener.ModifyDepartureListener;
import com.peltelin.driver.order_serving.modifydestination.listener.ModifyDestinationCallback;
import com.peltelin.driver.order_serving.modifydestination.listener.ModifyDestinationListener;
import com.peltelin.driver.order_serving.orderbill.OrderBillFragment;
import com.peltelin.driver.order_serving.push.OrderPushListener;
import com.peltelin.driver.order_serving.serving.OrderServingFragment;
import com.peltelin.driver.order_serving.serving.component.serial.track.SerialTracker;
import com.peltelin.driver.order_serving.serving.component.statusbar.model.data.listener.StatusBarListener;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.model.SerialTrackEvent;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.statecontroller.State;
import com.peltelin.driver.order_serving.serving.util.FloatViewUtil;
import com.peltelin.driver.order_serving.serving.util.FragmentNavigator;
import com.peltelin.driver.order_serving.serving.util.ServingRecoverControlApollo;
import com.peltelin.driver.order_serving.serving.util.ServingRecoverTimer;
import com.peltelin.driver.order_serving.serving.util.ServingUtil;
import com.peltelin.driver.order_serving.traveldetail.TravelDetailFragment;
import com.peltelin.driver.order_serving.traveldetail.TravelDetailPresenter;
import com.peltelin.driver.util.FragmentSwitcher;
import com.didi.sdk.foundation.tools.ScreenLockManager;

import java.util.List;

/**
 * Implements FragmentNavigator itself, so getFragmentNavigator hands out this activity and
 * navigateTo adds pages over the content root.
 */
public class OrderServingActivity extends RawActivity implements FragmentNavigator {
    private static final String TAG = "OrderServingActivity -> ";
    /**
     * Overlay view created near the end of onCreate and removed in onDestroy; it stays null when
     * onCreate returns before reaching that step.
     */
    private View floatView;
    private static final long DELAY_MILLIS = 300;
    /**
     * Copied from the isOrderPreFinished extra of the latest action_order_finish_success broadcast
     * and forwarded in the broadcast that finish() sends; false until such a broadcast arrives.
     */
    private boolean orderPreFinished = false;
    /**
     * Last load-failed dialog, kept so a repeated showLoadFailedDialog can dismiss the earlier one
     * before showing a new one.
     */
    private DialogFragment dialogFragment;
    /**
     * Registered through LocalBroadcastManager for five actions in registerOrderReceiver; only two
     * of them change anything.
     */
    private final BroadcastReceiver orderReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            // Three of the registered actions fall through to a no-op, and any action outside the
            // filter matches no case and is ignored too.
            switch (action) {
                case "action_order_status_changed":
                case "action_show_order_safety_tips":
                case "action_show_order_safety_dialog":
                    // do nothing.
                    break;
                case "action_order_grab_success":
                    // A grab success reruns the same broadcast-order hook as onCreate, passing the
                    // activity's launch intent rather than the received broadcast.
                    BroadOrderManager.getInstance().onActivity(OrderServingActivity.this, getIntent());
                    break;
                case "action_order_finish_success":
                    // Only the latest finish broadcast counts; a broadcast without the extra sets
                    // the flag back to false.
                    orderPreFinished = intent.getBooleanExtra("isOrderPreFinished", false);
                    break;
            }
        }
    };
    /**
     * Receives the page lifecycle: startServing in onCreate, onHostResume and onHostPause,
     * attachToWindow, release in finish() and stopServing in onDestroy.
     */
    private OrderServingManager servingController = new OrderServingManager();

    /**
     * Becomes true once finish() has run; onDestroy uses it to tell a page closed by finish() from
     * one destroyed without it.
     */
    private boolean finishCalled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTitleBarHidden = false;
        // Title bar shown with neither a back nor a close button.
        mConfig = new BaseRawActivity.Config.Builder().showTitle(true).showBack(false).showClose(false).build();
        setContentView(R.layout.hh_main_activity_order_serving);
        try {
            // Any exception here stops setup before the fragment, receiver, listeners or float
            // view exist.
            servingController.startServing(getIntent());
        } catch (Exception e) {
            NOrderInfo nOrderInfo = null;
            if (savedInstanceState != null) {
                // A saved order exists only when onSaveInstanceState ran earlier, that is, when
                // the activity is being recreated.
                nOrderInfo  = (NOrderInfo) savedInstanceState.getSerializable("savedOrder");
            }
            if (nOrderInfo == null) {
                // No saved order: the user sees the load-failed dialog, and both of its buttons
                // close the page and end the order.
                showLoadFailedDialog();
            } else {
                // Recreated with a saved order but serving could not restart, so the order is
                // ended and the page closes without a dialog.
                ServingApi.getInstance().getController().endOrder(null);
                finish();
            }
            return;
        }
        loadOrderCache();
        try {
            FragmentSwitcher.getInstance().addFragment(this, R.id.fl_content,
                    new OrderServingFragment());
        } catch (Exception e) {
            // Without the OrderServingFragment the page has no content, so it closes before any
            // receiver or listener is registered.
            finish();
            return;
        }

        registerOrderReceiver();
        registerListeners();

        // Created only after serving started and the fragment was added; onDestroy removes it.
        floatView = FloatViewUtil.createFloatView(this);

        ServingLauncher.getInstance().launch();

        // serving start, end other activity.
        if (getOtherActivity() != null) {
            getOtherActivity().finish();
        }

        // First run of the broadcast-order hook with the launch intent; orderReceiver repeats it
        // on each grab success.
        BroadOrderManager.getInstance().onActivity(this, getIntent());

        ProviderRegistry.getInstance().initProviders();

        HomePageApiProxy.getInstance().refresh();

        // Requests the permissions the provider lists for serving; the watchdog is reset whether
        // they are granted or denied.
        PermissionTracker.getInstance().request(
                PermissionTracker.getInstance().getProvider().getPermissionInfo().getOnOrderServing(),
                new PermissionServiceProvider.RequestCallback() {
                    @Override
                    public void onPermissionGranted(PermissionServiceProvider.Permission result) {
                        ServingWatchdog.getInstance().reset();
                    }

                    @Override
                    public void onPermissionDenied(PermissionServiceProvider.Permission result) {
                        ServingWatchdog.getInstance().reset();
                    }
                });

        // This fully qualified BroadOrderManager is a different class from the imported api one
        // used earlier in onCreate.
        if (com.didi.sdk.business.core.broadorder.BroadOrderManager.getInstance().hasPendingOrder()) {
            NOrderInfo nOrderInfo = OrderCache.getInstance().getCurrentOrder();
            if (nOrderInfo != null) {
                // With a pending order and a cached current order, a serial track event with code
                // 2 is recorded with the order id and the current time.
                SerialTracker.track(new SerialTrackEvent(2, nOrderInfo.getOrderId(), null, System.currentTimeMillis()));
            }
        }
    }

    private void loadOrderCache() {
        OrderCache.getInstance().getCurrentOrder();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Starts from the flags already set, so earlier system UI flags survive and
            // hide-navigation is added on top.
            int flags = getWindow().getDecorView().getSystemUiVisibility();
            flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

            // The immersive flag exists only from KitKat on; it is applied on every focus gain, so
            // the bar is hidden again after another window held focus.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                flags |= View.SYSTEM_UI_FLAG_IMMERSIVE;
            }
            getWindow().getDecorView().setSystemUiVisibility(flags);
            return;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While the app state is background, only onResumeWhileBackground runs; the keyguard,
        // message service and manager resume are skipped.
        if (AppStateManager.getInstance().getState().isBackground()) {
            onResumeWhileBackground();
            return;
        }

        // Sets the same ScreenLockManager flag that enableKeyguard clears in onPause, so the two
        // calls must stay paired.
        disableKeyguard();
        Logger.getInstance().info("-------------------OrderServingActivity onResume------");
        // The message service is stopped and the watchdog reset each time the page comes to the
        // front.
        stopMessageService();

        servingController.onHostResume();
    }

    private void stopMessageService() {
        MessageServiceProxy.getInstance().stop();
        ServingWatchdog.getInstance().reset();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.getInstance().info("-------------------OrderServingActivity onPause------");
        // Clears the flag set by disableKeyguard in onResume.
        enableKeyguard();

        servingController.onHostPause();
    }

    @Override
    public void finish() {
        // The recover timer is cleared only when the ServingRecoverControlApollo switch is on;
        // onDestroy repeats the same check.
        if (ServingRecoverControlApollo.INSTANCE.getServingRecoverControl()) {
            ServingRecoverTimer.INSTANCE.clear();
        }

        // Tells local listeners the page is closing and whether the order was pre-finished, taken
        // from the last finish broadcast.
        Intent intent = new Intent("action_order_serving_activity_finished");
        intent.putExtra("isOrderPreFinished", orderPreFinished);
        LocalBroadcastManager.getInstance(AppAccess.getContext()).sendBroadcast(intent);
        AudioRecordServingCacheManager.INSTANCE.stop();
        // Set before removal and release, so onDestroy, which runs later, skips its cleanup for a
        // page not closed by finish().
        finishCalled = true;
        removePickFragment();
        servingController.release();
        // Unless CarStatusManager reports end-off, the watchdog is started with a 36000L delay.
        if (!CarStatusManager.getInstance().isEndOff()) {
            ServingWatchdog.getInstance().startDelayed(36000L);
        }
        Logger.getInstance().info("OrderServingActivity finish");
        super.finish();
    }

    /**
     * When the serving-finish switch is on, removes the first OrderServingFragment from the fragment stack.
     */
    private void removePickFragment() {
        // Does nothing unless the finish switch is on; when it is on, only the first
        // OrderServingFragment found is removed, committed with state loss allowed because finish() may
        // run after the state has been saved.
        if (!ConfigCenter.getInstance().getConfig("driver_order_serving_finish").isEnabled()) {
            return;
        }
        NOrderInfo orderInfo = OrderCache.getInstance().getCurrentOrder();
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments == null) {
            return;
        }
        for (Fragment fragment : fragments) {
            if (fragment instanceof OrderServingFragment) {
                Logger.getInstance().info("OrderServingActivity removePickFragment");
                Logger.getInstance().infoWithTag("OrderServingActivity removePickFragment");
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(fragment);
                transaction.commitAllowingStateLoss();
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // serving stop, recover stop.
        if (ServingRecoverControlApollo.INSTANCE.getServingRecoverControl()) {
            // Same switch check as in finish(), so the timer is also cleared when the page is
            // destroyed without finish().
            ServingRecoverTimer.INSTANCE.clear();
        }

        Logger.getInstance().infoWithTag(TAG, "OrderServingActivity exit");
        Logger.getInstance().info("OrderServingActivity exit");
        // finish() only releases the manager; stopServing runs here on every destroy.
        servingController.stopServing();
        // Undoes the receiver and listener registrations made in onCreate.
        LocalBroadcastManager.getInstance(AppAccess.getContext()).unregisterReceiver(orderReceiver);
        unregisterListeners();
        FloatViewUtil.removeFloatView(floatView);

        // Destroyed without finish(): the location reporter is reset and its filter cleared.
        if (!finishCalled) {
            LocationReporterProxy.getInstance().reset();
            LocationReporterProxy.getInstance().setFilter((StatusFilter) null);
            Logger.getInstance().info("OrderServingActivity not active Finished, to isActiveFinished");
        }
        // If, in addition, the driver_recovery_travel switch is on, the order is also ended
        // through the serving controller.
        if (!finishCalled && ConfigCenter.getInstance().getConfig("driver_recovery_travel").isEnabled()) {
            Logger.getInstance().infoWithTag(TAG, "OrderServingActivity not active Finished, to checkPendingOrder");
            Logger.getInstance().info("OrderServingActivity not active Finished, to checkPendingOrder");
            ServingApi.getInstance().getController().endOrder(null);
        }

        super.onDestroy();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Hands the launch intent and this activity to the manager once the window exists.
        servingController.attachToWindow(getIntent(), this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Detaching from the window counts as a pause for the manager, so onHostPause can run both
        // here and in onPause.
        servingController.onHostPause();
    }

    public State getStateController() {
        return servingController.getStateController();
    }

    @Override
    public boolean shouldKeepAlive() {
        return true;
    }

    public FragmentNavigator getFragmentNavigator() {
        return this;
    }

    @Override
    public void navigateTo(Class<? extends Fragment> pageType, Bundle bundle) {
        // Uses the overridden isDestroyed, so a page that is only finishing also refuses
        // navigation.
        if (isDestroyed()) {
            Logger.getInstance().info("OrderServingActivity forward");
            return;
        }

        Fragment fragment = null;
        // Pages are matched by class name; only TravelDetailFragment and OrderBillFragment are
        // built, and any other type returns without effect.
        if (TravelDetailFragment.class.getName().equals(pageType.getName())) {
            TravelDetailFragment travelDetailFragment = TravelDetailFragment.newInstance();
            fragment = travelDetailFragment;
            // The presenter is built around the new fragment and is not stored by the activity.
            new TravelDetailPresenter(travelDetailFragment);
        } else if (OrderBillFragment.class.getName().equals(pageType.getName())) {
            OrderBillFragment orderBillFragment = OrderBillFragment.newInstance();
            fragment = orderBillFragment;
        }

        if (fragment == null) {
            return;
        }

        try {
            if (bundle != null) {
                fragment.setArguments(bundle);
            }
            // Added over the whole content root, above the fl_content container that holds the
            // OrderServingFragment.
            FragmentSwitcher.getInstance().addFragment(this, android.R.id.content, fragment);
        } catch (Exception e) {
            // A failed add is only printed and the current page stays as it was.
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go only to the fragment in android.R.id.content, the same container navigateTo
        // adds pages to; with none there, nothing receives them.
        Fragment visibleFragment = getSupportFragmentManager().findFragmentById(
                android.R.id.content);
        if (visibleFragment != null) {
            visibleFragment.onActivityResult(requestCode, resultCode, data);
            return;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the cached order, which may be null, under savedOrder; onCreate reads it back when
        // startServing throws.
        NOrderInfo nOrderInfo = OrderCache.getInstance().getCurrentOrder();
        outState.putSerializable("savedOrder", nOrderInfo);
        super.onSaveInstanceState(outState);
    }

    /**
     * Shows the load-failed dialog; either button finishes the page and ends the order.
     */
    private void showLoadFailedDialog() {
        // Dismisses an earlier dialog that is still attached, so at most one load-failed dialog is
        // shown.
        if (dialogFragment != null && dialogFragment.isAdded() && !dialogFragment.isRemoving()) {
            dialogFragment.dismissAllowingStateLoss();
        }

        // The cancel button has type 2 and the confirm button type 1 and is marked as the default.
        DialogInfo dialogInfo = new DialogInfo.Builder()
                .setMessage(getString(R.string.hh_main_load_failed_tips_wait))
                .addButton(new DialogInfo.DialogButtonInfo.Builder().setType(2).setText(getString(R.string.cancel)) .build())
                .addButton(new DialogInfo.DialogButtonInfo.Builder().setType(1).setDefault(true) .setText(getString(R.string.confirm)).build())
                .build();

        dialogFragment = ApiNavigator.getInstance().showDialog(this, dialogInfo, new Callback<Object>() {

            @Override
            public void onPositive(String eventTag, Object object, String content) {
                // Both callbacks finish first and then end the order, so either button leads to
                // the same result.
                OrderServingActivity.this.finish();
                ServingApi.getInstance().getController().endOrder(null);
            }

            @Override
            public void onNegative(String eventTag, Object object, String content) {
                OrderServingActivity.this.finish();
                ServingApi.getInstance().getController().endOrder(null);
            }

        });
    }

    private void disableKeyguard() {
        ScreenLockManager.getInstance().disableKeyguard();
        ScreenLockManager.getInstance().setFlag(1);
    }

    private void enableKeyguard() {
        ScreenLockManager.getInstance().clearFlag(1);
    }

    @Override
    public void onBackPressed() {
        // Back with no top fragment falls to the default handling; on the OrderServingFragment the page
        // closes only when the serving stack is empty; any other fragment is popped.
        Fragment topFragment = ServingUtil.getTopFragment(this);
        if (topFragment == null) {
            superBackPressed();
            return;
        } else if (OrderServingFragment.class.getName().equals(topFragment.getClass().getName())) {
            finishIfEmpty();
            return;
        } else {
            removeFragment(topFragment);
            return;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Fragment visibleFragment = ServingUtil.getTopFragment(this);
        // Keys go to the OrderServingFragment first, which must implement KeyEventHandler; only when it
        // declines a key does the default handling run.
        if (visibleFragment != null && OrderServingFragment.class.getName().equals(visibleFragment.getClass().getName())) {
            boolean ret = ((KeyEventHandler) visibleFragment).onKeyDown(keyCode, event);
            if (ret) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void superBackPressed() {
        super.onBackPressed();
    }

    /**
     * Back on the serving fragment does nothing while ServingUtil still reports entries on its
     * stack.
     */
    private void finishIfEmpty() {
        if (ServingUtil.isStackEmpty()) {
            finish();
        }
    }

    private void removeFragment(final Fragment fragment) {
        FragmentSwitcher.getInstance().removeFragment(fragment);
    }

    @Override
    public boolean isDestroyed() {
        // Activity.isDestroyed exists only from API 17, so older versions use isFinishing alone;
        // later either condition counts.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return isFinishing();
        }
        return isFinishing() || super.isDestroyed();
    }

    private void registerOrderReceiver() {
        // The five actions in this filter are exactly the cases that orderReceiver switches on.
        IntentFilter filter = new IntentFilter("action_order_grab_success");
        filter.addAction("action_order_status_changed");
        filter.addAction("action_order_finish_success");
        filter.addAction("action_show_order_safety_tips");
        filter.addAction("action_show_order_safety_dialog");
        LocalBroadcastManager.getInstance(AppAccess.getContext()).registerReceiver(orderReceiver, filter);
    }

    /**
     * Static entry point: oid goes in params_oid and extras are merged afterwards, so an extras
     * key named params_oid replaces it.
     */
    public static void start(Context context, String oid, Bundle extras) {
        StartGuard.check();
        Intent intent = new Intent();
        intent.putExtra("params_oid", oid);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // A null context falls back to the top BaseRawActivity, then to the top activity of
        // ActivityStack.
        if (context == null) {
            context = BaseRawActivity.getTopActivity();
            if (context == null) {
                context = ActivityStack.getInstance().getTopActivity();
            }
        }
        intent.setClass(context, OrderServingActivity.class);
        if (!(context instanceof Activity)) {
            // A context that is not an Activity has no task to start into, so Android requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            Logger.getInstance().error(TAG + "start orderServingActivity. ");
            context.startActivity(intent);
        } catch (Exception e) {
            // A failed start is logged and swallowed, so the caller gets no signal.
            Logger.getInstance().error(TAG + "Failed to start orderServingActivity. " + e.getLocalizedMessage());
        }
    }
    /**
     * One instance per activity, so unregisterListeners removes the same objects that
     * registerListeners added.
     */
    private final CancelListener cancelListener = new CancelListener();
    private final ModifyDestinationListener modifyDestinationListener = new ModifyDestinationListener();
    private final ModifyDestinationCallback modifyDestinationCallback = new ModifyDestinationCallback();
    private final StatusBarListener statusBarListener = new StatusBarListener();
    private final ModifyDepartureListener modifyDepartureListener = new ModifyDepartureListener();
    private final ServingEventListener servingEventListener = new ServingEventListener();
    private final AudioRecorderPushListener recordPushListener = new AudioRecorderPushListener();
    private final OrderPushListener orderPushListener = new OrderPushListener();

    /**
     * Called from onCreate only after the fragment was added; each add here is matched by a remove
     * in unregisterListeners, which onDestroy calls.
     */
    private void registerListeners() {
        MessageServiceProxy.getInstance().addListener(cancelListener);
        MessageServiceProxy.getInstance().addListener(modifyDestinationListener);
        MessageServiceProxy.getInstance().addListener(modifyDestinationCallback);
        MessageServiceProxy.getInstance().addListener(statusBarListener);
        MessageServiceProxy.getInstance().addListener(modifyDepartureListener);
        MessageServiceProxy.getInstance().addListener(servingEventListener);
        MessageServiceProxy.getInstance().addListener(recordPushListener);
        MessageServiceProxy.getInstance().addListener(orderPushListener);
    }

    private void unregisterListeners() {
        MessageServiceProxy.getInstance().removeListener(cancelListener);
        MessageServiceProxy.getInstance().removeListener(modifyDestinationListener);
        MessageServiceProxy.getInstance().removeListener(modifyDestinationCallback);
        MessageServiceProxy.getInstance().removeListener(statusBarListener);
        MessageServiceProxy.getInstance().removeListener(modifyDepartureListener);
        MessageServiceProxy.getInstance().removeListener(servingEventListener);
        MessageServiceProxy.getInstance().removeListener(recordPushListener);
        MessageServiceProxy.getInstance().removeListener(orderPushListener);
    }
}
