/*
 * Translates the app's internal order broadcasts, and the driver's online state changes, into two
 * outgoing local broadcasts: one for order state and one for user state. Incoming actions go
 * through onReceive, which picks a builder per action; each builder yields an intent carrying
 * order_id and order_state, or null to send nothing. dispatchIntent adds the phone number, sends
 * the result through LocalBroadcastManager and logs it. The outgoing action names are prefixed
 * with the app's package name, read from DriverApplication's context when the class loads.
 */
package com.peltelin.driver.order_serving;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.business.core.carstatus.api.OnlineStateManager;
import com.peltelin.driver.app.DriverApplication;
import com.peltelin.driver.app.third.audiorecorder.AudioRecordServingCacheManager;

public class StatusBroadcaster extends BroadcastReceiver implements OnlineStateBusinessServiceProvider.OnlineStateListener {

    /** phone number key */
    public static final String phoneKey = "phone";
    /** order status key */
    public static final String orderStateKey = "order_state";
    /** default value when no status is present */
    public static final int unknownValue = -1;
    /** user status key */
    public static final String userStateKey = "user_state";
    /** order id key */
    public static final String orderIdKey = "order_id";

    /** user online status changed */
    public static final String ACTION_DRIVER_USER_STATE_CHANGED = DriverApplication.getContext().getPackageName() +".action.DRIVER_USER_STATE_CHANGED";
    /** order status changed */
    public static final String ACTION_DRIVER_ORDER_STATE_CHANGED = DriverApplication.getContext().getPackageName() +".action.DRIVER_ORDER_STATE_CHANGED";

    static {
        // Runs once at class initialization and registers its own instance as the online state
        // listener; that object is separate from the receiver instance that register creates.
        OnlineStateManager.getInstance().addListener(new StatusBroadcaster());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent, or one with an empty action, sends nothing.
        if (intent == null) {
            return;
        }
        Intent changedIntent = null;
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }
        // Both cancel actions map to the same cancel intent; actions with no case leave
        // changedIntent null, which dispatchIntent ignores.
        switch (action) {
            case OrderCancelActions.orderCancelByPassengerAction:
            case OrderCancelActions.orderCanceledByDriverAction:
                changedIntent = buildOrderCanceledIntent(intent);
                break;
            case OrderServingActions.orderStatusChangedAction:
                changedIntent = buildOrderStatusChangedIntent(intent);
                break;
            case OrderServingActions.orderStatusErrorAction:
                changedIntent = buildOrderStatusErrorIntent(intent);
                break;
            case OrderServingActions.orderFinishSuccessAction:
                changedIntent = buildFinishSuccessIntent(intent);
                break;
            default: break;
        }

