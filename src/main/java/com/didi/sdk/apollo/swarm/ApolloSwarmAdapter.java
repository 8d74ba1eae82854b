/*
 * Exposes a SwarmService whose name comes from a delegate loaded through DataLoader. Listener
 * support is stubbed out.
 */
package com.didi.sdk.apollo.swarm;

import com.didi.sdk.data.DataLoader;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;
import com.didichuxing.swarm.toolkit.SwarmService;

import java.util.List;

@ServiceProvider(value = SwarmService.class)
public class ApolloSwarmAdapter implements SwarmService {

    final SwarmService delegate;

    public ApolloSwarmAdapter() {
        // The delegate is loaded once here, and getName reads from it on every call.
        delegate = DataLoader.load(SwarmService.class);
    }

    @Override
    public String getName() {
        return delegate.getName();
    }

    @Override
    public void addListener(SwarmService.Listener listener) {

    }

    @Override
    public List<SwarmService.Listener> getListeners() {
        // Returns null rather than an empty list, so callers must check for null.
        return null;
    }

    @Override
    public void removeListener(SwarmService.Listener listener) {

    }
}
