/*
 * Stores an untyped value in a Bundle under the put method that fits its runtime type.
 */
package com.didi.greatwall.frame.hundredthirtysixqveafzck;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class BundleUtil {

    /*
     * put进bundle，根据value的真实类型分配存储位置
     */
    public static void putValue(Bundle bundle, String key, Object value) {
        // Order matters: String and ArrayList are both Serializable, so they must be tested first.
        // Any ArrayList goes to putStringArrayList whatever its elements; a Long takes the
        // Serializable branch; null matches no instanceof and is stored as the string "null".
        if (value instanceof String) {
            bundle.putString(key, (String) value);
        } else if (value instanceof ArrayList) {
            bundle.putStringArrayList(key, (ArrayList) value);
        } else if (value instanceof String[]) {
            bundle.putStringArray(key, (String[]) value);
        } else if (value instanceof Integer) {
            bundle.putInt(key, Integer.parseInt(value.toString()));
        } else if (value instanceof Boolean) {
            bundle.putBoolean(key, Boolean.parseBoolean(value.toString()));
        } else if (value instanceof Float) {
            bundle.putFloat(key, Float.parseFloat(value.toString()));
        } else if (value instanceof Serializable) {
            bundle.putSerializable(key, (Serializable) value);
        } else if (value instanceof Parcelable) {
            bundle.putParcelable(key, (Parcelable) value);
        } else {
            bundle.putString(key, String.valueOf(value));
        }
    }
}
