package com.didi.sdk.the_one_executors.util

/**
 * Reads the declared field [fieldName] of [obj] reflectively, making it accessible first when
 * [isPrivate] is set. Returns null if the field cannot be read.
 */
fun getFieldSafe(obj: Any, fieldName: String, isPrivate: Boolean = false): Any? {
    return try {
        // getDeclaredField sees only fields declared on the runtime class itself, so a field
        // inherited from a superclass throws and yields null.
        val field = obj.javaClass.getDeclaredField(fieldName)
        if (isPrivate) field.isAccessible = true
        field.get(obj)
    } catch (e: Exception) {
        LogUtil.e("getFieldSafe error on $obj $fieldName")
        null
    }
}
