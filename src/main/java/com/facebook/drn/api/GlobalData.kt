package com.facebook.drn.api

/**
 * Values of the device the React container reads, set once by the engine at its start.
 */
object GlobalData {
    @Volatile
    private var androidId: String = ""

    @JvmStatic
    fun setAndroidId(id: String?) {
        androidId = id.orEmpty()
    }

    @JvmStatic
    fun getAndroidId(): String = androidId
}
