/*
 * Keeps one order's message box current from two sources, push messages and HTTP fetches, and
 * hands each accepted box to a single BoxCallback listener. Pushes arrive as local broadcasts from
 * MsgPushSender, are parsed from JSON and go through dispatch. HTTP results take the same dispatch
 * path, where StatusCache decides whether the box is newer. register must be called for pushes to
 * arrive, and unregister stops them. setListener must be called before any box is cached or
 * delivered.
 */
package com.peltelin.driver.order_serving.serving.component.statusbar.model.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.api.push.CommonDiPushListener;
import com.didi.sdk.business.api.push.PushMsgHandler;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;
import com.google.gson.Gson;
import com.peltelin.driver.app.AppAccess;
import com.peltelin.driver.order_serving.serving.component.statusbar.model.ResultCallback;
import com.peltelin.driver.order_serving.serving.model.MsgBoxData.GetMsgBox;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

public class StatusDataManager {

    public static final String ACTION_RECEIVE_MSG_BY_PUSH = "action_receive_msg_by_push";
    static final String TAG = "StatusDataManager";

    final StatusCache cache = new StatusCache();
    final MsgBoxFetcher fetcher = new MsgBoxFetcher();
    private BoxCallback listener;

    /**
     * Pulls the raw push text from the extra that MsgPushSender sets and forwards the parsed box;
     * a parse failure reaches dispatch as null, which the cache rejects.
     */
    private final BroadcastReceiver pushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            String data = intent.getStringExtra("parameter_receive_msg_data_by_push");

            Logger.getInstance().info("push msg = " + data);
            Logger.getInstance().debug("push msg = " + data);

            GetMsgBox box = parseBox(data);
            dispatch(box);
        }
    };

    /**
     * Any Gson failure is logged and turned into null rather than thrown out of the receiver.
     */
    private GetMsgBox parseBox(String data) {
        try {
            return new Gson().fromJson(data, GetMsgBox.class);
        } catch (Exception e) {
            Logger.getInstance().debug(Log.getStackTraceString(e));
        }
        return null;
    }

    /**
     * Answers from cache only when the cached box has reached the order's current status, e.g. box
     * status 4 against order status 3. Otherwise it fetches, and the HTTP result goes to the
     * listener, not to this callback. An order missing from OrderCache always fetches.
     */
    public void getMsgBox(int orderTabStatus, String orderId, ResultCallback<GetMsgBox> callback) {
        NOrderInfo orderInfo = OrderCache.getInstance().getOrderById(orderId);
        GetMsgBox box = cache.getBox();

        if (orderInfo != null && box != null && box.status >= orderInfo.mStatus) {
            if (callback != null) {
                callback.onSuccess(box);
                Logger.getInstance().info(TAG, "get2 msg from cache");
                Logger.getInstance().debug("get2 msg from cache");
            }
        } else {
            fetchFromHttp(orderTabStatus, orderId);
            Logger.getInstance().info(TAG, "get2 msg from http");
            Logger.getInstance().debug("get2 msg from http");
        }
    }

    /**
     * Without a listener nothing is cached either, so a later getMsgBox cannot serve a box that
     * arrived before setListener.
     */
    private void dispatch(GetMsgBox box) {
        if (listener != null) {
            boolean dispatch = cache.saveMsg(box);
            if (dispatch) {
                listener.onMsgBox(box);
            }
        }
    }

    public void fetchFromHttp(int orderTabStatus, String orderId) {
        fetcher.fetch(orderTabStatus, orderId, new ResultCallback<GetMsgBox>() {
            @Override
            public void onSuccess(GetMsgBox data) {
                dispatch(data);
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /** Forgets the last box, so one from an earlier page isn't taken as the newest. */
    public void clear() {
        cache.clear();
    }

    public void register() {
        BroadcastUtil.registerLocal(pushReceiver, ACTION_RECEIVE_MSG_BY_PUSH);
    }

    public void unregister() {
        BroadcastUtil.unregisterLocal(pushReceiver);
    }

    public void setListener(BoxCallback listener) {
        this.listener = listener;
    }

    public interface BoxCallback {
        void onMsgBox(GetMsgBox box);
    }

    @ServiceProvider(CommonDiPushListener.class)
    public static class MsgPushSender implements PushMsgHandler {
        @Override
        public void handlePushMsg(String pushContent) {
            Intent intent = new Intent(StatusDataManager.ACTION_RECEIVE_MSG_BY_PUSH);
            intent.putExtra("parameter_receive_msg_data_by_push", pushContent);
            LocalBroadcastManager.getInstance(AppAccess.getContext()).sendBroadcast(intent);
        }

        @Override
        public int getMsgType() {
            return 35;
        }
    }
}
