/*
 * Sends server config requests through NetService from blocks passed to Schedulers.submitBlock.
 * doGetConfig builds a NetParam with fixed version and Android app and OS type, plus phone and
 * city id; doCallbackToApi runs a NetParam the caller already built.
 */
package com.didi.sdk.business.config.api

import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.CityManager
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetService
import com.didi.sdk.tools.utils.Schedulers
import com.didichuxing.foundation.rpc.annotation.ThreadType

class BizServerConfigBiz {

  companion object {

    private const val DEFAULT_CONFIG_VERSION = "0.1"

    private const val APP_TYPE_IOS = 1
    private const val APP_TYPE_ANDROID = 2

    /**
     * Only doGetConfig applies this; doCallbackToApi keeps whatever callback thread the given
     * param holds.
     */
    private val CALLBACK_THREAD_TYPE = ThreadType.WORKER

    /**
     * Lets Java call doGetConfig without a callback; doCallbackToApi has no such overload.
     */
    @JvmOverloads
    fun doGetConfig(
        baseUrl: String,
        apiName: String,
        callback: NetRequestCallback<String>? = null
    ) {
      Schedulers.submitBlock {
        // Phone and city id are read when the block runs, not when doGetConfig is called.
        val netParam = NetParam.Builder().let {
          it.baseUrl(baseUrl)
              .apiName(apiName)
              .add("version", DEFAULT_CONFIG_VERSION)
              .add("apptype", APP_TYPE_ANDROID)
              .add("ostype", APP_TYPE_ANDROID)
              .add("phone", AppInfo.getInstance().phone)
              .add("city_id", CityManager.getInstance().cityId)
              .callbackThreadType(CALLBACK_THREAD_TYPE)
              .build()
        }

        NetService.getInstance().execute(netParam, callback)
      }
    }

    fun doCallbackToApi(
        param: NetParam,
        callback: NetRequestCallback<String>? = null
    ) {
      Schedulers.submitBlock {
        NetService.getInstance().execute(param, callback)
      }

    }

  }
}
