// The sign-in kit's login settings: whether the user has agreed to the privacy policy, built for
// the application.
package com.didi.sdk.business.api;

import android.content.Context;

public final class LoginConfigs {
    private final Context context;
    private final boolean privacyAgreed;

    private LoginConfigs(Context context, boolean privacyAgreed) {
        this.context = context;
        this.privacyAgreed = privacyAgreed;
    }

    public Context getContext() {
        return context;
    }

    public boolean isPrivacyAgreed() {
        return privacyAgreed;
    }

    public static final class Builder {
        private boolean privacyAgreed;

        public Builder setPrivacyAgreed(boolean agreed) {
            privacyAgreed = agreed;
            return this;
        }

        public LoginConfigs build(Context context) {
            return new LoginConfigs(context, privacyAgreed);
        }
    }
}
