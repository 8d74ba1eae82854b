/*
 * Sends three network requests, each by queuing a task on TaskExecutor that builds a NetRequest
 * and passes it, with the caller's callback, to the NetEngine singleton. Every method returns at
 * once and the class keeps no state, so the only way a result reaches the caller is through the
 * callback, which may be null. The class itself enforces no order between the calls.
 */
package com.didi.sdk.foundation.passport.api

import com.didi.sdk.business.api.AppInfo as AccountService
import com.didi.sdk.business.api.LocationService
import com.didi.sdk.foundation.net.NetEngine
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.passport.model.ChildCompanyResponse
import com.didi.sdk.foundation.passport.model.LoginResponse
import com.didi.sdk.foundation.passport.model.NCheckIdStatusResponse
import com.didi.sdk.tools.utils.Schedulers as TaskExecutor

class LoginRelativeBiz {
    
    fun doCheckIdCardStatus(token:String,callback: NetRequestCallback<NCheckIdStatusResponse>?) {
        TaskExecutor.execute {
            val request = NetRequest.Builder()
                .url("dCheckIdCardStatus/index")
                .setPost(false)
                .param("token", token)
                .build()
            NetEngine.getInstance().execute(request, callback)
        }
    }
    
    /**
     * A null ticket or ID card number is sent as an empty string rather than left out, and the
     * ticket goes under the "token" key.
     */
    fun doLoginByTicket(ticket:String?,idCardNo:String?,callback: NetRequestCallback<LoginResponse>?) {
        TaskExecutor.execute {
            val request = NetRequest.Builder()
                .url("dLogin/index")
                .setPost(false)
                .param("token", ticket ?:"")
                .param("id_card_no", idCardNo?:"")
                .param("city_id", LocationService.getInstance().cityId)
                .build()
            NetEngine.getInstance().execute(request, callback)
        }
    }
    
    
    fun dChangeTicket(companyId: String?, productType: Int, callback: NetRequestCallback<ChildCompanyResponse>?) {
        TaskExecutor.execute {
            val request = NetRequest.Builder()
                    .token(AccountService.getInstance().getToken())
                    .url("dChangeTicket")
                    .param("sub_company_id", companyId ?: "")
                    .param("product_type", productType)
                    .param("lat", LocationService.getInstance().lat)
                    .param("lng", LocationService.getInstance().lng)
                    .build()
            NetEngine.getInstance().execute(request, callback)
        }
    }
    
    companion object{
        const val ERRNO_JUMP_WEB = 2172
    }
    
}
