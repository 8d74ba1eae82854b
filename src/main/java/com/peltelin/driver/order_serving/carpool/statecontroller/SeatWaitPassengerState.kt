/*
 * Extends the base wait-for-passenger state with enter and exit logging, and after every
 * begin-charge response it asks listeners to re-query the route plan.
 */
package com.peltelin.driver.order_serving.carpool.statecontroller

import android.content.Intent
import android.os.Bundle
import com.didi.sdk.business.api.Logger
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.peltelin.driver.order_serving.serving.model.NOrderBeginChargeResponse
import com.peltelin.driver.order_serving.serving.statecontroller.impl.waitpassenger.BaseWaitPassengerState

class SeatWaitPassengerState : BaseWaitPassengerState() {
    override fun onEnter(data: Bundle?) {
        super.onEnter(data)
        Logger.getInstance().log("SeatWaitPassengerState enter")
    }

    override fun onExit() {
        super.onExit()
        Logger.getInstance().log("SeatWaitPassengerState exit")
    }

    override fun handleChargeResponse(response: NOrderBeginChargeResponse?, requestOid: String?) {
        super.handleChargeResponse(response, requestOid)
        // Sent after super has handled the response, for every response, including a null one or a
        // different requestOid.
        BroadcastUtil.sendLocalBroadcast(Intent("action_route_plan_query"))
    }
}
