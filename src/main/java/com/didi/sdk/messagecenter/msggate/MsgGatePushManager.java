/*
 * Singleton that subscribes once to raw MsgGate messages through MessageCenter, reports each one
 * to PushTracker, and then sends it to the callbacks registered for its topic. The topic is the
 * message's msg_type as a string. For each matching subscription, the raw fields are copied into a
 * new instance of that subscriber's message class. The content bytes are then parsed with Wire
 * into the Message type given as the first generic argument of that class's superclass. The
 * subscription map is locked on itself, and init must run before any message can arrive.
 */
package com.didi.sdk.messagecenter.msggate;

import android.text.TextUtils;

import com.didi.sdk.messagecenter.MessageCenter;
import com.didi.sdk.messagecenter.interfaces.PushCallback;
import com.didi.sdk.messagecenter.model.MsgGateMessage;
import com.didi.sdk.messagecenter.util.PushLog;
import com.didi.sdk.messagecenter.util.PushTracker;
import com.squareup.wire.Message;
import com.squareup.wire.Wire;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MsgGatePushManager {

    /**
     * Maps each topic to its subscriptions; a callback instance appears at most once per topic,
     * and every read or write holds this map's monitor.
     */
    private final Map<String, List<Subscription>> subscriptions = new HashMap<>();

    /**
     * Caches each subscriber message class with the Wire Message class resolved for it; only
     * successful lookups are stored.
     */
    private Map<Class, Class> messageClassMap = new LinkedHashMap<>();

    /**
     * Lets repeated init calls bind to MessageCenter only once.
     */
    private boolean initialized;

    /**
     * The holder class creates the instance the first time this is called.
     */
    public static MsgGatePushManager getInstance() {
        return SingletonHolder.instance;
    }

    public void init() {
        subscribe();
    }

    // ------------------------ 接收并反馈msggate透传消息 ------------------------

    private void subscribe() {
        if (initialized) {
            return;
        }

        initialized = true;

        // Every RAW message is reported before it is dispatched, so tracking happens even when no
        // topic matches.
        MessageCenter.bind(this)
                .messageClass(MsgGateMessage.RAW.class)
                .subscribe(new PushCallback<MsgGateMessage.RAW>() {

                    @Override
                    public void onMessage(MsgGateMessage.RAW msg) {
                        report(msg);

                        dispatch(msg);
                    }
                });
    }

    /**
     * Builds the tracking record and converts the numeric fields to strings by concatenating them
     * with "".
     */
    private void report(MsgGateMessage.RAW raw) {
        if (raw == null || raw.msg == null) {
            return;
        }

        PushTracker.TrackInfo info = new PushTracker.TrackInfo();
        info.msgId = "" + raw.msg.msg_id;
        info.businessId = raw.msg.business_id;
        info.source = "" + raw.msg.source;
        info.appType = "" + raw.msg.app_type;
        PushTracker.track(info);
    }

    private void dispatch(MsgGateMessage.RAW raw) {
        PushLog.log("MsgGatePushManager#dispatch");

        if (raw == null || raw.msg == null) {
            PushLog.log("MsgGatePushManager#dispatch return");
            return;
        }

        // 首先根据topic锁定需要接收消息的subscription
        String topic = raw.msg.msg_type + ""; // 这里type转为string
        PushLog.log("MsgGatePushManager#dispatch topic=" + topic);

        Subscription[] targets;

        // Copies the list into an array while holding the lock, so the callbacks run outside it
        // and can register or unregister without changing the array being iterated.
        synchronized (subscriptions) {
            List<Subscription> list = subscriptions.get(topic);
            if (list == null || list.isEmpty()) {
                return;
            }

            targets = list.toArray(new Subscription[list.size()]);
        }

        for (Subscription target : targets) {
            PushLog.log("MsgGatePushManager#dispatch invoke handler: " + target.handler);
            // 通过target的messageClass进行msg反序列化
            MsgGateMessage msg = deserialize(raw, target.messageClass);
            if (msg == null) {
                continue;
            }
            target.handler.onMessage(msg);
        }
    }

    /**
     * Needs cls to have an accessible no-argument constructor; instantiation or parse failures are
     * printed and null is returned.
     */
    private <T extends MsgGateMessage> T deserialize(MsgGateMessage.RAW raw, Class<T> cls) {
        if (raw == null || raw.msg == null || cls == null) {
            return null;
        }

        try {
            T msg = cls.newInstance();
            msg.businessId = raw.msg.business_id;
            msg.content = raw.msg.msg_content != null ? raw.msg.msg_content.toByteArray() : null;
            msg.msgId = raw.msg.msg_id;
            msg.msgSt = raw.msg.msg_st;
            msg.msgType = raw.msg.msg_type;
            msg.pullUrl = raw.msg.pull_url;

            // When there is no content, the parsed msg field is left unset.
            if (msg.content != null) {
                Class cz = resolveMessageClass(cls);
                if (cz != null) {
                    // If the resolved type is Message itself, nothing is parsed and msg stays
                    // null; any concrete Message subclass is parsed from the content bytes.
                    msg.msg = (cz == Message.class ? null : new Wire().parseFrom(msg.content, cz));
                }
            }

            PushLog.log("MsgGatePushManager#deserializer return: " + msg);

            return msg;

        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        PushLog.log("MsgGatePushManager#deserializer return null");

        return null;
    }

    /**
     * An empty topic or a null class or callback is ignored. A callback already on this topic is
     * not added again, even with another class, so the first class it registered with is kept.
     */
    public <T extends MsgGateMessage> void register(String topic, Class<T> msgClz, PushCallback<T> callback) {
        PushLog.log("MsgGatePushManager#register topic=" + topic + ", cls=" + msgClz + ", handler=" + callback);

        if (TextUtils.isEmpty(topic) || msgClz == null || callback == null) {
            return;
        }

        Subscription subscription = new Subscription(topic, msgClz, callback);

        synchronized (subscriptions) {
            List<Subscription> list = subscriptions.get(topic);
            if (list == null) {
                list = new ArrayList<>();
                subscriptions.put(topic, list);
            }

            if (findSubscription(list, callback) == null) {
                list.add(subscription);
            }
        }
    }

    /**
     * Removes the subscription by callback identity; an emptied list stays in the map, and
     * dispatch treats it as having no subscribers.
     */
    public void unregister(String topic, PushCallback handler) {
        PushLog.log("MsgGatePushManager#unregister topic=" + topic + ", handler=" + handler);

        if (TextUtils.isEmpty(topic) || handler == null) {
            return;
        }

        synchronized (subscriptions) {
            List<Subscription> list = subscriptions.get(topic);
            if (list == null) {
                return;
            }

            Subscription target = findSubscription(list, handler);
            if (target != null) {
                list.remove(target);
            }
        }
    }

    /**
     * Matches callbacks by reference identity, not equals.
     */
    private Subscription findSubscription(List<Subscription> list, PushCallback handler) {
        if (list == null || handler == null) {
            return null;
        }

        for (Subscription subscription : list) {
            if (subscription.handler == handler) {
                return subscription;
            }
        }

        return null;
    }

    /**
     * Only the direct superclass is examined. For example, a class declared as extending P<Y>,
     * where Y extends Message, resolves to Y. When resolution fails nothing is cached, so the
     * reflection runs again on the next call.
     */
    private Class resolveMessageClass(Class<? extends MsgGateMessage> msgClz) {
        if (messageClassMap.containsKey(msgClz)) {
            return messageClassMap.get(msgClz);
        }

        Type type = msgClz.getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type[] types = ((ParameterizedType) type).getActualTypeArguments();
            if (types != null && types.length > 0) {
                Class<Message> base = Message.class;
                Class cz = (Class) types[0];
                if (base.isAssignableFrom(cz)) {
                    messageClassMap.put(msgClz, cz);
                    return cz;
                }
            }
        }

        return null;
    }

    /**
     * 单次订阅，保存订阅对应的topic、接收的消息的class、接收处理消息的handler
     */
    static class Subscription {

        String topic;

        Class messageClass;

        PushCallback handler;

        Subscription(String topic, Class messageClass, PushCallback handler) {
            this.topic = topic;
            this.messageClass = messageClass;
            this.handler = handler;
        }
    }

    /**
     * 单例持有者
     */
    final static class SingletonHolder {

        static final MsgGatePushManager instance = new MsgGatePushManager();
    }
}
