/*
 * Stand-in for the maker's push kit (not served by any registry): what a receiver listens to: a
 * channel message type, or an app push payload type.
 */
package com.didi.sdk.push;

import java.util.Objects;

public final class PushKey {
    private final boolean appPush;
    private final int id;

    private PushKey(boolean appPush, int id) {
        this.appPush = appPush;
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PushKey && ((PushKey) o).appPush == appPush && ((PushKey) o).id == id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(appPush, id);
    }

    public static final class Creator {
        private Creator() {
        }

        public static PushKey createAppPushMsgKey(int appId) {
            return new PushKey(true, appId);
        }

        public static PushKey createPushMsgKey(int msgType) {
            return new PushKey(false, msgType);
        }
    }
}
