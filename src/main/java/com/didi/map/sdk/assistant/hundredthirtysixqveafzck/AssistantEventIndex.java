/*
 * Gives EventBus a prebuilt table of subscriber methods, so it can find handlers without scanning
 * classes by reflection. A static block fills a map keyed by class once, when the class loads, and
 * getSubscriberInfo looks classes up in that map. Three subscriber classes are registered: the
 * account handler, the voice assistant manager with three event methods, and the assistant manager
 * with one multi-turn finish method.
 */
package com.didi.map.sdk.assistant.hundredthirtysixqveafzck;

import com.didi.map.sdk.assistant.business.AssistantManager;
import com.didi.map.sdk.assistant.VoiceAssistantManager;
import com.didi.map.sdk.assistant.event.model.AssistantAccountEvent;
import com.didi.map.sdk.assistant.event.MultiTurnEvents;
import com.didi.map.sdk.assistant.orange.AssistantAccountHandler;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class AssistantEventIndex implements SubscriberInfoIndex {

    private final static Map<Class<?>, SubscriberInfo> SUBSCRIBERS;

    static {
        SUBSCRIBERS = new HashMap<>();

        // The true flag tells EventBus to also look at superclasses, and each method name must
        // match a method that takes exactly the listed event type.
        putInfo(new SimpleSubscriberInfo(AssistantAccountHandler.class, true,
                new SubscriberMethodInfo[]{
                    new SubscriberMethodInfo("onAssistantAccountEvent",
                            AssistantAccountEvent.class)
        }));

        putInfo(new SimpleSubscriberInfo(VoiceAssistantManager.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("actionExecuteResult", ActionResultEvent.class),

                        new SubscriberMethodInfo("needRestart", AssistantTask.class),

                        new SubscriberMethodInfo("needMultiTurn", ResultHolder.class),
        }));

        putInfo(new SimpleSubscriberInfo(AssistantManager.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onMultiTurnFinishEvent", MultiTurnEvents.Finish.class),
        }));

    }

    private static void putInfo(SubscriberInfo info) {
        // A second entry for the same class would replace the first, so each class is put only
        // once.
        SUBSCRIBERS.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // A class that is not in the map gets null, which tells EventBus there is no index entry
        // for it.
        SubscriberInfo info = SUBSCRIBERS.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
