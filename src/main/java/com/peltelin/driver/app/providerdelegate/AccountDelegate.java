package com.peltelin.driver.app.providerdelegate;

import com.didi.sdk.business.api.AccountServiceProvider;

/**
 * The app's account provider, as the service registry lists it under the business kit's AccountServiceProvider; no caller asks it for anything.
 */
public class AccountDelegate implements AccountServiceProvider {
}
