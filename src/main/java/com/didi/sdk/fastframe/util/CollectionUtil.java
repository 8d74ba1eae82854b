/*
 * Null-tolerant emptiness and size checks for arrays, collections and maps, so callers can skip
 * their own null tests.
 */
package com.didi.sdk.fastframe.util;

import java.util.Collection;
import java.util.Map;

public class CollectionUtil {

    /**
     * A null array counts as empty, like a zero-length one; the size methods likewise give 0 for
     * null.
     */
    public static boolean isEmpty(Object[] objs) {
        return null == objs || 0 == objs.length;
    }

    public static boolean isEmpty(Collection collection) {
        return null == collection || 0 == collection.size();
    }

    public static boolean isEmpty(Map map) {
        return null == map || 0 == map.size();
    }

    public static int size(Object[] objs) {
        return (null == objs) ? 0 : objs.length;
    }

    public static int size(Collection collection) {
        return (null == collection) ? 0 : collection.size();
    }

    public static int size(Map map) {
        return (null == map) ? 0 : map.size();
    }
}
