/*
 * Fetches privilege data for a boom date and time range and exposes it as read-only LiveData. Each
 * request either clears the data at once for empty input, or starts a coroutine that passes a
 * callback to OrderBoomBiz. That callback then publishes the response's data, or null on error.
 * Observers therefore see null for invalid input, failure and empty responses alike.
 */
package com.didi.sdk.business.core.home.orderboom.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.didi.sdk.business.core.home.api.OrderBoomBiz
import com.didi.sdk.business.core.home.orderboom.model.PrivilegeListResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.TextUtil
import kotlinx.coroutines.launch

/**
 * 权益查询ViewModel
 * 负责管理权益查询接口的调用及响应数据
 */
class PrivilegeListViewModel : ViewModel() {
    
    private val orderBoomBiz = OrderBoomBiz()
    
    // LiveData：权益信息数据
    private val _privilegeData = MutableLiveData<PrivilegeListResponse.PrivilegeData?>()
    val privilegeData: LiveData<PrivilegeListResponse.PrivilegeData?> = _privilegeData

    /**
     * 发起权益查询接口请求
     * @param boomDate 爆单日期
     * @param boomRange 爆单时段
     */
    fun requestPrivilegeList(boomDate: String, boomRange: String) {
        // If either argument is empty, no network call is made.
        if (TextUtil.isEmpty(boomDate) || TextUtil.isEmpty(boomRange)) {
            _privilegeData.value = null
            return
        }
        
        // The coroutine is launched in viewModelScope, so it is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch {
            orderBoomBiz.requestPrivilegeList(
                boomDate, 
                boomRange, 
                object : NetRequestCallback<PrivilegeListResponse> {
                    override fun onReceiveResponse(id: String?, result: PrivilegeListResponse?) {
                        // A null result or a missing data field also publishes null.
                        _privilegeData.value = result?.data
                    }

                    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                        _privilegeData.value = null
                    }
                }
            )
        }
    }
}
