/*
 * Sets up the business SDK at startup and gives it a reverse-geocode city provider whose polling
 * interval and retry limit come from a remote toggle. init builds an SdkConfig whose callback
 * reports online status, serving state and the provider, and the SDK calls back into it later.
 * Each interval or retry read queries ConfigCenter again, so toggle changes apply on the next
 * call. With the toggle off, or a parameter absent, getInt falls back to 20 minutes and 3 retries.
 */
package com.peltelin.driver.app.third.location

import android.app.Application
import com.didi.sdk.business.api.BusinessSdk
import com.didi.sdk.business.api.CityManager
import com.didi.sdk.business.api.ConfigCenter
import com.didi.sdk.business.api.SdkConfig
import com.didi.sdk.business.api.serving.ServingManager
import com.didi.sdk.business.core.carstatus.api.CarStatusService
import com.didi.sdk.foundation.protobuf.SourceType
import com.didi.sdk.tools.utils.Schedulers

object LocationInitHelper {

    // city-id update
    private const val DRIVER_UPDATE_CITY_ID_CONFIG = "hh_driver_update_city_id_config"   // 更新城市的 AB



    private const val PARAM_RETRY_COUNT = "retry_count"     // 重试次数
    private const val PARAM_TIME_INTERVAL = "time_interval" // 间隔时间

    /**
     * Stored in minutes, so getUpdateCityInterval multiplies it by 60000L before use.
     */
    private const val DEFAULT_CITY_ID_UPDATE_INTERVAL = 20                    // 默认城市上报 定时器间隔 20分钟
    private const val DEFAULT_MAX_RETRY_COUNT = 3                             // 默认城市上报 重试最大次数 3次

    /**
     * BusinessSdk 初始化
     */
    @JvmStatic
    fun init(app: Application) {
        val builder: SdkConfig.Builder = SdkConfig.Builder()
        BusinessSdk.getInstance().init(
            builder.setApplication(app)
                .setSourceType(SourceType.SourceTypeRalterix)
                .setAppName("gs")
                .setDebuggable(true)
                .setKeyName("driver_key")
                .setCallback(object : SdkConfig.Callback {
                    override fun getProvider(): SdkConfig.Callback.Provider = mCityUpdateProvider
                    // The SDK counts the driver as in service only while the car status reports
                    // online.
                    override fun isInService(): Boolean = CarStatusService.getInstance().isOnline()
                    override fun isServing(): Boolean = ServingManager.getInstance().isEnabled()
                })
                .build()
        )
    }

    @JvmStatic
    fun getUpdateCityInterval(): Long {
        val toggle = ConfigCenter.getInstance().getToggle(DRIVER_UPDATE_CITY_ID_CONFIG)
        if (!toggle.isEnabled()) {
            // The Long literal keeps the product a Long, so with the toggle off this gives 20 *
            // 60000 = 1,200,000 ms.
            return DEFAULT_CITY_ID_UPDATE_INTERVAL * 60000L
        }
        val toggleParams = toggle.getParams()
        // 分钟 -> 毫秒
        return toggleParams.getInt(PARAM_TIME_INTERVAL, DEFAULT_CITY_ID_UPDATE_INTERVAL) * 60000L
    }

    @JvmStatic
    fun getMaxRetryGeoCount(): Int {
        val toggle = ConfigCenter.getInstance().getToggle(DRIVER_UPDATE_CITY_ID_CONFIG)
        if (!toggle.isEnabled()) {
            return DEFAULT_MAX_RETRY_COUNT
        }
        val toggleParams = toggle.getParams()
        // A retry_count of 5 from the toggle gives 5; without the key it stays 3.
        return toggleParams.getInt(PARAM_RETRY_COUNT, DEFAULT_MAX_RETRY_COUNT)
    }

    private val mCityUpdateProvider = object : SdkConfig.Callback.Provider {
        // Reverse-geocode path, requested with GET since isPost returns false.
        override fun getPath(): String = "dGeoReverse/index"
        override fun isPost(): Boolean = false

        // getUpdateCityInterval() already returns milliseconds before it is passed to
        // Schedulers.pollingWithMinTimeMillis.
        override fun getUpdateInterval(): Long = Schedulers.pollingWithMinTimeMillis(getUpdateCityInterval())
        // Read from CityManager at each call, so the SDK always sees the current city id.
        override fun getCityId(): String = CityManager.getInstance().getCityId()
        override fun getMaxRetryCount(): Int = getMaxRetryGeoCount()
    }

}
