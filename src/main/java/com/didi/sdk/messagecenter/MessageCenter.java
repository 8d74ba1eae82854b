/*
 * The message center kit: it keeps the subscriptions of the app and routes each message that a push channel
 * hands in (onReceive / onClick) to them: the message class's types are read through the project's
 * MessageHandlerFactory, its bytes through its DeserializerFactory. The connection itself belongs
 * to the push channels; the center only keeps its state and the driver's id.
 */
package com.didi.sdk.messagecenter;

import android.content.Context;

import com.didi.sdk.messagecenter.interfaces.PushCallback;
import com.didi.sdk.messagecenter.interfaces.PushRegistry;
import com.didi.sdk.messagecenter.interfaces.PushTransformer;
import com.didi.sdk.messagecenter.deserializer.DeserializerFactory;
import com.didi.sdk.messagecenter.handler.MessageHandlerFactory;
import com.didi.sdk.messagecenter.model.ExternalMessage;
import com.didi.sdk.messagecenter.model.PushMessage;
import com.didi.sdk.messagecenter.util.ChannelUtils;
import com.didi.sdk.messagecenter.util.MessageLogger;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MessageCenter {
    private static final List<Subscription> SUBSCRIPTIONS = new CopyOnWriteArrayList<Subscription>();
    private static Context context;
    private static MessageCenterConfig config;
    private static String connectedUid;

    private MessageCenter() {
    }

    public static void init(Context appContext) {
        context = appContext == null ? null : appContext.getApplicationContext();
    }

    public static void init(MessageCenterConfig centerConfig) {
        config = centerConfig;
    }

    public static Context getContext() {
        return context;
    }

    /** Subscriptions made through this registration are kept under the tag. */
    public static Registration with(Object tag) {
        return new Registration(tag);
    }

    /** A subscription of one message class for the tag. */
    public static PushRegistry.Builder bind(Object tag) {
        return new Builder(tag);
    }

    /** Drops the subscriptions kept under the tag, or those of the message class. */
    public static void unregister(Object tagOrClass) {
        for (Subscription s : SUBSCRIPTIONS) {
            if (s.tag == tagOrClass || s.messageClass == tagOrClass) {
                SUBSCRIPTIONS.remove(s);
            }
        }
    }

    public static String getUid() {
        return config == null ? "" : config.getUid();
    }

    public static void connect() {
        connect(getUid());
    }

    /** Connects for the driver; nobody signed in, no connection. */
    public static void connect(String uid) {
        connectedUid = uid == null || uid.isEmpty() ? null : uid;
        MessageLogger.log("connect uid=" + uid + ", connected=" + isConnected());
    }

    public static void disconnect() {
        connectedUid = null;
    }

    public static boolean isConnected() {
        return connectedUid != null;
    }

    /**
     * A message of the given push type arrived on the named channel: each subscription whose message
     * class takes it gets it, read into that class. Returns whether any subscription took it.
     */
    public static boolean onReceive(String channel, int type, byte[] data) {
        return route(channel, type, data, false);
    }

    /** The user opened a notification of an outside channel carrying these bytes. */
    public static boolean onClick(String channel, byte[] data) {
        return route(channel, 0, data, true);
    }

    @SuppressWarnings("unchecked")
    private static boolean route(String channel, int type, byte[] data, boolean clicked) {
        boolean taken = false;
        boolean external = ChannelUtils.isExternalChannel(channel);
        for (Subscription s : SUBSCRIPTIONS) {
            boolean externalClass = ExternalMessage.class.isAssignableFrom(s.messageClass);
            if (external != externalClass) {
                continue;
            }
            Set<String> types = MessageHandlerFactory.create(s.messageClass).getMessageTypes(s.messageClass);
            if (!external && (types == null || !types.contains(String.valueOf(type)))) {
                continue;
            }
            PushMessage msg = DeserializerFactory.create(s.messageClass, channel).deserialize(data, s.messageClass);
            if (msg != null && s.transformer != null) {
                msg = s.transformer.transform(msg);
            }
            if (msg == null) {
                continue;
            }
            taken = true;
            if (s.callback != null && !clicked) {
                s.callback.onMessage(msg);
            }
            if (s.handler != null) {
                s.handler.deliver((ExternalMessage<?>) msg, clicked);
            }
        }
        return taken;
    }

    private static final class Subscription {
        final Object tag;
        final Class<? extends PushMessage> messageClass;
        final PushTransformer transformer;
        final PushCallback callback;
        final ExternalMessage.Handler handler;

        Subscription(Object tag, Class<? extends PushMessage> messageClass, PushTransformer transformer,
                PushCallback callback, ExternalMessage.Handler handler) {
            this.tag = tag;
            this.messageClass = messageClass;
            this.transformer = transformer;
            this.callback = callback;
            this.handler = handler;
        }
    }

    /** Message classes registered for a tag, handed to the handlers added after them. */
    public static final class Registration {
        private final Object tag;
        private final List<Class<? extends PushMessage>> classes = new CopyOnWriteArrayList<Class<? extends PushMessage>>();

        Registration(Object tag) {
            this.tag = tag;
        }

        public Registration register(Class<? extends PushMessage> messageClass) {
            classes.add(messageClass);
            return this;
        }

        public Registration addHandler(ExternalMessage.Handler handler) {
            for (Class<? extends PushMessage> c : classes) {
                SUBSCRIPTIONS.add(new Subscription(tag, c, null, null, handler));
            }
            return this;
        }
    }

    private static final class Builder implements PushRegistry.Builder {
        private final Object tag;
        private PushTransformer transformer;
        private Class<? extends PushMessage> messageClass;

        Builder(Object tag) {
            this.tag = tag;
        }

        @Override
        public PushRegistry.Builder transform(PushTransformer transformer) {
            this.transformer = transformer;
            return this;
        }

        @Override
        public PushRegistry.Builder messageClass(Class<? extends PushMessage> clazz) {
            this.messageClass = clazz;
            return this;
        }

        @Override
        public void subscribe(PushCallback callback) {
            if (messageClass != null && callback != null) {
                SUBSCRIPTIONS.add(new Subscription(tag, messageClass, transformer, callback, null));
            }
        }
    }
}
