package com.didi.sdk.foundation.permission

/**
 * The permission texts from the app's resources.
 */
object PermissionResources {
    @JvmStatic
    fun getString(id: Int): String = id.getAsString()
}
