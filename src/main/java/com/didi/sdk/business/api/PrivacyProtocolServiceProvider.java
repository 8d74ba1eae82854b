// The business kit's PrivacyProtocolServiceProvider: the privacy agreement contract's signing
// request and the callback of its agreement dialog.
package com.didi.sdk.business.api;

public interface PrivacyProtocolServiceProvider {

    /** The agreement to sign and whether the driver agreed. */
    class SignParams {
        public boolean isAgreed;
        public String agreementId;
        public String title;
        public String subtitle;
        public String checkTip;
        public String content;
        public String url;
        public String signId;
        public String signTip;
    }

    interface PrivacyProtocolShowCallback {
        void onDialogShown();

        void onSignSucceed();

        void onSignFailed();

        void onRefused();
    }
}
