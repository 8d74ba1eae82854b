/*
 * Stand-in for the maker's push kit (not served by any registry): what a receiver listens to: a
 * channel message type, or an app push payload type, as one number (generateKey). A receiver
 * provider is its own key.
 */
package com.didi.sdk.push;

public interface PushKey {
    long generateKey();

    final class Creator {
        /** App push payload types are kept apart from channel message types by this bit. */
        private static final long APP_PUSH = 1L << 32;

        private Creator() {
        }

        public static PushKey createAppPushMsgKey(int appId) {
            return new Key(APP_PUSH | (appId & 0xffffffffL));
        }

        public static PushKey createPushMsgKey(int msgType) {
            return new Key(msgType & 0xffffffffL);
        }
    }

    final class Key implements PushKey {
        private final long key;

        private Key(long key) {
            this.key = key;
        }

        @Override
        public long generateKey() {
            return key;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof PushKey && ((PushKey) o).generateKey() == key;
        }

        @Override
        public int hashCode() {
            return Long.hashCode(key);
        }
    }
}
