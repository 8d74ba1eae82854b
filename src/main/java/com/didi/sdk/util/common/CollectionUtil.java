package com.didi.sdk.util.common;

import java.util.Collection;

/**
 * Emptiness checks that take null as empty.
 */
public final class CollectionUtil {
    private CollectionUtil() {
    }

    public static boolean isArrayEmpty(byte[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isCollectionEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
