/*
 * Binds a tag or LifecycleOwner, then uses a Builder to set an optional transformer and message
 * class before subscribing a callback; tags can also be registered or unregistered directly.
 */
package com.didi.sdk.messagecenter.interfaces;

import androidx.lifecycle.LifecycleOwner;

import com.didi.sdk.messagecenter.model.PushMessage;

public interface PushRegistry {

    interface Builder {

        Builder transform(PushTransformer transformer);

        Builder messageClass(Class<? extends PushMessage> clazz);

        void subscribe(PushCallback callback);
    }

    Builder with(Object tag);

    Builder with(LifecycleOwner owner);

    void unregister(Object tag);

    void register(Object tag, Class<? extends PushMessage> clazz);
}
