/*
 * Overwrites a field declared on the object's own runtime class through reflection; any failure,
 * such as a missing field, is rethrown as RuntimeException naming the field.
 */
package com.didiglobal.rabbit.log;

import java.lang.reflect.Field;

public class FieldUpdater {
    public static void updateField(String fieldName, Object obj, Object fieldObj) {
        try {
            Field filed = obj.getClass().getDeclaredField(fieldName);
            filed.setAccessible(true);
            filed.set(obj, fieldObj);
        } catch (Exception e) {
            throw new RuntimeException("updateFiled failed: filedName = " + fieldName, e);
        }
    }
}
