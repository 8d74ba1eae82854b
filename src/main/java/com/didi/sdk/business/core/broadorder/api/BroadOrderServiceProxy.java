package com.didi.sdk.business.core.broadorder.api;

import com.didi.sdk.business.core.broadorder.api.hundredthirtysixqveafzck.FilterBuilder;
import com.didi.sdk.business.core.broadorder.api.model.FilterAction;
import com.didi.sdk.foundation.protobuf.DriverOrderFilterType;
import com.didichuxing.foundation.spi.ServiceLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards every filter call to the OrderFilter implementations the service loader provides: the
 * first that filters the order answers for it; with none loaded, nothing is filtered.
 */
public final class BroadOrderServiceProxy implements OrderFilter {

    private final List<OrderFilter> delegates = new ArrayList<>();

    /** The filter that filtered the last order, or null. */
    private volatile OrderFilter matched;

    private BroadOrderServiceProxy() {
        // Runs once, when Holder is first touched, so the lookup happens lazily and only one
        // instance is ever built.
        for (Object filter : ServiceLoader.load(OrderFilter.class)) {
            delegates.add((OrderFilter) filter);
        }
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
        for (OrderFilter filter : delegates) {
            if (filter.onFilter(object)) {
                matched = filter;
                return true;
            }
        }
        matched = null;
        return false;
    }

    @Override
    public final DriverOrderFilterType getFilterType() {
        final OrderFilter filter = matched;
        // Null here means no filter filtered the last order; callers must handle it.
        return filter != null ? filter.getFilterType() : null;
    }

    @Override
    public final FilterBuilder getBuilder() {
        final OrderFilter filter = matched;
        return filter != null ? filter.getBuilder() : null;
    }

    @Override
    public final FilterAction getAction() {
        final OrderFilter filter = matched;
        return filter != null ? filter.getAction() : null;
    }
}
