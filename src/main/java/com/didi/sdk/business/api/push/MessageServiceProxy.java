/*
 * Gives app code one process-wide entry point to the push messaging service. getInstance returns a
 * single instance whose final service field holds the MessageService implementation, looked up
 * once when that instance is built. Each overridden method forwards to that implementation after a
 * null check, so lifecycle, listener and send calls quietly do nothing, or return null or false,
 * when none was found. A few extra methods ignore that field: two route DMC listeners to
 * DmcDiPushManager, one hands push listeners to DiPushCenter, and the start/stop overloads taking
 * a CommonDiPushListener look up a PushServiceProvider on each call.
 */
package com.didi.sdk.business.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.didi.sdk.dpush.DPushListener;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.protobuf.BinaryMsg;
import com.didi.sdk.tpush.TPushListener;
import com.didichuxing.foundation.spi.ServiceLoader;
import com.squareup.wire.Message;

import java.math.BigInteger;

/**
 * Null-safe facade over the {@link MessageService} implementation loaded at runtime;
 * every call is a no-op (or returns a default) when no implementation was found.
 */
public final class MessageServiceProxy implements MessageService {

    /**
     * Looked up once, when the single instance is built, and never refreshed because the field is
     * final. If the lookup yields null, every forwarding method below skips its call for the life
     * of the process.
     */
    private final MessageService service = ServiceLoader.load(MessageService.class).get();

    /**
     * Private so that the only instance is the one Holder creates.
     */
    private MessageServiceProxy(){}

    /**
     * Holder's static field is initialised when getInstance first touches the class. JVM class
     * initialisation makes that happen once and thread-safely, and defers the service lookup until
     * first use.
     */
    public final static MessageServiceProxy getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public final void addDpushListener(DPushListener listener) {
        if (service != null) {
            service.addDpushListener(listener);
        }
    }

    @Override
    public final void removeDpushListener(DPushListener listener) {
        if (service != null) {
            service.removeDpushListener(listener);
        }
    }

    @Override
    public final void addBusinessListener(BusinessListener listener) {
        if (service != null) {
            service.addBusinessListener(listener);
        }
    }

    @Override
    public final void removeBusinessListener(BusinessListener listener) {
        if (service != null) {
            service.removeBusinessListener(listener);
        }
    }

    @Override
    public final void addListener(MessageListener<?> listener) {
        if (service != null) {
            service.addListener(listener);
        }
    }

    @Override
    public final void removeListener(MessageListener<?> listener) {
        if (service != null) {
            service.removeListener(listener);
        }
    }


    @Override
    public final void addTpushListener(TPushListener listener) {
        if (service != null) {
            service.addTpushListener(listener);
        }
    }

    @Override
    public final void removeTpushListener(TPushListener listener) {
        if (service != null) {
            service.removeTpushListener(listener);
        }
    }

    @Override
    public final void addHandler(MessageHandler handler) {
        if (service != null) {
            service.addHandler(handler);
        }
    }

    @Override
    public final void removeHandler(MessageHandler handler) {
        if (service != null) {
            service.removeHandler(handler);
        }
    }

    /** Registers a DMC push listener with the push service, which hands it the messages of its types. */
    public final void registerListener(com.didi.sdk.business.api.push.DmcDiPushListener<?> listener) {
        // Does not use the loaded service; it goes straight to the DmcDiPushManager singleton, so
        // it works even when no MessageService implementation exists.
        com.didi.sdk.business.api.push.DmcDiPushManager.getInstance().register(listener);
    }

    public final void unregisterListener(com.didi.sdk.business.api.push.DmcDiPushListener<?> listener) {
        // Mirror of registerListener; pass the same listener instance that was registered.
        com.didi.sdk.business.api.push.DmcDiPushManager.getInstance().unregister(listener);
    }

    /** Registers a push listener with the push center, which hands it the pushes of its types. */
    public final void register(com.didi.sdk.dpush.AbsPushRcvDataListener listener) {
        // Like registerListener, this bypasses the service field and reaches DiPushCenter.INSTANCE
        // directly, so it works without a MessageService implementation.
        com.didi.sdk.foundation.push.didi.DiPushCenter.INSTANCE.registerPushListener(listener);
    }

