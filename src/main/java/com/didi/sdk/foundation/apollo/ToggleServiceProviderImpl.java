package com.didi.sdk.foundation.apollo;

/**
 * The toggle service as the provider registry names it.
 */
public class ToggleServiceProviderImpl extends ApolloToggleService {
}
