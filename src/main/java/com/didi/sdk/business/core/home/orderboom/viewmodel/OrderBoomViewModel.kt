/*
 * Requests privilege chart data through OrderBoomBiz and publishes the result as observable
 * LiveData. A call to requestPrivilegeChart shows the global loading indicator first. The network
 * callback then hides it and posts either the response data or null. Observers read only the
 * read-only privilegeCharData view, while the mutable backing field stays private to this class.
 */
package com.didi.sdk.business.core.home.orderboom.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.didi.sdk.business.api.ApiNavigator
import com.didi.sdk.business.core.home.api.OrderBoomBiz
import com.didi.sdk.business.core.home.orderboom.model.PrivilegeChartResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import kotlinx.coroutines.launch

class OrderBoomViewModel(): ViewModel() {

    private val _privilegeCharData = MutableLiveData<PrivilegeChartResponse.PrivilegeChartData?>()
    val privilegeCharData: LiveData<PrivilegeChartResponse.PrivilegeChartData?> = _privilegeCharData

    private val orderBoomBiz = OrderBoomBiz()

    fun requestPrivilegeChart() {
        // Loading is shown before the request starts, so every callback path must call hideLoading
        // or the indicator stays visible.
        ApiNavigator.getInstance().showLoading()
        viewModelScope.launch {
            orderBoomBiz.requestPrivilegeChart(object : NetRequestCallback<PrivilegeChartResponse> {
                override fun onReceiveResponse(id: String?, result: PrivilegeChartResponse?) {
                    ApiNavigator.getInstance().hideLoading()
                    // A null response also yields null here.
                    _privilegeCharData.value = result?.data
                }

                override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                    ApiNavigator.getInstance().hideLoading()
                    // Errors publish null, so observers cannot tell a failure from an empty
                    // response by value alone.
                    _privilegeCharData.value = null
                }
            })
        }
    }
}
