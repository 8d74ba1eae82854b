/*
 * Keeps the latest dispatch detail in LiveData and can poll it on a loop through
 * Schedulers.sequencer. getPollDispatchDetailData stores the ID and scene, requests the detail,
 * and on each answer reposts loopDispatchDetailDataTask, which calls it again with the stored
 * values until stopPollDispatchDetail removes the task. getOnceDispatchDetailData writes the same
 * ID, scene and last-detail fields but schedules nothing, so it changes what the next poll tick
 * requests. requestDispatchArrived either shows a popup or closes the given activity and opens the
 * wait screen.
 */
package com.didi.sdk.business.core.dispatch

import com.didi.sdk.foundation.passport.PassportInfo
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.didi.sdk.business.api.ToastManager
import com.didi.sdk.business.core.dispatch.activity.DispatchWaitActivity
import com.didi.sdk.business.core.dispatch.model.DispatchArrivedResponse
import com.didi.sdk.business.core.dispatch.model.DispatchDetailResponse
import com.didi.sdk.business.core.dispatch.model.DispatchDmcData
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.tools.utils.Schedulers
import android.content.Intent
import com.google.gson.Gson

class DispatchViewModel : ViewModel() {

    private val _dispatchData = MutableLiveData<DispatchDetailResponse.Data>()
    val dispatchData: LiveData<DispatchDetailResponse.Data> = _dispatchData

    // 轮询参数
    private var delaySeconds: Long? = null
    /**
     * Read by the loop task on each tick; while it is null a tick does nothing.
     */
    private var dispatchID: String? = null
    private var scene: Int? = null
    /**
     * Last successful detail; its delaySeconds is the fallback delay when a request fails before
     * any delay was computed.
     */
    private var dispatchDetail: DispatchDetailResponse.Data? = null

    // 轮询任务
    private val loopDispatchDetailDataTask = Runnable {
        run {
            // Copied to a local so the null check holds even if the field changes.
            val id = dispatchID
            if (id != null) {
                // No action is passed here, so every repeated request uses a null action; only the
                // first call can carry one.
                getPollDispatchDetailData(id, scene)
            }
        }
    }

    /**
     * @description:轮询调度详情
     * @param: dispatchID 调度ID
     * @param: scene 场景
     */
    fun getPollDispatchDetailData(dispatchID: String, scene: Int?, action: Int? = null) {
        this.dispatchID = dispatchID
        PassportInfo.getInstance().dispatchId = dispatchID
        this.scene = scene
        DispatchRepository.requestDispatchDetail(dispatchID, scene, action,
            object : DispatchRepository.Callback {
                override fun onSuccess(data: Any?) {
                    (data as? DispatchDetailResponse)?.let {
                        // Only errno 0 with non-null data posts a value and schedules the next
                        // tick; any other answer posts nothing new, so the loop ends here.
                        if (it.errno == 0) {
                            if (it.data != null) {
                                // postValue can be called from any thread, unlike setValue.
                                _dispatchData.postValue(it.data)
                                dispatchDetail = it.data
                                // 轮询 倒计时
                                val seconds = it.data?.delaySeconds ?: 0
                                // For example, a server value of 5 gives toMillis(5000); a missing
                                // value gives toMillis(0).
                                delaySeconds = Schedulers.sequencer.toMillis(seconds * 1000L)
                                Schedulers.sequencer.postDelayed(loopDispatchDetailDataTask,
                                    delaySeconds)
                            }
                        }
                    }
                }

                override fun onFail(response: Any?) {
                    ToastManager.getInstance().show((response as? BaseNetResponse)?.errmsg)
                    // A failure always schedules a retry, reusing the last computed delay; only
                    // when none exists yet does it take the delay from dispatchDetail, or 0.
                    if (delaySeconds == null) {
                        val seconds = dispatchDetail?.delaySeconds ?: 0
                        delaySeconds = Schedulers.sequencer.toMillis(seconds * 1000L)
                    }
                    Schedulers.sequencer.postDelayed(loopDispatchDetailDataTask,
                        delaySeconds)
                }
            })
    }

    /**
     * @description:单次调度详情
     * @param: dispatchID 调度ID
     * @param: scene 场景
     */
    fun getOnceDispatchDetailData(dispatchID: String, scene: Int?, action: Int? = null) {
        this.dispatchID = dispatchID
        PassportInfo.getInstance().dispatchId = dispatchID
        this.scene = scene
        DispatchRepository.requestDispatchDetail(dispatchID, scene, action,
            object : DispatchRepository.Callback {
                override fun onSuccess(data: Any?) {
                    (data as? DispatchDetailResponse)?.let {
                        if (it.errno == 0) {
                            if (it.data != null) {
                                _dispatchData.postValue(it.data)
                                dispatchDetail = it.data
                            }
                        }
                    }
                }

                override fun onFail(response: Any?) {
                    ToastManager.getInstance().show((response as? BaseNetResponse)?.errmsg)
                }
            })
    }

    /**
     * @description: 调度司机到达目的地
     */
    fun requestDispatchArrived(
        dispatchID: String,
        context: FragmentActivity,
        popInfo: DispatchDmcData.PopInfo? = null
    ) {
        DispatchRepository.requestArrived(dispatchID, object :
            DispatchRepository.Callback {
            override fun onSuccess(data: Any?) {
                (data as? DispatchArrivedResponse)?.let {
                    val dialogInfo = it.data?.dialogInfo
                    // A dialog from the server takes precedence over errno; when one is shown
                    // there is no navigation.
                    if (dialogInfo != null) {
                        // 弹窗
                        DispatchPopup.Holder.instance.show(context, dialogInfo)
                    } else if (it.errno == 0) {
                        // 跳转调度等待页
                        context.finish()
                        val intent =
                            Intent(context, DispatchWaitActivity::class.java)
                        // The wait screen receives the ID under "dispatch_id" and, when given,
                        // popInfo as a Gson JSON string under "pop_info".
                        intent.putExtra("dispatch_id", dispatchID)
                        if (popInfo != null) {
                            intent.putExtra("pop_info", Gson().toJson(popInfo))
                        }
                        context.startActivity(intent)
                    }
                }
            }

            override fun onFail(response: Any?) {
                ToastManager.getInstance().show((response as? BaseNetResponse)?.errmsg)
            }
        })
    }

    /**
     * @description:停止轮询调度详情
     */
    fun stopPollDispatchDetail() {
        // Removes only a pending tick; a request already in flight still reposts the task when it
        // answers.
        Schedulers.sequencer.removeCallbacks(loopDispatchDetailDataTask)
    }
}
