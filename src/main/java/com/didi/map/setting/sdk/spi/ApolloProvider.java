/*
 * Service interface, found through the foundation service loader, answering one on/off query.
 */
package com.didi.map.setting.sdk.spi;

@com.didichuxing.foundation.spi.annotation.ServiceProviderInterface
public interface ApolloProvider {
    boolean isEnabled();
}
