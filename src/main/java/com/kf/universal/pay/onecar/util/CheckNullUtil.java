package com.kf.universal.pay.onecar.util;

import java.util.List;

/** Null checks for the pay kit's arguments and lists. */
public final class CheckNullUtil {
    private CheckNullUtil() {
    }

    /** True when any of the objects is null. */
    public static boolean checkArrayEmpty(Object... objects) {
        if (objects == null) {
            return true;
        }
        for (Object o : objects) {
            if (o == null) {
                return true;
            }
        }
        return false;
    }

    public static boolean checkListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
