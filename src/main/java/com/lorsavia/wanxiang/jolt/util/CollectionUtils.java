/*
 * Null-safe emptiness checks for collections and maps, where a null reference counts as empty just
 * like one with no entries.
 */
package com.lorsavia.wanxiang.jolt.util;

import java.util.Collection;
import java.util.Map;

public class CollectionUtils {

    public static boolean isEmpty(Collection<?> cln) {
        return cln == null || cln.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
