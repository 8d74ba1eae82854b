/*
 * Holds the state behind a paged order list: filter, sort and address picks, page number, session
 * id, and LiveData for the rows, a numeric refresh state and the two address pickers. Callers set
 * picks and then start a refresh through an auto refresh method, or ask for the next page with
 * operateType 2. Each request builds its params in a viewModelScope coroutine and passes them,
 * with a callback object, to SFCHomeBiz. The two handle methods take the outcome, clear
 * isRefreshing, set refreshState and rebuild the rows through generalPageOrderList.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.didi.sdk.business.api.ApiNavigator
import com.didi.sdk.business.api.ToastManager
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.home.api.SFCHomeBiz
import com.didi.sdk.business.core.sfc.home.model.Address
import com.didi.sdk.business.core.sfc.home.model.ParentAddress
import com.didi.sdk.business.core.sfc.home.model.SFCEvents
import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.business.core.sfc.home.model.SelectItem
import com.didi.sdk.business.core.sfc.home.model.SortItem
import com.didi.sdk.business.core.sfc.home.model.uimodel.ListType.EmptyItem
import com.didi.sdk.business.core.sfc.home.model.uimodel.ListType.NoMore
import com.didi.sdk.business.core.sfc.home.model.uimodel.ListType.OrderItem
import com.didi.sdk.business.core.sfc.home.util.SFCHomeInfoManager
import com.didi.sdk.business.core.sfc.util.LocationUtils
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.utils.ktx.ResourceUtils
import com.google.gson.Gson
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class SFCMatchOrderListViewModel : ViewModel() {

    // 私有的可变 LiveData
    private val _orderList = MutableLiveData<List<Any>>()
    // 公开的不可变 LiveData
    val orderList: LiveData<List<Any>> = _orderList

    /**
     * Values set in this class: 1 refresh started, 2 or 3 refresh done with or without more pages,
     * 4 refresh failed or location unavailable, 5 or 6 next page done with or without more pages,
     * 7 next page failed.
     */
    private val _refreshState = MutableLiveData<Int>()
    val refreshState: LiveData<Int> = _refreshState

    internal val _businessAreaList = MutableLiveData<List<ParentAddress>>()
    val businessAreaList: LiveData<List<ParentAddress>> = _businessAreaList

    internal val _destCountyList = MutableLiveData<List<Address>>()
    val destCountyList: LiveData<List<Address>> = _destCountyList

    var selectItem: SelectItem? = null // 选中的筛选类型
    var sortItem: SortItem? = null // 选中的排序类型

    var cityAddress: Address? = null // 选中的具体城市

    var businessAreaAddress: Address? = null // 选中的营运地

    var desCountyAddress: Address? = null // 选中的目的地

    /**
     * Zero-based index sent as page_num. It is reset on refresh, raised by one for each next page
     * and lowered again when that page fails.
     */
    var pageNum = 0

    var tabId: Int? = null // 当前Tab ID

    /**
     * Sent as session_id and kept across next-page requests, so the pages of one refresh share it.
     */
    var sessionId: Long? = null

    /**
     * Blocks the auto refresh methods from starting a second refresh. It is set only for
     * operateType 1 and cleared by both handle methods.
     */
    internal var isRefreshing = false // 刷新中标识

    private var emptyOrderTip = ResourceUtils.getString(R.string.hh_sfc_empty_order)

    /**
     * Decided only when a refresh builds the rows; next-page builds keep the last value, so after
     * an empty refresh no NoMore row is added until a later refresh returns orders.
     */
    private var emptyOrder = true // 列表为空，不显示底部”没有更多“

    fun isEmptyOrder(): Boolean = emptyOrder

    /** The business area picked (its place within a parent area). */
    fun setChildAddress(address: Address) {
        businessAreaAddress = address
    }

    fun setCountyAddress(address: Address) {
        desCountyAddress = address
    }

    /** The list asked again for the picks, as autoRefreshBusinessOrderList. */
    fun refresh() = autoRefreshBusinessOrderList()

    /**
     * 获取营运地列表并弹出选择弹窗
     */
    fun getAndShowBusinessArea() {
        ApiNavigator.getInstance().showLoading()
        viewModelScope.launch {
            val params = mutableMapOf<String, Any?>()
            // With no cached location the request still goes out, only without lat and lng, after
            // asking for a fresh fix.
            SFCHomeInfoManager.getLastLocation()?.let {
                params["lat"] = it.lat
                params["lng"] = it.lng
            } ?: run {
                // 如果有一次获取不到先触发下地图SDK
                SFCHomeInfoManager.requestLocation()
            }
            SFCHomeBiz.getBusinessArea(params, BusinessAreaCallback(this@SFCMatchOrderListViewModel))
        }
    }


    /**
     * 获取目的地列表并弹出选择弹窗
     */
    fun getAndShowDestCountyInfo() {
        // A null, non-numeric or negative id counts as unpicked, since a failed parse falls back
        // to -1; no request is made then.
        if (businessAreaAddress == null || (businessAreaAddress?.id?.toLongOrNull() ?: -1L) < 0L) {
            ToastManager.getInstance().showToast(ResourceUtils.getString(R.string.hh_sfc_please_select_city_tip))
            return
        }
        ApiNavigator.getInstance().showLoading()
        viewModelScope.launch {
            val params = businessAreaAddress?.id?.toIntOrNull() ?: 0.toInt()
            SFCHomeBiz.getDestCountyInfo(params, DestCountyCallback(this@SFCMatchOrderListViewModel))
        }
    }

    /**
     * 调用抢单接口
     */
    fun checkStriveOrder(oid: String, checkResultBlock: (Boolean) -> Unit) {
        ApiNavigator.getInstance().showLoading()
        // Loading is shown before the CheckStriveOrderCoroutine block is launched with the order
        // id and the result callback.
        viewModelScope.launch(block = CheckStriveOrderCoroutine(oid, checkResultBlock))
    }

    fun autoRefreshBusinessOrderList() {
        if (isRefreshing) return
        // 需要先做个标识改为刷新中
        _refreshState.value = 1
        getBusinessOrderList(1)
    }

    fun autoRefreshSfcOrderList(travelId: String) {
        if (isRefreshing) return
        // 需要先做个标识改为刷新中
        _refreshState.value = 1
        getSfcOrderList(travelId, 1)
    }

    /**
     * 获取商运务订单列表
     */
    fun getBusinessOrderList(operateType: Int) {
        // Only a refresh checks location and sets isRefreshing; next-page requests skip both.
        if (operateType == 1) {
            // 先校验定位与定位权限
            if (!LocationUtils.hasLocationPermission() || !LocationUtils.isLocationEnabled()) {
                // isRefreshing stays false on this path, so a later refresh is not blocked.
                EventBus.getDefault().post(SFCEvents.NoPermissionEvent())
                // 需要先做个标识改为没有权限
                _refreshState.value = 4
                return
            }
            isRefreshing = true
            SFCHomeInfoManager.requestLocation()
        }
        viewModelScope.launch {
            // Runs before the filter keys are added because it sets page_num and session_id from
            // operateType.
            val params = constructCommonRequestParams(operateType)
            SFCHomeInfoManager.getLastLocation()?.let {
                params["lat"] = it.lat
                params["lng"] = it.lng
            }
            tabId?.let {
                params["tab_id"] = it
            }
            // Each pick is sent as its Gson JSON under the key shown and left out when null.
            businessAreaAddress?.let {
                params["city_select"] = Gson().toJson(it)
            }
            cityAddress?.let {
                params["county_select"] = Gson().toJson(it)
            }
            desCountyAddress?.let {
                params["popular_select"] = Gson().toJson(it)
            }
            sortItem?.let {
                params["sort_select"] = it.value
            }
            selectItem?.let {
                params["type_select"] = it.value
            }

            SFCHomeBiz.getBusinessOrderList(params, OrderListCallback(this@SFCMatchOrderListViewModel, operateType))
        }
    }

    /**
     * 获取推荐运务列表
     */
    fun getSfcOrderList(travelId: String, operateType: Int) {
        // No location check and no address picks here, only sort, type and travel_id.
        if (operateType == 1) {
            isRefreshing = true
        }
        viewModelScope.launch {
            val params = constructCommonRequestParams(operateType)
            sortItem?.let {
                params["sort_select"] = it.value
            }
            selectItem?.let {
                params["type_select"] = it.value
            }
            params["travel_id"] = travelId

            SFCHomeBiz.getSfcOrderList(params, SfcOrderCallback(this@SFCMatchOrderListViewModel, operateType))
        }
    }

    /**
     * 处理订单列表接口的响应
     */
    internal fun handleOrderListReceiveResponse(
        operateType: Int,
        response: SFCOrderResponse?
    ) {
        // Cleared first so a new refresh can start whatever the outcome. LiveData.value is
        // assigned directly, so this must run on the main thread.
        isRefreshing = false
        if (response != null && response.errno == 0) {
            val data = response.data
            val serverList = data?.dataList
            val refresh = (operateType == 1)
            // Example: a refresh with two cards and hasMore false gives [OrderItem, OrderItem,
            // NoMore] and state 3.
            _orderList.value = generalPageOrderList(serverList, refresh, data?.hasMore)
            if (operateType == 1) {
                _refreshState.value = if (data?.hasMore == true)
                    2
                else 3
            } else {
                _refreshState.value = if (data?.hasMore == true)
                    5
                else 6
            }
        } else {
            if (operateType == 1) {
                _refreshState.value = 4
                ToastManager.getInstance().showToast(R.string.hh_sfc_home_refresh_fail)
            } else {
                // Undoes the increment from constructCommonRequestParams, so the next attempt asks
                // for the same page; other non-refresh types leave pageNum alone.
                if (operateType == 2) pageNum--
                _refreshState.value = 7
                ToastManager.getInstance().showToast(R.string.hh_sfc_home_load_more_fail)
            }
            // 失败场景也要置空列表
            if (operateType == 1) {
                // A failed refresh replaces the old orders with the empty item and sets
                // emptyOrder.
                _orderList.value = generalPageOrderList(null, true)
            }
        }
    }

    /**
     * 处理订单列表接口的失败响应
     */
    internal fun handleOrderListResponseError(operateType: Int, response: BaseNetResponse?) {
        isRefreshing = false
        // An empty errmsg falls back to the refresh-fail text, even for a failed next page.
        val msg = if (StringUtils.isEmpty(response?.errmsg)) ResourceUtils.getString(R.string.hh_sfc_home_refresh_fail)
        else response?.errmsg
        if (operateType == 1) {
            _refreshState.value = 4
            ToastManager.getInstance().showToast(msg)
        } else {
            if (operateType == 2) pageNum--
            _refreshState.value = 7
            ToastManager.getInstance().showToast(msg)
        }
        // 失败场景也要置空列表
        if (operateType == 1) {
            _orderList.value = generalPageOrderList(null, true)
        }
    }


    /**
     * 请求公共参数：页码与会话ID
     */
    private fun constructCommonRequestParams(operateType: Int): MutableMap<String, Any?> {
        // Example: a refresh at time T gives page 0 and session T, and two next pages give pages 1
        // and 2, still with session T. Any operateType other than 1 or 2 leaves pageNum as it is.
        if (sessionId == null || operateType == 1) {
            sessionId = System.currentTimeMillis()
        }
        when (operateType) {
            1 -> {
                pageNum = 0
            }

            2 -> {
                pageNum++
            }
        }
        return mutableMapOf("page_num" to pageNum,
                            "session_id" to sessionId)
    }

    /**
     * 构造空订单与详情列表数据
     */
    private fun generalPageOrderList(serverList: List<SFCOrderResponse.PassengerCard>?, refresh: Boolean, hasMore: Boolean? = null) : List<Any>{
        val tmpList: MutableList<Any> = mutableListOf()
        // Example for a next page: current rows [O1, O2] and server [O3] with hasMore false give
        // [O1, O2, O3, NoMore].
        val tmpServerList = serverList?.map { OrderItem(it) }
        if (refresh) {
            // 如果接口列表为空也要显示空状态
            if (tmpServerList.isNullOrEmpty()) {
                emptyOrder = true
                tmpList.add(EmptyItem(emptyOrderTip,
                                      R.drawable.hh_sfc_icon_empty,
                                      ResourceUtils.getString(R.string.hh_sfc_refresh_order))
                )
            } else {
                emptyOrder = false
                tmpList.addAll(tmpServerList)
            }
        } else {
            // Only OrderItem rows are carried over, so an earlier EmptyItem or NoMore row is
            // dropped before the new page is appended.
            val currentList = _orderList.value?.filterIsInstance<OrderItem>()
            if (!currentList.isNullOrEmpty()) {
                tmpList.addAll(currentList)
            }
            if (!tmpServerList.isNullOrEmpty()) {
                tmpList.addAll(tmpServerList)
            }
        }
        // A null hasMore, as on the failure paths, adds no NoMore row.
        if (!emptyOrder && hasMore == false) {
            tmpList.add(NoMore())
        }

        return tmpList
    }

    /**
     * The tip takes effect only when the next empty refresh is built. Empty input restores the
     * default string.
     */
    fun setEmptyOrderTip(tip: String) {
        if (!StringUtils.isEmpty(tip)) {
            emptyOrderTip = tip
        } else {
            emptyOrderTip = ResourceUtils.getString(R.string.hh_sfc_empty_order)
        }
    }
}
