/*
 * Converts data crossing the React Native bridge between ReadableMap/ReadableArray, Kotlin
 * collections and org.json objects, in both directions, and adds getters for optional keys that
 * return null. Each converter walks its input once and recurses into nested maps and arrays
 * through its sibling converter, so a whole tree is copied. Numbers are read with getDouble, and
 * toMap, toList and toJSONObject narrow whole values to Int or Long. Values whose type has no when
 * branch are skipped rather than failing.
 */
package com.didi.sdk.foundation.drn.util

import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeArray
import com.facebook.react.bridge.WritableNativeMap
import kotlin.math.floor
import org.json.JSONArray
import org.json.JSONObject

/**
 * Looks up an enum constant by its exact, case-sensitive name; an unknown name returns default,
 * which is null unless given. Example: with constants RED and GREEN, "red" yields default while
 * "RED" yields RED.
 */
inline fun <reified T : Enum<T>> safeEnumValueOf(
    type: String,
    default: T? = null
): T? = try {
    enumValueOf<T>(type)
} catch (e: IllegalArgumentException) {
    default
}

/**
 * Copies a ReadableMap into a new HashMap, recursing through toMap and toList; a null receiver
 * gives an empty map, never null.
 */
fun ReadableMap?.toMap(): HashMap<String, Any?> {
    val map = hashMapOf<String, Any?>()
    this ?: return map

    val iterator = this.keySetIterator()
    while (iterator.hasNextKey()) {
        val key = iterator.nextKey()

        when (this.getType(key)) {
            ReadableType.Null -> map[key] = null
            ReadableType.Boolean -> map[key] = this.getBoolean(key)
            ReadableType.Number -> {
                // Whole numbers are stored as Int (Long beyond the Int range), others as Double
                val value = this.getDouble(key)
                // Example: 3.0 becomes Int 3, 1e10 becomes Long 10000000000 and 2.5 stays Double.
                map[key] = if (floor(value) == value) {
                    // toInt() clamps values outside the Int range, so the round trip back to
                    // Double no longer matches and the Long branch is taken.
                    if (value.toInt().toDouble() == value) value.toInt() else value.toLong()
                } else value
            }
            ReadableType.String -> map[key] = this.getString(key)
            ReadableType.Map -> map[key] = this.getMap(key).toMap()
            ReadableType.Array -> map[key] = this.getArray(key).toList()
            else -> {}
        }
    }
    return map
}

/**
 * Array counterpart of toMap, keeping index order: [1, 2.5, null] becomes Int 1, Double 2.5 and
 * null.
 */
fun ReadableArray?.toList(): List<Any?> {
    val list = mutableListOf<Any?>()
    this ?: return list

    for (i in 0 until this.size()) {
        when (this.getType(i)) {
            ReadableType.Null -> list.add(null)
            ReadableType.Boolean -> list.add(this.getBoolean(i))
            ReadableType.Number -> {
                val value = this.getDouble(i)
                list.add(if (floor(value) == value) {
                    if (value.toInt().toDouble() == value) value.toInt() else value.toLong()
                } else value)
            }
            ReadableType.String -> list.add(this.getString(i))
            ReadableType.Map -> list.add(this.getMap(i).toMap())
            ReadableType.Array -> list.add(this.getArray(i).toList())
            else -> {}
        }
    }
    return list
}

/**
 * Applies the same whole-number narrowing as toMap. Explicit nulls become JSONObject.NULL so the
 * key stays present, since putting a Kotlin null would remove it.
 */
fun ReadableMap?.toJSONObject(): JSONObject {
    val map = JSONObject()
    this ?: return map

    val iterator = this.keySetIterator()
    while (iterator.hasNextKey()) {
        val key = iterator.nextKey()

        when (this.getType(key)) {
            ReadableType.Null -> map.put(key, JSONObject.NULL)
            ReadableType.Boolean -> map.put(key, this.getBoolean(key))
            ReadableType.Number -> {
                val value = this.getDouble(key)
                map.put(key, if (floor(value) == value) {
                    if (value.toInt().toDouble() == value) value.toInt() else value.toLong()
                } else value)
            }
            ReadableType.String -> map.put(key, this.getString(key))
            ReadableType.Map -> map.put(key, this.getMap(key).toJSONObject())
            ReadableType.Array -> map.put(key, this.getArray(key).toJSONArray())
            else -> {}
        }
    }
    return map
}

