// The business kit's permission tracker settings: the app, its
// client type and the host's listener told of each permission check.
package com.didi.sdk.business.api;

import android.app.Application;

public final class PermissionConfig {
    private final int type;
    private final OnCheckListener listener;

    private PermissionConfig(Builder builder) {
        this.type = builder.type;
        this.listener = builder.listener;
    }

    /** The calling client: 1 HH, 2 KF. */
    public int getType() {
        return type;
    }

    public OnCheckListener getListener() {
        return listener;
    }

    /** Told after a permission is checked. */
    public interface OnCheckListener {
        void onCheck();
    }

    public static final class Builder {
        private int type;
        private OnCheckListener listener;

        /** The tracker reads no more of the app than the type and listener given here. */
        public Builder application(Application application) {
            return this;
        }

        public Builder type(int type) {
            this.type = type;
            return this;
        }

        public Builder listener(OnCheckListener listener) {
            this.listener = listener;
            return this;
        }

        public PermissionConfig build() {
            return new PermissionConfig(this);
        }
    }
}
