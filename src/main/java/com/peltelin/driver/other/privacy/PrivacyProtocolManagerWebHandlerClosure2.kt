/*
 * Zero-argument factory that builds a new PrivacyProtocolManager.WebHandler on every invocation.
 */
package com.peltelin.driver.other.privacy

internal object PrivacyProtocolManagerWebHandlerClosure2 : () -> PrivacyProtocolManager.WebHandler {
    override fun invoke(): PrivacyProtocolManager.WebHandler {
        return PrivacyProtocolManager.WebHandler()
    }

}
