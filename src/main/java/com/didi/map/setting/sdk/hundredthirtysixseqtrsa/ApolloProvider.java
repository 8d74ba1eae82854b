package com.didi.map.setting.sdk.hundredthirtysixseqtrsa;

@com.didichuxing.foundation.hundredthirtysixfpxze.hundredthirtysixqveafzck.hundredthirtysixfpxze
public interface ApolloProvider {
    /**
     * Implementations are discovered through service lookup.
     */
    boolean isEnabled();
}
