/*
 * Implements the dispatch service contract, registered as its provider through the
 * service-provider annotation: it launches and closes the dispatch screens, forwards accept and
 * end requests to DispatchRepository, and listens for dispatch pushes. The push path is the
 * stateful part. Each handled push announces its text, stores the push's dispatch id in
 * PassportInfo and refreshes the home page. The next push reads that stored id to decide whether
 * an ACCEPT push must first wait for a detail fetch. registerDispatchDMCListener must run before
 * any push is handled.
 */
package com.didi.sdk.business.core.dispatch.impl

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.didi.nav.sdk.driver.utils.DriverNaviUtils
import com.didi.sdk.business.api.ActivityTracker
import com.didi.sdk.business.api.ColorResolver
import com.didi.sdk.business.api.push.DmcDiPushListener
import com.didi.sdk.business.api.push.MessageServiceProxy
import com.didi.sdk.business.api.push.model.DmcMsg
import com.didi.sdk.business.core.dispatch.DispatchRepository
import com.didi.sdk.business.core.dispatch.R
import com.didi.sdk.business.core.dispatch.activity.DispatchNaviActivity
import com.didi.sdk.business.core.dispatch.activity.DispatchWaitActivity
import com.didi.sdk.business.core.dispatch.api.DispatchRequest
import com.didi.sdk.business.core.dispatch.model.DispatchDetailResponse
import com.didi.sdk.business.core.dispatch.model.DispatchDmcData
import com.didi.sdk.business.core.dispatch.util.DispatchOmegaUtil
import com.didi.sdk.business.core.home.api.DispatchBusinessServiceProvider
import com.didi.sdk.business.core.home.api.DispatchInterfaceModel
import com.didi.sdk.business.core.home.api.HomePageApiProxy
import com.didi.sdk.foundation.passport.PassportInfo
import com.didichuxing.foundation.spi.annotation.ServiceProvider

@ServiceProvider(DispatchBusinessServiceProvider::class)
class DispatchBusinessServiceProviderImpl : DispatchBusinessServiceProvider {

    val TAG = "DispatchBusinessService -> "

    override fun startDispatchNaviActivity(naviActivityData: DispatchInterfaceModel.DispatchNaviActivityModel) {

        // A true result from interceptNavigation means the navigation was taken over elsewhere, so
        // no activity is started.
        val finish = DriverNaviUtils.interceptNavigation(naviActivityData.context, naviActivityData
                .endPoint, naviActivityData.endPointPoiName, false)
        if (finish) {
            return
        }
        val intent = Intent(naviActivityData.context, DispatchNaviActivity::class.java)
        // Each model field is copied into its own extra; dispatch_id uses the same key as
        // startDispatchWaitActivity.
        intent.putExtra("start_point", naviActivityData.startPoint)
        intent.putExtra("end_point", naviActivityData.endPoint)
        intent.putExtra("end_point_poiid", naviActivityData.endPointPoiId)
        intent.putExtra("end_point_poiname", naviActivityData.endPointPoiName)
        intent.putExtra("driver_info", naviActivityData.driverInfo)
        intent.putExtra("city_id", naviActivityData.cityId)
        intent.putExtra("isMultiRoute", naviActivityData.multiRoute)
        intent.putExtra("dispatch_id", naviActivityData.dispatchId)
        naviActivityData.context.startActivity(intent)
    }

    override fun startDispatchWaitActivity(dispatchId: String?, context: Context?) {
        // Only the dispatch id travels with this intent.
        val intent = Intent(context, DispatchWaitActivity::class.java)
        intent.putExtra("dispatch_id", dispatchId)
        context?.startActivity(intent)
    }

    override fun requestDispatchAccept(dispatchID: String, callBack: DispatchBusinessServiceProvider.Callback?) {
        // The shared request result is set to in-progress before the repository call starts.
        DispatchRequest.updateRequestResult(DispatchRequest.RequestResult.REQUEST_ING.value)
        DispatchRepository.acceptDispatch(dispatchID, object : DispatchRepository.Callback {
            override fun onSuccess(data: Any?) {
                // The caller's callback runs before the result is updated, so inside it the shared
                // result still reads in-progress.
                callBack?.onSuccess(data)
                DispatchRequest.updateRequestResult(DispatchRequest.RequestResult.REQUEST_SUCCESS.value)
            }

            override fun onFail(response: Any?) {
                callBack?.onFail(response)
                DispatchRequest.updateRequestResult(DispatchRequest.RequestResult.REQUEST_FAIL.value)
            }
        })
    }

    /**
     * Unlike the accept request, this one leaves DispatchRequest's shared result untouched and
     * only forwards the outcome.
     */
    override fun requestDispatchEnd(dispatchID: String, eventType: Int, callBack: DispatchBusinessServiceProvider.Callback?) {
        val endCallback = object : DispatchRepository.Callback {
            override fun onSuccess(data: Any?) {
                callBack?.onSuccess(data)
            }

            override fun onFail(response: Any?) {
                callBack?.onFail(response)
            }
        }
        DispatchRepository.endDispatch(dispatchID, eventType,
                 endCallback)
    }

