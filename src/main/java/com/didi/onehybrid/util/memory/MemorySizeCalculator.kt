/*
 * Computes a memory cache size in bytes once, at construction. The init block uses 1 when
 * DeviceUtils reports low memory. Otherwise getMaxSize takes a tenth of the app's memory class,
 * and it also returns 1 for a null context or a low-RAM device.
 */
package com.didi.onehybrid.util.memory

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import com.didi.onehybrid.util.DeviceUtils
import com.didi.onehybrid.util.log.LogUtil
import com.peltelin.driver.util.SystemHookUtil

/**
 * 计算 memoryCache 大小的工具类。
 */
class MemorySizeCalculator(private val context: Context?) {
    private val TAG = "MemorySizeCalculator"
    val memoryCacheSize: Int

    init {
        memoryCacheSize = if (DeviceUtils.isLowMemory()) {
            1
        } else {
            // For example, a memoryClass of 256 MB gives 268435456 bytes, and 0.1 of that rounds
            // to 26843546.
            getMaxSize(context, .1f, 0f)
        }
        LogUtil.d("MemorySizeCalculator", "memoryCacheSize ： " + memoryCacheSize)
    }

    private fun getMaxSize(
        context: Context?,
        maxSizeMultiplier: Float,
        lowMemoryMaxSizeMultiplier: Float
    ): Int {
        if (context == null) {
            return 1
        }
        val manager = SystemHookUtil.getSystemService(context, Context.ACTIVITY_SERVICE) as ActivityManager
        val smallMemory = manager.memoryClass * 1024 * 1024
        return if (isLowMemoryDevice(manager)) {
            1
        } else {
            // 系统真实大小 * 自定义百分比  = 缓存的大小
            Math.round(smallMemory * maxSizeMultiplier)
        }
    }

    /**
     * 判断是否是低内存手机
     *
     * @param activityManager 实例
     * @return true表示是
     */
    fun isLowMemoryDevice(activityManager: ActivityManager): Boolean {
        // Below KitKat the device always counts as low-RAM, so getMaxSize returns 1.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activityManager.isLowRamDevice
        } else true
    }

}
