/*
 * Sends message-list requests through MsgTabRequest and turns its callbacks into LiveData for a
 * list screen. requestListWithTabs stores the page number, refresh type and tab type, then starts
 * the request. Each callback switches to the main thread and passes through dealData, which either
 * appends (refresh type 1) or replaces the list. The two paths share mInfos, the running list they
 * both change and publish. A successful response that is not an append is cached per page number,
 * and a failed refresh of type 2 replays the cached page.
 */
package com.didi.sdk.business.core.msg.msgbox.view.msglist.net

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.didi.sdk.business.core.msg.api.common.MsgCache
import com.didi.sdk.business.core.msg.api.config.ICardFactory
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import com.didi.sdk.business.core.msg.api.model.PagerInfo
import com.didi.sdk.business.core.msg.api.model.UnReadMsgCountChangedMsg
import com.didi.sdk.business.core.msg.msgbox.view.msglist.net.params.RequestParams
import com.didi.sdk.business.core.msg.msgbox.view.msglist.net.params.RequestParamsManager
import com.didi.sdk.tools.utils.Schedulers

class MsgViewModel: ViewModel(), MsgTabRequest.Callback, ICardFactory.ViewHolderCallBack {

    companion object {
        /**
         * These are the values posted to moreType by controlMore, doNothingElse and dealMoreData.
         */
        const val SHOW_LOAD_MORE = "SHOW_LOAD_MORE"
        const val HIDE_MORE = "HIDE_MORE"
        const val SHOW_NO_MORE = "SHOW_NO_MORE"
    }
    
    private val _homeMsgList = MutableLiveData<ArrayList<HomeMsg>>()
    val homeMsgList: LiveData<ArrayList<HomeMsg>> = _homeMsgList
    
    private val _emptyShowing = MutableLiveData<Boolean>()
    val emptyShowing: LiveData<Boolean> = _emptyShowing
    
    private val _msgCount = MutableLiveData<UnReadMsgCountChangedMsg>()
    val msgCount : LiveData<UnReadMsgCountChangedMsg> = _msgCount
    
    private val _loadmoretype = MutableLiveData<String>()
    val moreType : LiveData<String> = _loadmoretype
    
    private val _showLoading = MutableLiveData<Boolean>()
    val showLoading : LiveData<Boolean> = _showLoading
    
    private val _showRefresh = MutableLiveData<Boolean>()
    val showRefresh : LiveData<Boolean> = _showRefresh
    
    private val _tabs = MutableLiveData<List<PagerInfo.Tab>>()
    val tabs : LiveData<List<PagerInfo.Tab>> = _tabs
    
    private val _currentType = MutableLiveData<Int>()
    val currentType : LiveData<Int> = _currentType
    
    /**
     * Callbacks read these fields when they run, not when the request was made, so they must still
     * match the request in flight.
     */
    var mRefreshType = 0
    var mTabType = 0
    var mPageNumber = 0
    var request : MsgTabRequest? = MsgTabRequest()
    private var mParamsManager : RequestParamsManager? = null

    init {
        request?.setCallback(this)
    }

    /**
     * homeMsgList is always given this same ArrayList instance, so observers see later changes to
     * it.
     */
    private val mInfos = ArrayList<HomeMsg>()

    private fun controlMore(showLoadingMore: Boolean) {
        if (showLoadingMore) {
            _loadmoretype.value = SHOW_LOAD_MORE
        } else {
            _loadmoretype.value = SHOW_NO_MORE
        }
    }

    private fun valid(info: PagerInfo?): Boolean {
        // Returns false when info, its data or its list is null, and also when the list is empty.
        return info?.data?.mList != null && info.data.mList!!.size > 0
    }

    override fun onReceiveResponse(result: PagerInfo?) {
        // postValue can be called from any thread, unlike the value setter used inside the
        // main-thread runnables below.
        _currentType.postValue(mPageNumber)
        // && binds tighter than ||. Page -9999 counts as success even with a null result, and
        // dealData then returns early. For example, errno 1 on page 3 goes to onError.
        if (result?.data != null && result.errno == 0 || mPageNumber == -9999) {
            Schedulers.executeOnMainThread(Runnable {
                // refresh type 1 loads the next page; anything else is stored as the first page
                if (mRefreshType != 1) {
                    // 存储第一页数据
                    MsgCache.getInstance().savePage(mPageNumber, result)
                }
                _showRefresh.value = false
                dealData(result)
            })
        } else {
            onError()
        }
    }

    override fun onReceiveError() {
        _currentType.postValue(mPageNumber)
        onError()
    }

    private fun onError() {
        Schedulers.executeOnMainThread(object : Runnable {
            override fun run() {
                _showRefresh.value = false
                // refresh type 2 falls back to the stored first page
                if (mRefreshType == 2) {
                    // If loadPage returns null or a page without data, dealData returns and
                    // nothing else changes.
                    dealData(MsgCache.getInstance().loadPage(mPageNumber))
                } else {
                    doNothingElse()
                }
            }
        })
    }

    /**
     * The paging fields must be set before requestList, because the callbacks rely on them.
     */
    fun requestListWithTabs(paramsManager: RequestParamsManager, params: RequestParams) {
        mParamsManager = paramsManager
        mPageNumber = params.pageNumber
        mRefreshType = params.refreshType
        mTabType = params.tabType
        request?.requestList(mPageNumber, mTabType)
    }

    override fun updateMsgCount(msgCount: UnReadMsgCountChangedMsg) {
        _msgCount.value = msgCount
    }

    private fun dealData(info: PagerInfo?) {
        if (info?.data == null) {
            return
        }
        // Each message is tagged with the page number, not the tab type.
        info.data.mList?.forEach {
            it.msgTabType = mPageNumber
        }
        if (info.data.mTabDatas != null && info.data.mTabDatas.size > 0) {
            _tabs.value = info.data.mTabDatas
        }
        // Page -9999 only updates the tabs, then hides load-more and the loading indicator.
        if (mPageNumber == -9999) {
            doNothingElse()
        } else {
            if (mRefreshType == 1) {
                dealMoreData(info, mTabType)
            } else {
                dealRefreshData(info)
            }
        }
    }

    private fun doNothingElse() {
        _loadmoretype.value = HIDE_MORE
        _showLoading.value = false
    }

    /**
     * The caller passes mTabType here as currentPage.
     */
    private fun dealMoreData(info: PagerInfo?, currentPage: Int) {
        _emptyShowing.value = false
        if (valid(info)) {
            mInfos.addAll(info!!.data.mList!!)
            mParamsManager?.setCurrentPage(currentPage)
            // A page of 10 or more items shows load-more. A page of 7 items shows SHOW_NO_MORE.
            controlMore(info.data.mList!!.size >= 10)
            _homeMsgList.value = mInfos
        } else {
            _loadmoretype.value = SHOW_NO_MORE
        }
    }

    private fun dealRefreshData(info: PagerInfo?) {
        _showLoading.value = false
        // A refresh resets the paging to page 1, even when the response turns out empty.
        mParamsManager?.setCurrentPage(1)
        if (valid(info)) {
            _emptyShowing.value = false
            mInfos.clear()
            mInfos.addAll(info!!.data.mList!!)
            controlMore(mInfos.size >= 10)
            _homeMsgList.value = mInfos
        } else {
            // An empty refresh keeps any items already shown instead of switching to the empty
            // state.
            if (mInfos.size > 0) {
                doNothingElse()
            } else {
                _emptyShowing.value = true
            }
        }
    }
}
