package com.didi.sdk.business.core.modesettings;

import com.didi.sdk.business.core.modesettings.model.ListenModeResponse;

/** The settings that the open mode settings page edits; its widgets read them back. */
public final class ModeSettingCache {
    private ModeSettingCache() {
    }

    public static final class Holder {
        private static volatile ListenModeResponse response;

        private Holder() {
        }

        public static void put(ListenModeResponse value) {
            response = value;
        }

        public static ListenModeResponse get() {
            return response;
        }

        public static void clear() {
            response = null;
        }
    }
}
