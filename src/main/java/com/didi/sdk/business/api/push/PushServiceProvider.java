package com.didi.sdk.business.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.didi.sdk.dpush.AbsPushRcvDataListener;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.tpush.IConnectionRspListener;
import com.didi.sdk.tpush.protobuf.BinaryMsg;
import com.squareup.wire.Message;

import java.math.BigInteger;

/**
 * The push service that the app registers (PushServiceProviderImpl), over its own long link and
 * the outside push channels.
 */
public interface PushServiceProvider extends com.didi.sdk.business.api.extension.PushExtension {

    void init(PushConfig pushConfig);

    PushConfig getPushConfig();

    void clearAllDiPushNotification();

    void startPush();

    void startPush(boolean isOffline);

    void stopPush();

    boolean isPushConnected();

    void startDiPush();

    void startDiPush(boolean isOffline);

    void stopDiPush();

    boolean isDiPushConnected();

    void showDiPushConnectedNotification();

    void showDiPushConnectingNotification();

    void release();

    void registerDiPushListener(AbsPushRcvDataListener listener);

    void unregisterDiPushListener(AbsPushRcvDataListener listener);

    void registerCommonDiPushListener(CommonDiPushListener listener);

    void unregisterCommonDiPushListener(CommonDiPushListener listener);

    void registerDmcDiPushListener(DmcDiPushListener<?> listener);

    void unregisterDmcDiPushListener(DmcDiPushListener<?> listener);

    void registerDiPushConnectStateListener(IConnectionRspListener listener);

    void unregisterDiPushConnectStateListener(IConnectionRspListener listener);

    void registerDiPushOnStartListener(OnStartPushListener listener);

    void unregisterDiPushOnStartListener(OnStartPushListener listener);

    void registerDiPushOfflineReceiver(BroadcastReceiver receiver);

    void registerDiPushOnlineReceiver(BroadcastReceiver receiver);

    BigInteger sendMessage(MsgType msgType, Message msg);

    BigInteger sendMessage(int msgType, Message msg);

    BigInteger sendMessage(int msgType, BinaryMsg msg);

    BigInteger sendMessage(int msgType, byte[] bytes);

    void startThirdPartyPush();

    void stopThirdPartyPush();

    boolean isThirdPartyPushConnected();

    void handleThirdPartyJump(Intent intent);

    void handleThirdPartyJump(String msgJsonStr);

    String getThirdPartyPushId(Context context, String pushKey);
}
