/*
 * Holds the home screen's state. Index data, trips and activity data are merged into one ordered
 * header list, which is published through headListLiveData along with an error-view flag and the
 * tab list. handleIndexResponse stores the index data, rebuilds the list and then triggers the
 * trip and activity requests. refreshOtherHeadList does nothing until sfcIndex is non-null, so the
 * index must load first. All requests run in viewModelScope, so they end with this ViewModel.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.didi.sdk.business.api.ApiNavigator
import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.business.core.sfc.home.api.SFCHomeBiz
import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse
import com.didi.sdk.business.core.sfc.home.model.TabItem
import com.didi.sdk.business.core.sfc.home.model.uimodel.HeadListModel
import com.didi.sdk.business.core.sfc.home.model.uimodel.ListType
import com.didi.sdk.business.core.sfc.home.util.SFCHomeInfoManager
import kotlinx.coroutines.launch

/** SFC首页ViewModel */
class SFCHomeViewModel : ViewModel() {

    internal val headListModel = HeadListModel()
    private val _headListLiveData = MutableLiveData<List<Any>>()
    /**
     * The cast hands observers a read-only view, and only this class posts values.
     */
    val headListLiveData = _headListLiveData as LiveData<List<Any>>

    // 首页接口失败时, 显示异常页面
    internal val _showNetErrorView = MutableLiveData<Boolean>(false)
    val showNetErrorView = _showNetErrorView as LiveData<Boolean>

    // 保存底部列表项变量
    private val _tabList = MutableLiveData<List<TabItem>?>()
    val tabList = _tabList as LiveData<List<TabItem>?>

    /** 刷新行程列表 */
    fun refreshTravelList() {
        getTravelList()
    }

    /** 刷新首页接口(这个接口失败时显示异常页) */
    fun refreshSfcIndex() {
        getSfcIndex()
    }

    /** 刷新其他HeadList内的数据 */
    fun refreshOtherHeadList() {
        // 首页接口返回数据, 才请求其他接口, 并生成HeadList内的数据
        if (!sfcIndexLoadSucceed()) return
        getTravelList()
        getSfcIndexActs()
    }

    /** 发布行程成功时, 清除首页缓存, 重新生成HeadList内的数据 */
    fun publishTravelSuccess() {
        // Clearing runs before the rebuild, so the TravelModifyItem reads SFCHomeInfoManager after
        // it has been cleared.
        SFCHomeInfoManager.clear()
        generalHeadListData()
    }

    fun sfcIndexLoadSucceed(): Boolean {
        // A non-null sfcIndex is the only success signal. A null result passed to
        // handleIndexResponse resets it, so later refreshOtherHeadList calls return early.
        return headListModel.sfcIndex != null
    }

    private fun getSfcIndex() {
        // run in main thread
        viewModelScope.launch {
            SFCHomeBiz.getSfcIndex(
                SfcIndexCallback(this@SFCHomeViewModel))
        }
    }

    internal fun handleIndexResponse(result: SFCIndexResponse?) {
        _showNetErrorView.value = false
        headListModel.sfcIndex = result?.data
        _tabList.value = result?.data?.tabList
        generalHeadListData()
        // This runs after the rebuild, so the header first shows the index-derived items. It does
        // nothing when result or its data is null.
        refreshOtherHeadList()
    }

    private fun getTravelList() {
        // run in main thread
        viewModelScope.launch {
            SFCHomeBiz.getTravelList(
                TravelListCallback(this@SFCHomeViewModel))
        }
    }

    private fun getSfcIndexActs() {
        // run in main thread
        viewModelScope.launch {
            SFCHomeBiz.getSfcIndexActs(
                SfcActCallback(this@SFCHomeViewModel))
        }
    }

    /** 发布行程 */
    fun publishTravel(params: Map<String, Any?>, block: (success: Boolean, travelId: String) -> Unit) {
        viewModelScope.launch(block = PublishTravelCoroutine(params, block, this))
    }

    /** 发布结果埋点 */
    fun addTrackEvent(code: Int?) {
        EventTracker.getInstance()
            .trackEvent("hh_tech_sfc_publish_travel_result_ck", mapOf("code" to (code ?: -1)))
    }

    /** 检查行程合法性 */
    fun checkTravelStatus(travelId: String, block: (success: Boolean, travelStatus: Int?, tip: String?) -> Unit) {
        // The loading view is shown synchronously, before the job starts.
        ApiNavigator.getInstance().showLoading()
        viewModelScope.launch(block = CheckTravelStatusJob(travelId, block))
    }

    // merge all data
    internal fun generalHeadListData() {
        // Order: the modify item, then rules if servInfo exists, then one item per trip, then a
        // banner if acts is non-empty. For example, servInfo, two trips and empty acts give four
        // items.
        val list = ArrayList<Any>()
        val data = headListModel.sfcIndex
        if (data == null) {
            // With no index data, an empty list is published and the header is cleared.
            _headListLiveData.setValue(list)
            return
        }
        list.add(ListType.TravelModifyItem(SFCHomeInfoManager.getHomeInfo(data)))
        data.servInfo?.let { list.add(ListType.PlatformRulesItem(it)) }
        headListModel.travelData?.travelList?.forEach { list.add(ListType.TravelListItem(it)) }
        headListModel.actData?.acts?.let { if (it.isNotEmpty()) list.add(ListType.Banner(headListModel.actData?.acts)) }
        _headListLiveData.value = list
    }

}