    @Override
    public final void registerReceiver(BroadcastReceiver receiver) {
        if (service != null) {
            service.registerReceiver(receiver);
        }
    }

    @Override
    public final void unregisterReceiver(BroadcastReceiver receiver) {
        if (service != null) {
            service.unregisterReceiver(receiver);
        }
    }

    @Override
    public final BigInteger send(MsgType msgType, Message message) {
        // Returns null instead of a BigInteger when no implementation is loaded. All four send
        // methods share this rule, so callers must null-check the result before using it.
        return service != null ? service.send(msgType, message) : null;
    }

    @Override
    public final BigInteger sendMessage(int type, Message message) {
        return service != null ? service.sendMessage(type, message) : null;
    }

    @Override
    public final BigInteger sendBinary(int type, BinaryMsg message) {
        return service != null ? service.sendBinary(type, message) : null;
    }
    @Override
    public final BigInteger sendBytes(int type, byte[] bytes) {
        return service != null ? service.sendBytes(type, bytes) : null;
    }

    @Override
    public final void setConfig(PushConfig config) {
        if (service != null) {
            service.setConfig(config);
        }
    }

    @Override
    public final PushConfig getConfig() {
        // Null when no implementation is loaded, so a setConfig followed by getConfig can still
        // yield null.
        return service != null ? service.getConfig() : null;
    }

    @Override
    public final void prepare() {
        if (service != null) {
            service.prepare();
        }
    }

    @Override
    public final void start() {
        if (service != null) {
            service.start();
        }
    }

    @Override
    public final void stop() {
        if (service != null) {
            service.stop();
        }
    }

    /** Starts hearing the common pushes of the listener's type, through the push service. */
    public final void start(CommonDiPushListener listener) {
        // Unlike the no-argument start, this overload never touches the service field. It looks up
        // a PushServiceProvider on every call and does nothing if none is found.
        PushServiceProvider push = ServiceLoader.load(PushServiceProvider.class).get();
        if (push != null) {
            push.registerCommonDiPushListener(listener);
        }
    }

    /** Stops hearing the listener's common pushes. */
    public final void stop(CommonDiPushListener listener) {
        // Looks up the provider again rather than reusing one from start(listener); nothing
        // happens if none is found.
        PushServiceProvider push = ServiceLoader.load(PushServiceProvider.class).get();
        if (push != null) {
            push.unregisterCommonDiPushListener(listener);
        }
    }

    @Override
    public final void setEnabled(boolean enabled) {
        if (service != null) {
            service.setEnabled(enabled);
        }
    }

    @Override
    public final boolean isReady() {
        // The short-circuit && makes all three status queries report false, not throw, when no
        // implementation is loaded. A false result can therefore mean either "not ready" or "no
        // service".
        return service != null && service.isReady();
    }

    @Override
    public final boolean isRunning() {
        return service != null && service.isRunning();
    }

    @Override
    public final boolean isConnected() {
        return service != null && service.isConnected();
    }

    @Override
    public final void pause() {
        if (service != null) {
            service.pause();
        }
    }

    @Override
    public final void resume() {
        if (service != null) {
            service.resume();
        }
    }

    @Override
    public final void setBackground(boolean background) {
        if (service != null) {
            service.setBackground(background);
        }
    }

    @Override
    public final void reconnect() {
        if (service != null) {
            service.reconnect();
        }
    }

    @Override
    public final void disconnect() {
        if (service != null) {
            service.disconnect();
        }
    }

    @Override
    public final void reset() {
        if (service != null) {
            service.reset();
        }
    }

    @Override
    public final void flush() {
        if (service != null) {
            service.flush();
        }
    }

    @Override
    public final void release() {
        if (service != null) {
            service.release();
        }
    }

    @Override
    public final void dispatchIntent(Intent intent) {
        if (service != null) {
            service.dispatchIntent(intent);
        }
    }

    @Override
    public final void setTag(String tag) {
        if (service != null) {
            service.setTag(tag);
        }
    }

    @Override
    public final String resolve(Context context, String tag) {
        // Null when no implementation is loaded, as with the other value-returning methods.
        return service != null ? service.resolve(context, tag) : null;
    }


    private final static class Holder {
        final static MessageServiceProxy INSTANCE = new MessageServiceProxy();
    }
}
