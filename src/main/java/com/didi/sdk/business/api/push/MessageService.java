/*
 * Defines the push messaging service as a service-provider interface whose implementation is found
 * at runtime; MessageServiceProxy loads one and forwards each call to it. Callers manage a
 * connection through start, stop, pause, resume, reconnect and related calls. They register
 * listeners, handlers and broadcast receivers in add/remove pairs, and send messages in four
 * payload forms that each return a BigInteger.
 */
package com.didi.sdk.business.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.didi.sdk.dpush.DPushListener;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.protobuf.BinaryMsg;
import com.didi.sdk.tpush.TPushListener;
import com.didichuxing.foundation.spi.annotation.ServiceProviderInterface;
import com.squareup.wire.Message;

import java.math.BigInteger;

/**
 * Callers do not construct the implementation themselves; MessageServiceProxy obtains it with
 * ServiceLoader.load(MessageService.class).
 */
@ServiceProviderInterface
public interface MessageService {



    /**
     * Each constant's value equals the number in its name. Declaration order is not numeric
     * (CODE_2089 sits before CODE_2070, and CODE_202 is last), so look a code up by name, not by
     * position. Interface fields are implicitly public static final, so the explicit modifiers
     * change nothing.
     */
    interface MessageCode {
        public static final int CODE_0 = 0;
        public static final int CODE_1 = 1;
        public static final int CODE_2 = 2;
        public static final int CODE_3 = 3;
        public static final int CODE_4 = 4;
        public static final int CODE_13 = 13;
        public static final int CODE_22 = 22;
        public static final int CODE_35 = 35;

        public static final int CODE_54 = 54;
        public static final int CODE_111 = 111;
        public static final int CODE_114 = 114;

        public static final int CODE_301 = 301;
        public static final int CODE_303 = 303;
        public static final int CODE_2000 = 2000;
        public static final int CODE_2001 = 2001;
        public static final int CODE_2002 = 2002;

        public static final int CODE_2050 = 2050;
        public static final int CODE_2051 = 2051;
        public static final int CODE_2060 = 2060;

        public static final int CODE_2089 = 2089;
        public static final int CODE_2070 = 2070;
        public static final int CODE_2071 = 2071;
        public static final int CODE_2072 = 2072;
        public static final int CODE_2073 = 2073;
        public static final int CODE_2074 = 2074;
        public static final int CODE_2075 = 2075;
        public static final int CODE_2076 = 2076;

        public static final int CODE_3300 = 3300;

        public static final int CODE_202 = 202;

    }


    PushConfig getConfig();

    void prepare();

    void start();

    void stop();

    void setConfig(PushConfig config);

    void reconnect();

    void setEnabled(boolean enabled);

    void disconnect();

    void reset();

    void flush();

    void release();

    boolean isReady();

    boolean isRunning();

    boolean isConnected();

    void pause();
    void resume();

    void setBackground(boolean background);

    void addDpushListener(DPushListener listener);
    void removeDpushListener(DPushListener listener);


    void addBusinessListener(BusinessListener listener);
    void removeBusinessListener(BusinessListener listener);


    /**
     * The wildcard lets this one method accept listeners of any type argument.
     */
    void addListener(MessageListener<?> listener);

    void removeListener(MessageListener<?> listener);

    void addTpushListener(TPushListener listener);

    void removeTpushListener(TPushListener listener);

    void addHandler(MessageHandler handler);

    void removeHandler(MessageHandler handler);

    void registerReceiver(BroadcastReceiver receiver);

    void unregisterReceiver(BroadcastReceiver receiver);

    /**
     * The four send methods differ only in how the payload is given: a MsgType plus a Wire
     * Message, an int proto plus a Message, a BinaryMsg, or raw bytes. Through MessageServiceProxy
     * each result is null when no implementation was loaded, so callers should check it.
     */
    BigInteger send(MsgType msgType, Message message);

    BigInteger sendMessage(int proto, Message message);


    BigInteger sendBinary(int proto, BinaryMsg binaryMsg);

    BigInteger sendBytes(int proto, byte[] bytes);

    void dispatchIntent(Intent intent);

    void setTag(String tag);

    String resolve(Context context, String key);
}
