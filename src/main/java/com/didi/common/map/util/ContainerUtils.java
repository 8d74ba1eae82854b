package com.didi.common.map.util;

import android.os.Bundle;

import java.util.Collection;
import java.util.Map;

/**
 * Null-tolerant helpers: every method treats a null container as size zero or empty, so callers
 * need no separate null check.
 */
public class ContainerUtils {

    /**
     * get the size of a collection
     *
     * @param collection the collection
     * @return the number of objects in the collection
     */
    public static int size(Collection<?> collection) {
        // Null counts as zero elements rather than throwing.
        return collection == null ? 0 : collection.size();
    }

    /**
     * get the size of an array
     *
     * @param array the array
     * @return the number of elements in the array
     */
    public static int size(Object[] array) {
        return array == null ? 0 : array.length;
    }

    /**
     * check if a collection is empty
     *
     * @param collection the collection to check
     * @return boolean to indicate if the collection is empty
     */
    public static boolean isEmpty(Collection<?> collection) {
        // Null and an empty collection are both reported as empty.
        return collection == null || collection.isEmpty();
    }

    /**
     * check if an array is empty
     *
     * @param array the array to check
     * @return boolean to indicate if the array is empty
     */
    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    /**
     * check if a map is empty
     *
     * @param map the map to check
     * @return boolean to indicate if the map is empty
     */
    public static boolean isEmpty(Map<?, ?> map) {
        // A null map counts as empty, the same as one with no entries.
        return map == null || map.isEmpty();
    }

    /**
     * check if an array is empty
     *
     * @param array the array to check
     * @return boolean to indicate if the array is empty
     */
    public static boolean isEmpty(int[] array) {
        // Primitive int arrays need their own overload because int[] is not an Object[].
        return array == null || array.length == 0;
    }

    /**
     * if a bundle is empty
     *
     * @param bundle the bundle
     * @return boolean to indicate if the bundle is empty
     */
    public static boolean isEmpty(Bundle bundle) {
        // A null bundle counts as empty, the same as one with no keys.
        return bundle == null || bundle.isEmpty();
    }
}