fun ReadableArray?.toJSONArray(): JSONArray {
    val array = JSONArray()
    this ?: return array

    for (i in 0 until this.size()) {
        when (this.getType(i)) {
            ReadableType.Null -> array.put(JSONObject.NULL)
            ReadableType.Boolean -> array.put(this.getBoolean(i))
            // Numbers are put as Double without the narrowing used in toJSONObject, so 3 inside an
            // array is stored as 3.0, while the same value in a map becomes Int 3.
            ReadableType.Number -> array.put(this.getDouble(i))
            ReadableType.String -> array.put(this.getString(i))
            ReadableType.Map -> array.put(this.getMap(i).toJSONObject())
            ReadableType.Array -> array.put(this.getArray(i).toJSONArray())
            else -> {}
        }
    }
    return array
}

/**
 * Creates a new WritableNativeMap on each call. The Int branch comes before Number so that JSON
 * integers keep their Int type.
 */
fun JSONObject.toReadableMap(): WritableMap {
    val map = WritableNativeMap()

    for (key in keys()) {
        // Only Boolean, Int, other Numbers (as Double), String, JSONArray, JSONObject and NULL are
        // copied, so a Long parsed from JSON is kept as a Double.
        when (val value = get(key)) {
            JSONObject.NULL -> map.putNull(key)
            is Boolean -> map.putBoolean(key, value)
            is Int -> map.putInt(key, value)
            is Number -> map.putDouble(key, value.toDouble())
            is String -> map.putString(key, value)
            is JSONArray -> map.putArray(key, value.toReadableArray())
            is JSONObject -> map.putMap(key, value.toReadableMap())
        }
    }
    return map
}

/**
 * Uses the same type mapping as toReadableMap, by index. Elements of other types are dropped, so
 * the result can be shorter than length() and later elements shift down.
 */
fun JSONArray.toReadableArray(): WritableArray {
    val list = WritableNativeArray()

    for (i in 0 until length()) {
        when (val value = get(i)) {
            JSONObject.NULL -> list.pushNull()
            is Boolean -> list.pushBoolean(value)
            is Int -> list.pushInt(value)
            is Number -> list.pushDouble(value.toDouble())
            is String -> list.pushString(value)
            is JSONArray -> list.pushArray(value.toReadableArray())
            is JSONObject -> list.pushMap(value.toReadableMap())
        }
    }
    return list
}


/**
 * Returns null when the receiver is null or the key is absent; otherwise the value comes from
 * getMap.
 */
fun ReadableMap?.getMapOrNull(key: String): ReadableMap? {
    return if (this?.hasKey(key) == true) {
        this.getMap(key)
    } else {
        null
    }
}

/**
 * Same hasKey guard as getMapOrNull, so the caller cannot tell an absent key from a null map.
 */
fun ReadableMap?.getIntOrNull(key: String): Int? {
    return if (this?.hasKey(key) == true) {
        this.getInt(key)
    } else {
        null
    }
}

fun ReadableMap?.getBooleanOrNull(key: String): Boolean? {
    return if (this?.hasKey(key) == true) {
        this.getBoolean(key)
    } else {
        null
    }
}

fun ReadableMap?.getStringOrNull(key: String): String? {
    return if (this?.hasKey(key) == true) {
        this.getString(key)
    } else {
        null
    }
}

/**
 * Last of the hasKey-guarded getters; a present key is read with getArray.
 */
fun ReadableMap?.getArrayOrNull(key: String): ReadableArray? {
    return if (this?.hasKey(key) == true) {
        this.getArray(key)
    } else {
        null
    }
}
