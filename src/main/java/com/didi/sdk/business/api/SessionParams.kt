package com.didi.sdk.business.api

/** The signed-in session's request parameters: the token alone, or the token with the app and place. */
class SessionParams private constructor() {
    val tokenParams: Map<String, Any?>
        get() = mapOf("token" to AppInfo.getInstance().token)

    val baseParams: Map<String, Any?>
        get() = tokenParams + mapOf(
            "app_version" to AccessKeyProvider.getInstance().appVersion,
            "city_id" to LocationInfo.instance.cityId
        )

    companion object {
        @JvmField
        val instance = SessionParams()
    }
}
