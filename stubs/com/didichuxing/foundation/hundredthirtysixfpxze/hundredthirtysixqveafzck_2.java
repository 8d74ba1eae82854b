/*
 * Stand-in for the service-provider kit's loader under the hidden name its callers import (outside
 * code): hands on to the kit's ServiceLoader.
 */
package com.didichuxing.foundation.hundredthirtysixfpxze;

import com.didichuxing.foundation.spi.ServiceLoader;

public final class hundredthirtysixqveafzck_2 {
    private hundredthirtysixqveafzck_2() {
    }

    /** The registered providers of the service (see ServiceLoader.load). */
    public static <S> ServiceLoader<S> hundredthirtysixqveafzck(Class<S> service) {
        return ServiceLoader.load(service);
    }
}