    // 注册派单的DMC监听
    private var listener: DmcDiPushListener<DispatchDmcData.Data>? = null
    override fun registerDispatchDMCListener() {
        // The listener is built once and kept in the field, so later registrations and the
        // unregister call use the same instance.
        if (listener == null) {
             listener = object : DmcDiPushListener<DispatchDmcData.Data> {
                override fun onReceived(dmcMsg: DmcMsg<DispatchDmcData.Data>) {
                    // This id is written by handleDispatchPush, so it holds the dispatch id of the
                    // last handled push, or null if that push carried none.
                    val currentDispatchId = PassportInfo.getInstance().dispatchId
                    // With no stored id, every push is handled at once, whatever its status.
                    if (!TextUtils.isEmpty(currentDispatchId)) {
                        // 在派单中,收到新单分配，先去请求接口
                        if (dmcMsg.data.status == DispatchDetailResponse.DispatchTaskStatus.ACCEPT.value) {
                            // For an ACCEPT push during an active dispatch, the detail fetch
                            // finishes before the push is announced; DispatchDmcCallback drops
                            // the push while that dispatch is still going, else handles it, and
                            // reports it either way.
                            DispatchRepository.fetchDispatchDetail(currentDispatchId, null, null,
                                    DispatchDmcCallback(this@DispatchBusinessServiceProviderImpl, dmcMsg, currentDispatchId))
                            // The callback reports this push, so the report below is skipped.
                            return
                        } else {
                            // A push with any status other than ACCEPT is handled at once even
                            // while a dispatch is stored.
                            handleDispatchPush(dmcMsg)
                        }
                    } else {
                        handleDispatchPush(dmcMsg)
                    }
                    (DispatchOmegaUtil.report(dmcMsg.data
                            .dispatchId, dmcMsg.data.status,
                            0, currentDispatchId, null))
                }

                override fun getTargetMsgTypes(): IntArray {
                    // The listener asks for this single message type only.
                    return intArrayOf(991002)
                }
            }
            MessageServiceProxy.getInstance().registerListener(listener)
        } else {
            // An existing listener is registered again without being rebuilt.
            MessageServiceProxy.getInstance().registerListener(listener)
        }
    }

    private fun handleDispatchPush(dmcMsg: DmcMsg<DispatchDmcData.Data>){
        val dmcData = dmcMsg.data
        // The play list holds an optional sound resource followed by the broadcast text, in that
        // order.
        val types = ArrayList<Any>()
        // Nothing is announced when the push has no data, no broadcast or empty text, but the id
        // update and refresh below still run.
        if (!TextUtils.isEmpty(dmcData?.broadcast?.text)) {
            if (dmcData?.status == DispatchDetailResponse.DispatchTaskStatus.ACCEPT.value) {
                // Only an ACCEPT push gets the chime, placed ahead of the text.
                types.add(R.raw.hh_sound_tips_dingding)
            }
            dmcData?.broadcast?.text?.let { types.add(it) }
            val priority = dmcData?.broadcast?.level
            // level is clamped to 1..5 and passed zero-based
            if (null != priority) {
                // Worked values: level 0 plays at 0, level 3 at 2, level 7 at 4.
                when {
                    priority < 1 -> ColorResolver.getInstance().playWithLevel(types, 0)
                    priority > 5 -> ColorResolver.getInstance().playWithLevel(types, 4)
                    else -> ColorResolver.getInstance().playWithLevel(types, priority - 1)
                }
            } else {
                // Without a level, the list is played through the call that takes no level.
                ColorResolver.getInstance().play(types)
            }

        }

        // The push's dispatch id becomes the stored id even when nothing was announced; a null id
        // clears it, so the next ACCEPT push is handled without a detail fetch.
        PassportInfo.getInstance().dispatchId = dmcData?.dispatchId
        // The home page is refreshed after the id is stored.
        HomePageApiProxy.getInstance().refresh()
    }

    /** The cached dispatch is over: the push's task is taken as it comes. */
    fun clearCachedDispatch(dmcMsg: DmcMsg<DispatchDmcData.Data>) {
        handleDispatchPush(dmcMsg)
    }

    override fun unRegisterDispatchDMCListener() {
        // Nothing happens if no listener was ever registered; the field is kept, so a later
        // registration reuses it.
        listener?.let { MessageServiceProxy.getInstance().unregisterListener(it) }
    }

    override fun destroyDispatchModuleActivity() {
        val activityStack = ActivityTracker.getInstance().getActivityStack()
        if (activityStack != null && activityStack.size > 0) {
            for (activity in activityStack) {
                // The check compares exact classes, so only these two activity types are finished.
                if (activity.javaClass == DispatchNaviActivity::class.java || activity.javaClass == DispatchWaitActivity::class.java) {
                    activity.finish()
                }
            }
        }
    }

}
