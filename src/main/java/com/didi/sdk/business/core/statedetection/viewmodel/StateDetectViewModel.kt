/*
 * Drives a state-detection screen through its status, detail data and shared-data LiveData.
 * startDetect arms a timeout through Schedulers and sends a request whose callback here only
 * reports failure. The detection result comes later through handlePush, which parses a JSON push
 * into a StateDetectBean, publishes it and cancels the timeout. Callers then move the status
 * between Loading, Success, Error and Timeout. Follow-up requests run on viewModelScope through
 * callable coroutine objects that receive this view model or the caller's callback.
 */
package com.didi.sdk.business.core.statedetection.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.didi.sdk.business.api.Logger
import com.didi.sdk.business.core.statedetection.data.CommonDataBean
import com.didi.sdk.business.core.statedetection.data.PushMessage2
import com.didi.sdk.business.core.statedetection.data.StateDetectBean
import com.didi.sdk.business.core.statedetection.data.StatusResult
import com.didi.sdk.business.core.statedetection.net.StateDetectNetRequest
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetCallback
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.Schedulers
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.launch

class StateDetectViewModel : ViewModel() {

    companion object {
        /**
         * 2 × 10 × 1000 = 20000 ms, the 20 seconds named in startDetect.
         */
        private const val TIME_OUT: Long = 2L * 10 * 1000
        private const val TAG = "StateDetectViewModel"
    }

    /**
     * The underscored fields are internal, so other code in the module can set them directly;
     * observers use the read-only properties.
     */
    internal val _stateDetectStatus = MutableLiveData<StatusResult>()
    val stateDetectStatus: LiveData<StatusResult>
        get() = _stateDetectStatus

    internal val _stateDetectData = MutableLiveData<StateDetectBean>()
    val stateDetectData: LiveData<StateDetectBean>
        get() = _stateDetectData

    internal val _stateDetectCommonData = MutableLiveData<CommonDataBean>()
    val stateDetectCommonData: LiveData<CommonDataBean>
        get() = _stateDetectCommonData

    /**
     * Fires only if handlePush has not removed it first, so the screen leaves its waiting state
     * with Timeout.
     */
    private val mTimeoutRunnable = Runnable {
        Logger.instance.debug(TAG, "mTimeoutRunnable")
        _stateDetectStatus.value = StatusResult.Timeout
    }

    fun startDetect() {
        //20s时间后无论如何，都显示出来
        Logger.instance.debug(TAG, "startDetect")
        // The timer is armed before the request, so a slow or silent backend still ends in
        // Timeout.
        Schedulers.postDelayed(mTimeoutRunnable, TIME_OUT)
        val request = StateDetectNetRequest()
        request.request(object : NetRequestCallback<BaseNetResponse> {
            override fun onReceiveResponse(url: String, response: BaseNetResponse?) {
                // An errno of 0 changes nothing here; the detection data is expected through
                // handlePush. Error leaves the timer armed, so Timeout can later replace it.
                if (response == null || response.errno != 0) {
                    _stateDetectStatus.value = StatusResult.Error
                }
            }

            override fun onReceiveError(url: String, response: BaseNetResponse?) {
                _stateDetectStatus.value = StatusResult.Error
            }

        })
    }

    fun startLoading() {
        //正在loading
        _stateDetectStatus.value = StatusResult.Loading
    }

    fun successStatus() {
        _stateDetectStatus.value = StatusResult.Success
    }

    fun handlePush(msg: String) {
        try {
            Logger.instance.debug(TAG, "handlePush msg: $msg")
            // The push carries featuresJson and itemsJson as nested JSON strings, each decoded a
            // second time into a list below.
            val message = Gson().fromJson(msg, PushMessage2::class.java)

            //大对象
            val typeFeatures =
                object : TypeToken<List<StateDetectBean.WeakInfo?>?>() {}.type
            val features: List<StateDetectBean.WeakInfo> =
                Gson().fromJson(message.featuresJson, typeFeatures)

            //公共变量
            val typeItems =
                object : TypeToken<List<CommonDataBean?>?>() {}.type
            val commonDataItems: List<CommonDataBean> =
                Gson().fromJson(message.itemsJson, typeItems)

            // copy on a default instance fills the fields by position (code, message, type,
            // features, level, tip, items, timeout), so this order must match StateDetectBean's
            // constructor.
            _stateDetectData.value = StateDetectBean().copy(
                message.code, message.message, message.type,
                features, message.level, message.tip, commonDataItems, message.timeout
            )
            Logger.instance.debug(TAG, "handlePush _stateDetectData.value:${_stateDetectData.value}")
            // Any parse exception jumps to the catch before this point, which keeps the timer
            // armed so Timeout still ends the wait.
            if (_stateDetectData.value != null) {
                //解析成功以后，就应该直接删除定时器
                Schedulers.removeCallbacks(mTimeoutRunnable)
                Logger.instance.debug(TAG, "handlePush removeTimeoutRunnable")
            }
        } catch (e: Exception) {
            Logger.instance.debug(TAG, "parse error")
            e.printStackTrace()
        }
    }

    fun requestCyborgOrderAndHotMapRecommend(needRequest: Boolean) {
        Logger.instance.debug(
            TAG,
            "requestCyborgOrderAndHotMapRecommend needRequest:$needRequest"
        )
        if (needRequest) {
            //如果值为true，那么需要再次发起请求去拿这个接口的数据
            viewModelScope.launch {
                // supervisorScope keeps one failing child from cancelling its siblings; the
                // coroutine object is invoked with that scope.
                supervisorScope { RequestCyborgOrderAndHotMapCoroutine(this@StateDetectViewModel)(this) }
            }
        } else {
            // Without a new request, Success is set only when push data has already arrived;
            // otherwise the status stays as it was.
            if (_stateDetectData.value != null) {
                _stateDetectStatus.value = StatusResult.Success
            }
        }
    }

    fun requestUpdateDriverFeature(
        updateFeature: List<StateDetectBean.WeakInfo.DriverFeature>?,
        callback: NetCallback<BaseNetResponse>
    ) {
        // A null feature list is passed on as an empty list.
        viewModelScope.launch { UpdateDriverFeatureCoroutine(updateFeature.orEmpty(), callback)(this) }
    }
}