        dispatchIntent(changedIntent);
    }
    
    /**
     * Reports the "params_oid" order with fixed state 5.
     */
    private Intent buildFinishSuccessIntent(Intent srcIntent) {
        Intent intent = new Intent(ACTION_DRIVER_ORDER_STATE_CHANGED);
        intent.putExtra(orderIdKey, srcIntent.getStringExtra("params_oid"));
        intent.putExtra(orderStateKey, 5);
        return intent;
    }

    /**
     * Reads the order id and state from the nested Bundle under statusChangedBundleParam, not from
     * the intent itself. A missing Bundle or empty id returns null; a missing state becomes
     * unknownValue (-1). Example: Bundle {oid "X", status 4} yields order_id "X" and order_state
     * 4.
     */
    private Intent buildOrderStatusChangedIntent(Intent srcIntent) {
        Bundle innerBundle = srcIntent.getBundleExtra(OrderServingKeys.statusChangedBundleParam);
        if (innerBundle == null) {
            return null;
        }

        String orderId = innerBundle.getString(OrderServingKeys.orderChangeOidParam, null);
        int orderState = innerBundle.getInt(OrderServingKeys.orderChangeStatusParam, unknownValue);
        if (TextUtils.isEmpty(orderId)) {
            return null;
        }
        // Audio recording starts only for status changes that passed the id check.
        AudioRecordServingCacheManager.INSTANCE.startRecord("type_order_status_change");

        Intent intent = new Intent(ACTION_DRIVER_ORDER_STATE_CHANGED);
        intent.putExtra(orderIdKey, orderId);
        intent.putExtra(orderStateKey, orderState);
        return intent;
    }

    /**
     * Errors are sent as state unknownValue (-1) for the "params_oid" order.
     */
    private Intent buildOrderStatusErrorIntent(Intent srcIntent) {
        Intent intent = new Intent(ACTION_DRIVER_ORDER_STATE_CHANGED);
        intent.putExtra(orderIdKey, srcIntent.getStringExtra("params_oid"));
        intent.putExtra(orderStateKey, unknownValue);
        return intent;
    }

    /**
     * Passenger and driver cancellations both send fixed state 7.
     */
    private Intent buildOrderCanceledIntent(Intent srcIntent) {
        Intent intent = new Intent(ACTION_DRIVER_ORDER_STATE_CHANGED);
        intent.putExtra(orderIdKey, srcIntent.getStringExtra("params_oid"));
        intent.putExtra(orderStateKey, 7);
        return intent;
    }

    /**
     * user_state is 1 when OnlineStateManager reports online and 0 otherwise, read at build time
     * rather than taken from the callback.
     */
    private Intent buildUserStateIntent() {
        Intent intent = new Intent(ACTION_DRIVER_USER_STATE_CHANGED);
        int result = OnlineStateManager.getInstance().isOnline() ? 1 : 0;

        intent.putExtra(userStateKey, result);

        return intent;
    }

    /**
     * Every outgoing intent gets the account phone under phoneKey before it is sent locally and
     * then logged; a null intent is neither sent nor logged.
     */
    private void dispatchIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        intent.putExtra(phoneKey, AppInfo.getInstance().getPhone());
        LocalBroadcastManager.getInstance(DriverApplication.getContext()).sendBroadcast(intent);
        logIntent(intent);
    }

    /**
     * Both off callbacks ignore success and extra and send the current online state, so a failed
     * attempt still broadcasts.
     */
    @Override
    public void onStartOff(boolean success, Bundle extra) {
        dispatchIntent(buildUserStateIntent());
    }

    @Override
    public void onEndOff(boolean success, Bundle extra) {
        dispatchIntent(buildUserStateIntent());
    }

    /**
     * Each call registers a new receiver with LocalBroadcastManager, so calling register twice
     * makes every matching broadcast be handled twice.
     */
    private static void registerReceiver(Context context) {
        StatusBroadcaster statusBroadcaster = new StatusBroadcaster();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(OrderServingActions.orderFinishSuccessAction);
        intentFilter.addAction(OrderServingActions.orderStatusChangedAction);
        intentFilter.addAction(OrderCancelActions.orderCanceledByDriverAction);
        intentFilter.addAction(OrderCancelActions.orderCancelByPassengerAction);
        intentFilter.addAction(OrderServingActions.orderStatusErrorAction);
        intentFilter.addAction(OrderServingActions.grabSuccessAction);

        LocalBroadcastManager.getInstance(context).registerReceiver(statusBroadcaster, intentFilter);
    }

    public static void register(Context context) {
        registerReceiver(context);
    }

    /**
     * Reads back the extras with -1 defaults; user state intents log userStatus, and all others
     * log orderStatus and oid. Example: a finish for "X" logs " , orderStatus = 5 , oid = X".
     */
    private void logIntent(Intent intent) {
        String action = intent.getAction();
        String phone = intent.getStringExtra(phoneKey);
        int userStatus = intent.getIntExtra(userStateKey, unknownValue);
        int orderStatus = intent.getIntExtra(orderStateKey, unknownValue);
        String oid = intent.getStringExtra(orderIdKey);

        String logContent = "StatusBroadcaster action =" + action
                + " ,phone = " + phone
                + (ACTION_DRIVER_USER_STATE_CHANGED.equalsIgnoreCase(action) ? " ,userStatus = "
                + userStatus : " , orderStatus = " + orderStatus + " , oid = " + oid);
        Logger.getInstance().log(logContent);
    }
}
