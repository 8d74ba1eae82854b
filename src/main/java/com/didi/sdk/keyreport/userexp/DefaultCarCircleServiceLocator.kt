/*
 * Default car circle locator: each call asks ServiceFactory for an RpcServiceCarCircle client
 * bound to a fixed base address and wraps it in a new UserExpCarCircleRepository.
 */
package com.didi.sdk.keyreport.userexp

import android.content.Context
import com.didi.sdk.keyreport.ServiceFactory
import com.didi.sdk.keyreport.tools.RpcServiceCarCircle
import com.didi.sdk.keyreport.userexp.repository.UserExpCarCircleRepository

class DefaultCarCircleServiceLocator : CarCircleServiceLocator() {

    override fun getCarCircleRepository(context: Context): UserExpCarCircleRepository {
        val dataSource = ServiceFactory.createCarCircleService(context, RpcServiceCarCircle::class.java, "https://circle-api.example/")
        return UserExpCarCircleRepository(dataSource)
    }

}
