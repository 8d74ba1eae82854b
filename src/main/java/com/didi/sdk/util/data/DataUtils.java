/*
 * Null-tolerant size, emptiness, index and length checks over collections, maps, arrays of each
 * primitive type, object arrays and Android Bundles. Most helpers treat null as empty or zero, so
 * callers can skip a separate null check. The methods share no state and can be called in any
 * order.
 */
package com.didi.sdk.util.data;

import android.os.Bundle;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class DataUtils {


    /**
     * A null collection counts as size zero.
     */
    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    /**
     * True only when 0 <= position < size, so for a size-3 list, positions 0 to 2 pass and
     * position 3 fails; a null collection or a negative index gives false.
     */
    public static boolean isIndexValid(Collection<?> collection, int position) {
        return collection != null && position >= 0 && position < collection.size();
    }


    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Object[] objects) {
        return objects == null || objects.length == 0;
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(short[] objects) {
        return objects == null || objects.length == 0;
    }

    public static boolean isEmpty(int[] objects) {
        return objects == null || objects.length == 0;
    }

    public static boolean isEmpty(long[] objects) {
        return objects == null || objects.length == 0;
    }

    public static boolean isEmpty(float[] objects) {
        return objects == null || objects.length == 0;
    }

    public static boolean isEmpty(double[] objects) {
        return objects == null || objects.length == 0;
    }

    public static boolean isEmpty(boolean[] objects) {
        return objects == null || objects.length == 0;
    }

    public static boolean isEmpty(byte[] objects) {
        return objects == null || objects.length == 0;
    }

    public static boolean isEmpty(char[] objects) {
        return objects == null || objects.length == 0;
    }

    /**
     * Unlike the other helpers, this one needs a non-null set, since it is dereferenced directly.
     */
    public static boolean contains(Object object, Set<? extends Object> set) {
        return set.contains(object);
    }

    /**
     * A null Bundle counts as empty, like null collections and arrays.
     */
    public static boolean isEmpty(Bundle bundle) {
        return bundle == null || bundle.isEmpty();
    }

    public static int length(Object[] array) {
        return array == null ? 0 : array.length;
    }
}
