/*
 * Throws a RuntimeException carrying the given message when the value is null, otherwise returns
 * the value unchanged.
 */
package com.didiglobal.rabbit.log;

public class Preconditions {
    public static <T> T checkNotNull(T obj, String errorMessage) {
        if (obj == null) {
            throw new RuntimeException(errorMessage);
        }
        return obj;
    }
}
