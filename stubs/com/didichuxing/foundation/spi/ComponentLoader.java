// Stand-in for the service-provider kit's ComponentLoader (outside kit, not served): the
// components registered for an interface, found through the project's provider lookup.
package com.didichuxing.foundation.spi;

import com.didichuxing.foundation.service.ServiceLoader;

import java.util.Iterator;

public final class ComponentLoader<S> implements Iterable<S> {
    private final Class<S> type;

    private ComponentLoader(Class<S> type) {
        this.type = type;
    }

    public static <S> ComponentLoader<S> load(Class<S> type) {
        return new ComponentLoader<S>(type);
    }

    @Override
    public Iterator<S> iterator() {
        return ServiceLoader.load(type).iterator();
    }
}
