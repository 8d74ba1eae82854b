// The business kit's home message service under the name the service registry lists the app's
// HomeMsgSender by: the contract itself is HomeMsgApi, which extends this name.
package com.didi.sdk.business.api;

public interface HomeMsgServiceProvider {
}
