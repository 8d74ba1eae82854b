/*
 * Fetches the carpool route plan for a trip and keeps the latest valid result in a list shared by
 * all instances. getRoutePlan stores the trip id and listener, then getRouteList sends the network
 * query while a loading indicator shows. A valid response overwrites the shared list and reaches
 * the listener; an invalid one or an error opens a dialog whose retry button repeats the query
 * with the same stored trip id and listener.
 */
package com.peltelin.driver.order_serving.carpool.util

import android.app.Activity
import com.didi.sdk.business.api.ApiNavigator
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.Logger
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetCallback
import com.didi.sdk.tools.utils.StringUtil
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.carpool.model.NRoutePlanData
import com.peltelin.driver.order_serving.carpool.model.QueryRoutePlanningResponse
import com.peltelin.driver.order_serving.serving.request.OrderRequester
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import kotlin.jvm.JvmStatic

class RoutePlanUtil {
    
    companion object {
        const val TAG = "RoutePlanUtil =>"
        /**
         * Shared by every instance; it starts as an empty list and changes only through
         * updateRoutePlanData.
         */
        private var routeList: List<NRoutePlanData>? = ArrayList()
        
        @JvmStatic
        @Synchronized
        fun queryRoutePlanData(): List<NRoutePlanData>? {
            return routeList
        }
        
        @JvmStatic
        fun updateRoutePlanData(routePlanDatas: List<NRoutePlanData>?) {
            routeList = routePlanDatas
        }
    }
    
    /**
     * Both fields are set by getRoutePlan and read again on each retry.
     */
    private var routePlanListener: RoutePlanListener? = null
    private var travelId: String? = null
    
    interface RoutePlanListener {
        fun success(list: List<NRoutePlanData>?)
    }
    
    fun getRoutePlan(context: Activity, travelId: String?, listener: RoutePlanListener?) {
        this.travelId = travelId
        this.routePlanListener = listener
        getRouteList(context)
    }
    
    private fun getRouteList(activity: Activity) {
        val request = RoutePlanRequest()
        // An empty trip id stops here, before any loading indicator appears, and the listener is
        // never called.
        if (StringUtil.isEmpty(travelId)) {
            Logger.getInstance().info(TAG, "travelId == null")
            return
        }
        ApiNavigator.getInstance().showLoading()
        
        val callback = object : NetCallback<QueryRoutePlanningResponse> {
            override fun onReceiveResponse(tag: String?, response: QueryRoutePlanningResponse?) {
                ApiNavigator.getInstance().hideLoading()
                // The loading indicator is hidden first, so a cancelled request still clears it
                // but neither updates the list nor opens the retry dialog.
                if (request.isCancelled) {
                    return
                }
                request.release()
                if (isValidRouteList(response)) {
                    val routePlanDatas = response?.data?.routeList
                    // The shared list is updated before the listener runs, so the listener sees
                    // the same data through queryRoutePlanData.
                    updateRoutePlanData(routePlanDatas)
                    routePlanListener?.success(routePlanDatas)
                    Logger.getInstance().info(TAG, "routePlan size = ${routePlanDatas?.size}")
                } else {
                    showRetryDialog(activity)
                }
            }
            
            override fun onReceiveError(tag: String?, response: BaseNetResponse?) {
                ApiNavigator.getInstance().hideLoading()
                Logger.getInstance().info(TAG, "RoutePlanUtil onReceiveError： errno = ${response?.errno}， errmsg = ${response?.errmsg}")
                if (request.isCancelled) {
                    return
                }
                request.release()
                showRetryDialog(activity)
            }
        }
        request.setCallback(callback)
        val requester = OrderRequester()
        requester.queryRoutePlanning(travelId!!, callback)
    }
    
    /**
     * The checks run in order: the list must be non-empty, errno must be 0, and the first entry's
     * oid must match a cached order. For example, a non-empty list with errno 5 returns false.
     * Only the first entry's oid is checked.
     */
    private fun isValidRouteList(response: QueryRoutePlanningResponse?): Boolean {
        val routeList = response?.data?.routeList
        if (routeList.isNullOrEmpty()) {
            Logger.getInstance().info(TAG, "onReceiveResponse：routeList is null")
            return false
        } else if (response!!.errno != 0) {
            Logger.getInstance().info(TAG, "onReceiveResponse：errno = ${response.errno}， errmsg = ${response.errmsg}")
            return false
        } else {
            val order = OrderCache.getInstance().getOrderById(
                routeList.first().oid
            )
            if (order == null) {
                Logger.getInstance().info(TAG, "onReceiveResponse：routeList not same oid")
                return false
            }
        }
        return true
    }
    
    private fun showRetryDialog(activity: Activity) {
        // The dialog cannot be cancelled, so it closes only through its single button.
        val dialogInfo = DialogServiceProvider.DialogInfo.Builder()
            .setTitle(activity.getString(R.string.hh_travel_route_plan_fail_dialog_title))
            .setContent(activity.getString(R.string.hh_travel_route_plan_fail_dialog_content))
            .setCancelable(false)
            .setButton(
                DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                    .setText(activity.getString(R.string.retry))
                    .setDismissOnClick(true)
                    .setButtonType(1)
                    .build()
            )
            .build()
        ApiNavigator.getInstance().showDialog(activity, dialogInfo) { buttonId, _, _ ->
            // button type 1 is the retry button set above
            if (buttonId == 1) {
                // The retry runs the whole query again, including the loading indicator and, on a
                // new failure, another dialog.
                getRouteList(activity)
            }
        }
    }
}
