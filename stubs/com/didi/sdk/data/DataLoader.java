/*
 * Data kit: small working replacement of its loader. A data provider is the one that the project's
 * provider registry gives for the type (null when none is registered).
 */
package com.didi.sdk.data;

import com.didichuxing.foundation.service.ServiceLoader;

public final class DataLoader {
    private DataLoader() {
    }

    public static <T> T load(Class<T> type) {
        return ServiceLoader.load(type).get();
    }
}
