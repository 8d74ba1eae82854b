package com.peltelin.driver.app.providerdelegate;

import com.didi.sdk.business.api.PrivacyProtocolServiceProvider;

/**
 * The app's privacy agreement provider, as the service registry lists it under the business kit's PrivacyProtocolServiceProvider (whose members are its types).
 */
public class PrivacyProtocolDelegate implements PrivacyProtocolServiceProvider {
}
