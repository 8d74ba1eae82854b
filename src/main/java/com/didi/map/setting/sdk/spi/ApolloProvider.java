package com.didi.map.setting.sdk.spi;

@com.didichuxing.foundation.hundredthirtysixfpxze.hundredthirtysixqveafzck.hundredthirtysixfpxze
public interface ApolloProvider {
    /**
     * Implementations are discovered through service lookup.
     */
    boolean isEnabled();
}
