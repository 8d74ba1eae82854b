/*
 * Produces the executor settings. It reads them from the remote toggle named by SP_CONFIG_NAME,
 * writes them to private SharedPreferences of the same name, and reads them back. Every path falls
 * back to getDefaultConfig: a disabled toggle, a missing value or any exception. getConfigFromSp
 * gives only default values until saveConfig2Sp has written the file, so the save must run first.
 */
package com.didi.sdk.the_one_executors.config

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import androidx.core.content.edit
import com.didi.sdk.the_one_executors.log.TheOneLog
import com.didichuxing.apollo.sdk.ApolloSdk
import com.didichuxing.apollo.sdk.Toggle

internal object ConfigManager {

    const val SP_CONFIG_NAME = "the_one_executors_config"
    private const val KEY_CPU_CORE_OPT = "cpuCoreOpt"
    private const val KEY_IO_MAX_SIZE = "io_max_size"
    private const val KEY_CPU_CACHE_SIZE = "cpu_cache_size"
    private const val KEY_KEEP_ALIVE_TIME = "keep_alive_time"
    private const val KEY_TRACE = "trace"
    private const val KEY_CPU_P = "cpu_priority"
    private const val KEY_IO_P = "io_priority"
    private const val KEY_STRATEGY = "strategy"

    /**
     * Fallback values. Both readers repeat these same per-field defaults, so change them together.
     */
    fun getDefaultConfig() = ExecutorConfig(
        cpuCoreOpt = -1,
        ioMaxSize = 128,
        cpuCacheSize = 128,
        keepAliveTime = 15000,
        trace = false,
        cpuPriority = -1,
        ioPriority = -1,
        strategy = -1
    )

    fun getConfigFromApollo(): ExecutorConfig {
        try {
            val toggle: Toggle = ApolloSdk.getToggle(SP_CONFIG_NAME)
            // A disabled toggle ignores all params and yields the defaults.
            if (!toggle.isAllow) {
                return getDefaultConfig()
            }

            // Several remote parameter names here (ioMaxSize, cpuCacheSize, keepAliveTime,
            // cpuPriority, ioPriority) differ from the SharedPreferences keys, so renaming one
            // side does not rename the other.
            val params = toggle.params
            // trace arrives as an int: 0 gives false, and any other value, such as 1, gives true.
            return ExecutorConfig(
                cpuCoreOpt = params.get(KEY_CPU_CORE_OPT, -1),
                ioMaxSize = params.get("ioMaxSize", 128),
                cpuCacheSize = params.get("cpuCacheSize", 128),
                keepAliveTime = params.get("keepAliveTime", 15000L),
                trace = params.get(KEY_TRACE, 0) != 0,
                cpuPriority = params.get("cpuPriority", -1),
                ioPriority = params.get("ioPriority", -1),
                strategy = params.get(KEY_STRATEGY, -1)
            )

        } catch (e: Exception) {
            TheOneLog.error("Apollo getConfig error: ${e.message}")
            return getDefaultConfig()
        }
    }

    /**
     * Fetches the remote config, or the defaults on failure, and overwrites every stored key with
     * it.
     */
    fun saveConfig2Sp(context: Context) {
        val config = getConfigFromApollo()
        TheOneLog.info("save to sp : $config")

        // The KTX edit block applies without blocking by default. Reads in this process see the
        // new values at once, but the disk write may finish later.
        context.getSharedPreferences(SP_CONFIG_NAME, MODE_PRIVATE)
            .edit {
                putInt(KEY_CPU_CORE_OPT, config.cpuCoreOpt)
                putInt(KEY_IO_MAX_SIZE, config.ioMaxSize)
                putInt(KEY_CPU_CACHE_SIZE, config.cpuCacheSize)
                putLong(KEY_KEEP_ALIVE_TIME, config.keepAliveTime)
                putBoolean(KEY_TRACE, config.trace)
                putInt(KEY_CPU_P, config.cpuPriority)
                putInt(KEY_IO_P, config.ioPriority)
                putInt(KEY_STRATEGY, config.strategy)
            }
    }

    fun getConfigFromSp(context: Context): ExecutorConfig {
        try {
            val sp: SharedPreferences =
                    context.getSharedPreferences(SP_CONFIG_NAME, MODE_PRIVATE)
            // A missing key yields the same default as getDefaultConfig. A key stored with another
            // type throws ClassCastException, which is caught below.
            val config = ExecutorConfig(
                    cpuCoreOpt = sp.getInt(KEY_CPU_CORE_OPT, -1),
                    ioMaxSize = sp.getInt(KEY_IO_MAX_SIZE, 128),
                    cpuCacheSize = sp.getInt(KEY_CPU_CACHE_SIZE, 128),
                    keepAliveTime = sp.getLong(KEY_KEEP_ALIVE_TIME, 15000L),
                    trace = sp.getBoolean(KEY_TRACE, false),
                    cpuPriority = sp.getInt(KEY_CPU_P, -1),
                    ioPriority = sp.getInt(KEY_IO_P, -1),
                    strategy = sp.getInt(KEY_STRATEGY, -1)
            )
            TheOneLog.info("readFromSp: $config")
            return config
        } catch (e: Exception) {
            TheOneLog.error("getConfigSP failed ${e.message}")
        }
        // Reached only when reading threw.
        return ConfigManager.getDefaultConfig()
    }
}
