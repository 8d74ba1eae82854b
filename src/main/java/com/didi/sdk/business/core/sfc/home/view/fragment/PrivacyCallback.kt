package com.didi.sdk.business.core.sfc.home.view.fragment

import com.didi.sdk.business.api.PrivacyProtocolServiceProvider
import com.didi.sdk.business.core.home.api.HomePageApiProxy

/**
 * Refreshes the home page once the privacy protocol dialog is shown.
 */
class PrivacyCallback internal constructor() : PrivacyProtocolServiceProvider.PrivacyProtocolShowCallback {
    override fun onDialogShown() {
        // Only showing the dialog triggers a refresh; sign success, failure and refusal leave the
        // home page as it is.
        HomePageApiProxy.getInstance().refresh()
    }

    override fun onSignFailed() {

    }

    override fun onSignSucceed() {
    }

    override fun onRefused() {
    }
}
