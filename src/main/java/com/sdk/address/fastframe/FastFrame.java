/*
 * The address kit's fast-frame helpers: the empty
 * check of a list that the address widgets call.
 */
package com.sdk.address.fastframe;

import java.util.Collection;

public class FastFrame {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
