package com.didi.sdk.util.hundredthirtysixqveafzck;

import com.didi.sdk.util.collection.CollectionUtil;

import java.util.Collection;

/** The collection checks under the short names some callers use. */
public final class hundredthirtysixqveafzck_2 {
    private hundredthirtysixqveafzck_2() {
    }

    /** Whether the collection is null or empty. */
    public static boolean hundredthirtysixfpxze(Collection<?> collection) {
        return CollectionUtil.isEmpty(collection);
    }

    /** Whether the array is null or empty. */
    public static boolean hundredthirtysixqveafzck(Object[] array) {
        return array == null || array.length == 0;
    }
}
