package com.didi.sdk.business.core.broadorder.api;

import com.didi.sdk.business.core.broadorder.api.hundredthirtysixqveafzck.FilterBuilder;
import com.didi.sdk.foundation.protobuf.DriverOrderFilterType;
import com.didichuxing.foundation.spi.ServiceLoader;

/**
 * Forwards every filter call to whatever OrderFilter implementation the service loader
 * provides, and tolerates there being none.
 */
public final class BroadOrderServiceProxy implements OrderFilter {

    private final OrderFilter delegate;

    private BroadOrderServiceProxy() {
        // Runs once, when Holder is first touched, so the lookup happens lazily and only one
        // instance is ever built.
        delegate = (OrderFilter) ServiceLoader.load(OrderFilter.class).get();
    }

    public static final BroadOrderServiceProxy getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The holder idiom gives thread-safe lazy creation without locking, because the JVM
     * initialises the nested class once.
     */
    private static final class Holder {
        static final BroadOrderServiceProxy INSTANCE = new BroadOrderServiceProxy();
    }

    @Override
    public final boolean onFilter(final Object object) {
        final OrderFilter filter = delegate;
        // With no implementation loaded, nothing matches, so callers see false rather than a
        // NullPointerException.
        return filter != null && filter.onFilter(object);
    }

    @Override
    public final DriverOrderFilterType getFilterType() {
        final OrderFilter filter = delegate;
        // Null here means no filter implementation was loaded; callers must handle it.
        return filter != null ? filter.getFilterType() : null;
    }

    @Override
    public final FilterBuilder getBuilder() {
        final OrderFilter filter = delegate;
        return filter != null ? filter.getBuilder() : null;
    }
}
