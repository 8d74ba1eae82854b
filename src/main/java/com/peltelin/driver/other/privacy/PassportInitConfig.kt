/*
 * Gives the driver-info service a fixed law list from the constructor and reports protocol signing
 * from PrivacyManager's agreement state.
 */
package com.peltelin.driver.other.privacy

import com.didi.sdk.business.api.DriverInfoServiceInitConfig
import com.didi.sdk.business.api.DriverInfoServiceProvider

class PassportInitConfig(
    private val lawList: List<DriverInfoServiceProvider.Law>
) : DriverInfoServiceInitConfig {

    override fun getLawList(): List<DriverInfoServiceProvider.Law> {
        return lawList
    }

    override fun isPrivacyProtocolSigned(): Boolean {
        // Read on every call, so it follows later agreement changes.
        return PrivacyManager.getInstance().isPrivacyAgreed()
    }
}
