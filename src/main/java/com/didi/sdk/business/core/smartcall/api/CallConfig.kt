package com.didi.sdk.business.core.smartcall.api

import com.didi.sdk.business.api.ConfigServiceProvider
import com.didichuxing.foundation.spi.annotation.ServiceProvider

/**
 * The security call's settings from the app's remote config: the play priority of each call type's
 * prompts (entry `smart_call_sound_type`, call type to priority). A type it doesn't name has none,
 * and the call view plays it at its default.
 */
class CallConfig private constructor() {

    @Volatile
    private var soundTypes: Map<Int, Int> = emptyMap()

    fun getSoundType(type: Int?): Int? = type?.let { soundTypes[it] }

    /** Takes the sound types from each fetched config. */
    @ServiceProvider(value = [ConfigServiceProvider.Config.Receiver::class])
    class Receiver : ConfigServiceProvider.Config.Receiver {
        override fun onReceive(config: ConfigServiceProvider.Config) {
            val entry = config.get(KEY, Map::class.java) ?: return
            val types = HashMap<Int, Int>()
            for ((key, value) in entry) {
                val type = key.toString().toIntOrNull()
                if (type != null && value is Number) {
                    types[type] = value.toInt()
                }
            }
            instance.soundTypes = types
        }
    }

    companion object {
        private const val KEY = "smart_call_sound_type"

        @JvmStatic
        val instance = CallConfig()
    }
}
